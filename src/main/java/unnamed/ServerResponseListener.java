/*
 * Handles a server's answer to the splash's test request. The first answer sets the splash's
 * navigated flag, makes that server the Retrofit base, stores its URL and asks it for the
 * configuration. Answers that arrive later are dropped.
 */
package unnamed;

import com.android.volley.Response;

import ir.zenvovia.dl.SplashScreenActivity;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.ConfigurationApi;

/**
 * The first server of the list that answers the splash's test request becomes the app's server; its
 * configuration is then loaded.
 */
public final class ServerResponseListener implements Response.Listener<String> {
    public final SplashScreenActivity splash;
    /**
     * Position in ServerConfig.servers of the server this listener was created for.
     */
    public final int index;
    public final int kind;

    public ServerResponseListener(SplashScreenActivity splash, int index, int kind) {
        this.splash = splash;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // Several servers may be tried at the same time. Only the first answer goes on; retry
        // clears the flag again.
        if (splash.navigated) {
            return;
        }
        splash.navigated = true;
        // The entry already ends in "/", so joining gives, for example, "X/" plus
        // "rest-api/v130/", which is "X/rest-api/v130/".
        RetrofitClient.setBaseUrl(ServerConfig.servers.get(index) + "rest-api/v130/");
        // The players fetch the server's error clip from here.
        splash.prefs.putStringPref("SERVER_URL", ServerConfig.servers.get(index));
        splash.progressBar.setProgress(30);
        RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class)
                .getConfigurationData("YOUR_API_KEY").enqueue(new MultiRoleHolder(kind, splash));
    }
}
