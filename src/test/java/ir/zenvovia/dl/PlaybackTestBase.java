package ir.zenvovia.dl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.google.android.exoplayer2.util.MimeTypes;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDatabase;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

/** Setup shared by the player tests: the app's first start, a stored account, and the player's clock. */
public abstract class PlaybackTestBase extends ServerTestBase {

    /** The device's H.264 decoder, as a phone has one: Robolectric's codec shadow passing the samples through. */
    @Before
    public void videoDecoder() {
        MediaFormat avc = MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {profileLevel()})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        ShadowMediaCodec.addDecoder("device.avc.decoder", new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    /** The continue-watching store is opened once per process, so it outlives a test's application. */
    @Before
    public void emptyContinueWatching() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> ContinueWatchingDatabase.getInstance(app()).clearAllTables()).get();
    }

    private static MediaCodecInfo.CodecProfileLevel profileLevel() {
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        return level;
    }

    /** The app's start: the splash finds the server and loads the config. */
    static void splash() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(app(), SplashScreenActivity.class)).setup();
        nextStarted();
    }

    private static int accounts;

    /** After a first start a new account is stored as the login stores it; the next start checks its subscription. */
    static String account(int subscriptionDays) throws Exception {
        splash();
        accounts++;
        String userId = server.addUser("viewer", "viewer" + accounts + "@example.org", "viewer" + accounts, "0912000100" + accounts, "123456");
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
