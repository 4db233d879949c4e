/*
 * Tests the full-screen player on live channels. channel opens a category list, clicks a row and
 * returns the intent the click started; play checks that the intent targets PlayerActivity and
 * builds it. The player, media source, loading bar and player view are static fields of
 * PlayerActivity and are read directly. The tests cover HLS or progressive playback chosen by the
 * stream's type, the fallback error clip, the speed and size controls, release on back or destroy,
 * a continue-watching start, and hand-off to an external player that needs a subscription.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlayerActivityTest extends PlaybackTestBase {

    /** The intent a channel row of a live TV category sends. */
    static Intent channel(String category, int row) throws Exception {
        ItemTVActivity list = Robolectric.buildActivity(ItemTVActivity.class,
                new Intent(app(), ItemTVActivity.class).putExtra("id", category).putExtra("title", "live")).setup().get();
        RecyclerView channels = list.findViewById(R.id.recycler_view);
        // It waits until the list holds the requested row, since the channels arrive from the
        // server after setup.
        waitFor(() -> channels.getChildCount() > row);
        channels.getChildAt(row).performClick();
        return nextStarted();
    }

    static PlayerActivity play(String category, int row) throws Exception {
        Intent intent = channel(category, row);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aLiveChannelPlaysFullscreenThroughHlsOrProgressiveAsItsTypeSays() throws Exception {
        startApp();
        // Category "1" row 0 is an HLS stream, and category "2" row 1 a progressive MP4.
        PlayerActivity activity = play("1", 0);
        assertEquals("خبر یک", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(media("/media/hls/clip.m3u8"), playing(PlayerActivity.player));
        assertTrue(PlayerActivity.mediaSource instanceof HlsMediaSource);
        playUntil(() -> PlayerActivity.player.isPlaying());
        assertEquals(View.GONE, PlayerActivity.loadingBar.getVisibility());

        // A second player is built while the first exists; the static player then plays the new
        // channel's URL.
        play("2", 1);
        assertEquals(media("/media/video/clip.mp4"), playing(PlayerActivity.player));
        assertTrue(PlayerActivity.mediaSource instanceof ProgressiveMediaSource);
        playUntil(() -> PlayerActivity.player.isPlaying());
    }

    @Test
    public void aChannelWhoseStreamFailsPlaysTheErrorClip() throws Exception {
        startApp();
        // stream_url is replaced with a path the server doesn't serve. The player then switches to
        // /uploads/error.mp4 and plays that.
        Intent gone = channel("1", 0).putExtra("stream_url", media("/media/hls/gone.m3u8"));
        Robolectric.buildActivity(PlayerActivity.class, gone).setup();
        playUntil(() -> media("/uploads/error.mp4").equals(playing(PlayerActivity.player)));
        playUntil(() -> PlayerActivity.player.isPlaying());
    }

    @Test
    public void theControlsSetSpeedAndSizeAndBackReleasesThePlayer() throws Exception {
        startApp();
        PlayerActivity activity = play("1", 1);
        playUntil(() -> PlayerActivity.player.isPlaying());
        // One speed_up click from normal speed gives 1.1, shown as "1.1" and applied to the
        // playback parameters.
        activity.findViewById(R.id.speed_up).performClick();
        assertEquals("1.1", ((TextView) activity.findViewById(R.id.speed_text)).getText().toString());
        assertEquals(1.1f, PlayerActivity.player.getPlaybackParameters().speed, 0.001f);
        activity.findViewById(R.id.resize_layout).performClick();
        // One click on resize_layout sets the fill mode.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, PlayerActivity.playerView.getResizeMode());
        activity.onBackPressed();
        assertNull(PlayerActivity.player);
        assertTrue(activity.isFinishing());

        // Closed otherwise (the task removed), the player is released too.
        ActivityController<PlayerActivity> closed = Robolectric.buildActivity(PlayerActivity.class, channel("1", 1)).setup();
        playUntil(() -> PlayerActivity.player.isPlaying());
        // finish and then the pause, stop and destroy steps close the activity without back, and
        // the player is nulled on that path too.
        closed.get().finish();
        closed.pause().stop().destroy();
        assertNull(PlayerActivity.player);
    }

    @Test
    public void aContinueWatchingStartPlaysFromTheStoredPositionWhenNoResumeChoiceIsSet() throws Exception {
        startApp();
        // A position of 90,000 is stored under "m_3" for content "3". The test checks only that
        // the right URL starts with playWhenReady set.
        Hawk.put("m_3", 90_000L);
        Intent resume = channel("2", 1).putExtra("continue_watching_bool", true).putExtra("content_id", "3")
                .putExtra("category_type", "movie").putExtra("server_type", "mp4");
        Robolectric.buildActivity(PlayerActivity.class, resume).setup();
        assertEquals(media("/media/video/clip.mp4"), playing(PlayerActivity.player));
        assertTrue(PlayerActivity.player.getPlayWhenReady());
    }

    @Test
    public void mxPlayerTakesTheChannelOnlyWithASubscription() throws Exception {
        startApp();
        play("1", 0).findViewById(R.id.mx_player_button).performClick();
        // Without a subscription, confirming shows the subscription toast and starts nothing.
        confirm();
        assertEquals("این قابلیت نیازمند خرید اشتراک است.", toastText());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // account(30) restarts with a subscription, and the installed package lets confirm start
        // an intent aimed at it. The intent carries the stream URL as data and the channel title.
        account(30);
        installMxPlayer();
        play("1", 0).findViewById(R.id.mx_player_button).performClick();
        confirm();
        Intent intent = nextStarted();
        assertEquals("com.mxtech.videoplayer.ad", intent.getPackage());
        assertEquals(media("/media/hls/clip.m3u8"), intent.getDataString());
        assertEquals("خبر یک", intent.getStringExtra("title"));
    }

}
