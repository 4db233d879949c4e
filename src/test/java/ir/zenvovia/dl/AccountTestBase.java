package ir.zenvovia.dl;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import unnamed.ServerConfig;

/** The account screens' tests: an account stored as the login screen stores it, and the app's toasts. */
public abstract class AccountTestBase extends ServerTestBase {
    private static int accounts;

    /** A new account with a password, logged in on this device; returns its user id. */
    protected static String logIn(String name) {
        int n = ++accounts;
        String id = server.addUser(name, "user" + n + "@example.org", "user" + n, String.format("0912%07d", 1000 + n), "123456");
        return logIn(id, name);
    }

    protected static String logIn(String userId, String name) {
        server.addDevice(userId, androidId(), "robolectric");
        prefs().edit().putString("USER_COLUMN_USER_ID", userId).putString("USER_COLUMN_NAME", name)
                .putBoolean("LOGGED", true).commit();
        // The app has been started before: the splash's first-start sign-out is behind it.
        app().getSharedPreferences("SplashScreenActivity", Context.MODE_PRIVATE).edit().putBoolean("firstTimee", false).commit();
        return userId;
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("status_app", Context.MODE_PRIVATE);
    }

    protected static String androidId() {
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Runs the splash as the app does on start: it stores the config and the account's subscription status. */
    protected static void startApp() throws InterruptedException {
        org.robolectric.Robolectric.buildActivity(SplashScreenActivity.class, new android.content.Intent(app(), SplashScreenActivity.class)).setup();
        nextStarted();
    }

    /** Points the app at a port where no server answers. */
    protected static void stopServing() {
        ServerConfig.servers.set(0, "http://127.0.0.1:1/");
        ir.zenvovia.dl.network.RetrofitClient.setBaseUrl(null);
    }

    /** The text of the last toast, plain or card. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View v = toast.getView();
        if (v == null) return ShadowToast.getTextOfLatestToast();
        for (int id : new int[]{R.id.message, R.id.text, R.id.txtMessage}) {
            if (v.findViewById(id) instanceof TextView) return ((TextView) v.findViewById(id)).getText().toString();
        }
        return null;
    }
}
