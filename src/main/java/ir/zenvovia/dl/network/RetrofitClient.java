/*
 * Lazily builds and caches one Retrofit over an OkHttp client with 30-second timeouts, Gson
 * conversion, and callbacks posted to the main looper. setBaseUrl clears the cache so the next
 * getRetrofitInstance rebuilds against the new address. Both methods are synchronized, so a
 * rebuild and a read never overlap.
 */
package ir.zenvovia.dl.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ServerConfig;

/**
 * One Retrofit for the server that answered the splash's test request; callbacks run on the main
 * thread.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // Used only when no address was set; Retrofit rejects a base URL that does not end in
            // a slash, so any value given to setBaseUrl must end in one too.
            if (baseUrl == null) baseUrl = ServerConfig.servers.get(0) + "rest-api/v130/";
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Services created earlier from the old instance keep the old address; only instances
        // fetched after this call use the new one.
        retrofit = null;
    }
}
