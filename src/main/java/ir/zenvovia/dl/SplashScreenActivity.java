/*
 * Starts the app. onCreate takes a content id and type from a share link or from intent extras,
 * and builds the layout. Once the notification and storage permissions are settled (on API 31 and
 * later), fetchFromAllServers sends one test request to each configured server. onStart runs
 * one-time resets, each guarded by a flag in the activity's own preferences. openNextScreen and
 * continueToNextScreen send the user to the details screen when a content id is set. Otherwise
 * they choose the main or login screen from the stored LOGGED and mandatory-login flags.
 * checkActiveStatus sends the given token, the app version and the device id to the subscription
 * service asynchronously.
 */
package ir.zenvovia.dl;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SubscriptionApi;
import ir.zenvovia.dl.utils.MyAppClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BaseActivity;
import unnamed.CompositeHolder;
import unnamed.DispatchHandler;
import unnamed.NotificationParams;
import unnamed.ServerConfig;
import unnamed.ServerResponseListener;
import unnamed.SplashClickListener;
import unnamed.StringBuilderUtils;

public class SplashScreenActivity extends BaseActivity {

     /**
      * Its second member is cast in onStart to a SharedPreferences.Editor. getBoolPref and
      * putIntPref read and write keys such as LOGGED and TXT_SIZE.
      */
     public CompositeHolder prefs;
     /**
      * The activity's own preferences file from getPreferences; it holds the one-time flags
      * checked in onStart.
      */
     public SharedPreferences preferences;
     public SharedPreferences.Editor preferencesEditor;
    public int retryCount = 0;
     public TextView subtitleText;
     public ProgressBar progressBar;
     public TextView statusText;
     public Button primaryButton;
     public Button secondaryButton;


     public Button retryButton;
     public TextView descriptionText;
     public Button skipButton, updateButton;
    public boolean navigated = false;
    public String versionName;

     /**
      * Filled in onCreate from the link or the extras. A non-null contentId makes the navigation
      * methods open the details screen directly.
      */
     public String contentId = null, contentType = null;
    /**
     * Shared loop counter of fetchFromAllServers. Each request keeps its own copy in currentIndex.
     */
    public static int requestIndex;
    // 1: a stored account's subscription is checked with the server before the next screen.
    public static int isRegister = 1;
    public static int unusedCounterA;

    public SplashScreenActivity() {
        // Creating a Timer starts its background thread; cancelling it right away ends that
        // thread, so no timer stays active.
        new Timer().cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch link takes priority. Extras "id" and "vType" are read only when the intent
        // carries no data URI.
        Uri appLinkData = getIntent().getData();
        if (appLinkData == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                contentId = extras.getString("id");
                contentType = extras.getString("vType");
            }
        } else {
            // A movie link such as "/share/movie/123.html" gives the id "123" and the type
            // "movie".
            if (appLinkData.getPath().contains("/share/movie/")) {
                String linkPath = appLinkData.getPath();
                contentId = linkPath.replace("/share/movie/", "").replace(".html", "");
                contentType = "movie";

            } else {
                // Every other path is read as a series, so "/share/series/45.html" gives "45". A
                // path without the series prefix keeps everything except ".html".
                String linkPath = appLinkData.getPath();
                contentId = linkPath.replace("/share/series/", "").replace(".html", "");
                contentType = "tvseries";

            }
            

       }
        prefs = new CompositeHolder(getApplicationContext(), 0x15);
        setContentView(R.layout.activity2d);
        // One TextView is held under both names.
        statusText = subtitleText = findViewById(R.id.appname);
        progressBar = findViewById(R.id.splash);
        retryButton = findViewById(R.id.restart);

        retryButton.setOnClickListener(new SplashClickListener(this, 0));
        findViewById(R.id.apnnn).setOnClickListener(new SplashClickListener(this, 1));
        findViewById(R.id.exiit).setOnClickListener(new SplashClickListener(this, 2));


        // On API 31 and later, if either permission is missing, both are requested with code 1.
        // The server round then waits for onRequestPermissionsResult. Otherwise it starts at once.
        if (Build.VERSION.SDK_INT >= 31) {
            if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else {
                fetchFromAllServers();
            }
        } else {
            fetchFromAllServers();

        }


    }

    /**
     * Sends one test request per host in ServerConfig.servers. Each request goes through its own
     * newly built request queue.
     */
    public void fetchFromAllServers() {
        // Hidden at the start of every round of requests.
        retryButton.setVisibility(View.GONE);
     requestIndex = 0;
        // Requests are added without waiting for earlier ones, so all servers are contacted at the
        // same time and their answers can arrive in any order.
        while (requestIndex < ServerConfig.servers.size()) {
            String serverHost = (String) ServerConfig.servers.get(requestIndex);
            String url = StringBuilderUtils.buildUrl(new StringBuilder(), serverHost, "rest-api/v130/test?API-KEY=YOUR_API_KEY");
            // Captured per iteration because requestIndex keeps changing; the listener gets the
            // index of its own server.
            int currentIndex = requestIndex;
            StringRequest request = new StringRequest(
                    url,
                    new ServerResponseListener(this, currentIndex, 0xd),
                    new DispatchHandler(27, this)
            );

            // Timeout in milliseconds and retry count of the request.
            int TIMEOUT_MS = 5000;
            int MAX_RETRIES = 2;
            // With the default backoff multiplier of 1, Volley doubles the timeout on each retry.
            // That means up to three attempts of 5, 10 and 20 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Disables Volley's response cache, so every test reaches the server.
            request.setShouldCache(false);
            // a separate request queue is built and started for every server
            Volley.newRequestQueue(getApplicationContext()).add(request);


            requestIndex++;
        }

    }

    /**
     * Fills the progress bar and chooses the next screen. With a content id, it opens
     * DetailsActivity with the id, type and "from"="splash". Otherwise it opens MainActivity when
     * LOGGED is set, LoginActivity when CONFIG_COLUMN_MANDATORY_LOGIN is set, and MainActivity in
     * all remaining cases. Each branch finishes the splash.
     */
    public void openNextScreen() {

        progressBar.setProgress(100);
        if (contentId != null) {
            Intent intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
            intent.putExtra("id", contentId);
            intent.putExtra("vType", contentType);
            intent.putExtra("from", "splash");
            // Here the slide animation is passed as start options. The other branches call
            // overridePendingTransition after starting instead.
            startActivity(intent, ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.in_from_right, R.anim.out_from_left).toBundle());
            finish();

        } else {
            if (prefs.getBoolPref("LOGGED")) {
                Intent mainIntent = (new Intent(SplashScreenActivity.this, MainActivity.class));
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                finish();
            } else {
                if (prefs.getBoolPref("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    finish();
                }
            }

        }

    }

    /**
     * Routes exactly like openNextScreen, branch for branch.
     */
    public void continueToNextScreen() {

        progressBar.setProgress(100);
        if (contentId != null) {
            Intent intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
            intent.putExtra("id", contentId);
            intent.putExtra("vType", contentType);
            intent.putExtra("from", "splash");
            startActivity(intent, ActivityOptions.makeCustomAnimation(MyAppClass.instance, R.anim.in_from_right, R.anim.out_from_left).toBundle());
            finish();

        } else {
            if (prefs.getBoolPref("LOGGED")) {
                Intent mainIntent = (new Intent(SplashScreenActivity.this, MainActivity.class));
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                finish();
            } else {
                if (prefs.getBoolPref("CONFIG_COLUMN_MANDATORY_LOGIN")) {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                    finish();
                }
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Configuration config = getResources().getConfiguration();
        Locale locale = new Locale("fa");
        config.setLayoutDirection(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // getPreferences returns a file private to this activity class, separate from the
        // "login_status" and "push" files.
        preferences = getPreferences(Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // First run only: the flag is written false before the reset. The reset then stores
        // login_status=false and status=true in "login_status", and LOGGED=false through prefs.
        if (preferences.getBoolean("firstTimee", true)) {
            preferencesEditor.putBoolean("firstTimee", false);
            preferencesEditor.commit();
            preferencesEditor.apply();
            SharedPreferences sellprefs=getSharedPreferences("login_status",Context.MODE_PRIVATE);
            SharedPreferences.Editor edito = sellprefs . edit ();
            edito.putBoolean("login_status",false);
            edito.putBoolean("status",true);
            edito.apply();
            edito.commit();
            SharedPreferences.Editor prefsP=(SharedPreferences.Editor) prefs.second;
            prefsP.putBoolean("LOGGED",false);
            prefsP.commit();
        }
        // Runs once while its flag is unset and wipes everything stored in Hawk.
        if (preferences.getBoolean("firstTimeinthisversion", true)) {
            preferencesEditor.putBoolean("firstTimeinthisversion", false);
            preferencesEditor.commit();
            preferencesEditor.apply();
            Hawk.deleteAll();
        }
        // Runs once and writes default text settings: size 20, text colour code 1, background
        // colour code 0. It also sets SECRET_PROFILE and IS_SHOWED to false.
        if (preferences.getBoolean("firstTimeinthisversion2", true)) {
            preferencesEditor.putBoolean("firstTimeinthisversion2", false);
            preferencesEditor.commit();
            preferencesEditor.apply();
            prefs.putIntPref(0x14,"TXT_SIZE");
            // 0xff000000 | 0xffffff is 0xFFFFFFFF, which as an ARGB int is opaque white; the
            // background value 0 is fully transparent.
            prefs.putIntPref(0xff000000|0xffffff,"TXT_COLOR");
            prefs.putIntPref(0,"BG_COLOR");
            prefs.putIntPref(0x01,"txt_COLOR_CODE");
            prefs.putIntPref(0,"BG_COLOR_CODE");
            SharedPreferences.Editor prefsP=(SharedPreferences.Editor) prefs.second;
            prefsP.putBoolean("SECRET_PROFILE",false);
            prefsP.commit();
            SharedPreferences.Editor edit = (SharedPreferences.Editor) prefs.second;
            edit.putBoolean("IS_SHOWED",false);
            edit.commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 1 the server round starts whether or not the permissions were granted.
        if(requestCode == 1)
        {
            fetchFromAllServers();

        }
    }

    /**
     * Reads the app's version name into versionName; if the lookup fails, the previous value,
     * possibly null, is sent. The API key, the token, the version and the device id are then
     * passed to the subscription endpoint.
     */
    public void checkActiveStatus(String token) {
        try {
            PackageManager manager = MyAppClass.instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // ANDROID_ID is the per-device identifier from the secure settings.
        String deviceId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        SubscriptionApi subscription = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        // enqueue runs the call on Retrofit's background thread; the reply or failure goes to the
        // NotificationParams callback, which holds this activity.
        subscription.getActiveStatusappNew("YOUR_API_KEY", token, versionName, deviceId)
                .enqueue(new NotificationParams(0x1d, this));


    }

}
