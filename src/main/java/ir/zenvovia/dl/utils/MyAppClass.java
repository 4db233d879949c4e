package ir.zenvovia.dl.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * instance and context are assigned in onCreate, so they are null until the application has been
 * created.
 */
public class MyAppClass extends Application {
    public static MyAppClass instance;
    public static MyAppClass context;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // Hawk stores lists under a TypeToken with type variables, which Gson 2.11 refuses unless
        // allowed.
        System.setProperty("gson.allowCapturingTypeVariables", "true");
        // Must run before any Hawk read or write elsewhere in the app. Values are stored without
        // encryption.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        // Firebase from the settings in res/values/firebase.xml (topics and push messages).
        FirebaseApp.initializeApp(this);
        SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
        // Seeds dark mode once, on first launch. The themfirst marker keeps a later user choice
        // from being overwritten.
        boolean first = prefs.getBoolean("themfirst", false);
        if (!first) {
            SharedPreferences.Editor pushEditor = getSharedPreferences("push", MODE_PRIVATE).edit();
            pushEditor.putBoolean("dark", true);
            pushEditor.apply();
            prefs.edit().putBoolean("themfirst", true).apply();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "download_channel";
            String channelId = "download_channel_id";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // The first argument is the channel id, which here is the string held in channelId.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
}
