package ir.zenvovia.dl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Setup shared by the player tests: the app's first start, a stored account, and the player's clock. */
public abstract class PlaybackTestBase extends ServerTestBase {

    /** The app's start: the splash finds the server and loads the config. */
    static void splash() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(app(), SplashScreenActivity.class)).setup();
        nextStarted();
    }

    /** After a first start an account is stored as the login stores it; the next start checks its subscription. */
    static String account(int subscriptionDays) throws Exception {
        splash();
        String userId = server.userId("test@example.org");
        if (subscriptionDays > 0) server.grantSubscription(userId, subscriptionDays);
        server.addDevice(userId, Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID), "robolectric");
        app().getSharedPreferences("status_app", Context.MODE_PRIVATE).edit()
                .putString("USER_COLUMN_USER_ID", userId).putBoolean("LOGGED", true).commit();
        splash();
        return userId;
    }

    /** Lets the player's clock run (the main looper's time) until the condition holds, 60 s of it at most. */
    static void playUntil(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step == 600) throw new AssertionError("timed out playing");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
