/*
 * Setup shared by the player tests. Before each test it registers an H.264 decoder with
 * Robolectric's codec shadows and clears ExoPlayer's decoder cache. It then empties the
 * continue-watching database and, before and after each test, releases the static players. account
 * stores a logged-in account across two app starts. playUntil moves the main looper's clock until
 * a condition holds. media builds URLs on the test server, confirm presses the positive button and
 * installMxPlayer installs an external player package.
 */
package ir.zenvovia.dl;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDatabase;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Setup shared by the player tests: the device's decoder, the app's start, a stored account, the player's clock. */
public abstract class PlaybackTestBase extends AccountTestBase {

    /** An H.264 decoder as a phone has one: Robolectric's codec shadow passing the samples through. */
    @Before
    public void deviceDecoderAndEmptyStore() throws Exception {
        // A baseline profile at level 4 with a 1920 by 1080 video format; ExoPlayer matches
        // decoders by mime type and these capabilities.
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.AVCProfileBaseline;
        level.level = CodecProfileLevel.AVCLevel4;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080)).setProfileLevels(new CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        // Input and output buffers of 100,000 bytes each; the callback copies every input buffer
        // to the output unchanged.
        ShadowMediaCodec.addDecoder("device.avc", new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        MediaCodecUtil.clearDecoderInfoCache(); // ExoPlayer keeps what an earlier test's device had
        // The continue-watching store is opened once per process, so it outlives a test's application.
        Executors.newSingleThreadExecutor().submit(() -> ContinueWatchingDatabase.getInstance(app()).clearAllTables()).get();
    }

    /** The players, their state and the intro link are static: no test's player may play into another test. */
    @Before
    @After
    public void releaseThePlayers() {
        // Release comes before nulling so the player's resources are freed. Running before and
        // after each test also covers a test that failed midway.
        if (DetailsActivity.player != null) DetailsActivity.player.release();
        if (PlayerActivity.player != null) PlayerActivity.player.release();
        DetailsActivity.player = null;
        PlayerActivity.player = null;
        DetailsActivity.streamUrl = "";
        DetailsActivity.isPlaying = false;
        DetailsActivity.savedPosition = 0;
    }

    /** After a first start a new account is stored as the login stores it; the next start checks its subscription. */
    static void account(int subscriptionDays) throws Exception {
        startApp();
        String userId = logIn("viewer");
        // The subscription is granted only for a positive day count, so account(0) leaves the
        // account without one.
        if (subscriptionDays > 0) server.grantSubscription(userId, subscriptionDays);
        startApp();
    }

    /** Lets the player's clock run (the main looper's time) until the condition holds, 60 s of it at most. */
    static void playUntil(BooleanSupplier condition) throws InterruptedException {
        // Each step moves looper time 100 ms and sleeps 15 ms of real time so background loading
        // threads can progress; 600 steps of 100 ms give the 60 s limit.
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step == 600) throw new AssertionError("timed out playing");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }

    static String media(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    static String playing(Player player) {
        // Throws NullPointerException if the player has no current media item.
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Says yes in the latest confirm dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks for
        // toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void installMxPlayer() {
        PackageInfo mx = new PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        // Installed in the shadow package manager so the app finds the package.
        shadowOf(app().getPackageManager()).installPackage(mx);
    }
}
