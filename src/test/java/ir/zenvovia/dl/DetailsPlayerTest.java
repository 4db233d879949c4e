/*
 * Robolectric tests drive DetailsActivity through its playback, subscription, resume,
 * continue-watching, external-player and download flows against the content server held by
 * PlaybackTestBase. Each test sets an account state and opens the screen with open or details,
 * which wait until the episode rows are laid out. It then clicks rows and controls and asserts on
 * the activity's static fields, started intents, dialogs and the server's counters. stored reads
 * the continue-watching table off the main thread so tests can wait for saves and deletions.
 * Because player, mediaSource and the other asserted fields are static, each check reads whatever
 * screen most recently started playback.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;
import com.orhanobut.hawk.Hawk;

import contentserver.ContentServer;

import ir.zenvovia.dl.database.continueWatching.ContinueWatchingDatabase;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class DetailsPlayerTest extends PlaybackTestBase {

    /**
     * Returns the activity only after open's wait has finished, so callers can click episode rows
     * at once.
     */
    static DetailsActivity details(String type, String id) throws Exception {
        return open(type, id).get();
    }

    /**
     * Builds the screen for a content type and id, runs it through create, start and resume with
     * setup, and returns the controller so tests that need lifecycle control can drive it further.
     */
    static ActivityController<DetailsActivity> open(String type, String id) throws Exception {
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app(), DetailsActivity.class).putExtra("vType", type).putExtra("id", id)).setup();
        // Waiting for index 1 rather than 0 makes both the first and second rows clickable, since
        // several tests play or download row 1.
        waitFor(() -> episodeRow(controller.get(), 1) != null);
        return controller;
    }

    /** A row of the expanded season (a film's videos are one season). */
    static View episodeRow(DetailsActivity activity, int index) {
        // Returns null while the lists are still empty, which is the condition open polls on.
        RecyclerView seasons = activity.findViewById(R.id.seasons_recycler);
        for (int i = 0; i < seasons.getChildCount(); i++) {
            // Seasons whose nested list is missing or too short are skipped, so the result is the
            // child at index in the first season list long enough to hold it. That index counts
            // laid-out children, not adapter positions.
            RecyclerView episodes = seasons.getChildAt(i).findViewById(R.id.season_episodes);
            if (episodes != null && episodes.getChildCount() > index) return episodes.getChildAt(index);
        }
        return null;
    }

    /** The continue-watching row's position, -1 for none (Room refuses queries on the main thread). */
    static long stored(String contentId) {
        try {
            // A new single-thread executor runs the DAO query and get blocks until it returns. Any
            // failure, including the query's own, is rethrown as an AssertionError so the calling
            // test fails.
            ContinueWatchingModel row = Executors.newSingleThreadExecutor().submit(() ->
                    ContinueWatchingDatabase.getInstance(app()).continueWatchingDao().getContent(contentId)).get();
            // A missing row maps to -1, which keeps it apart from the position 0 stored as soon as
            // a video starts.
            return row == null ? -1 : row.getPosition();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aGuestIsSentToTheLoginAndNothingPlays() throws Exception {
        startApp();
        // No account call precedes this, so the screen treats the user as a guest and keeps the
        // subscription overlay visible.
        DetailsActivity activity = details("movie", "1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_overlay).getVisibility());
        episodeRow(activity, 0).performClick();
        assertEquals("برای دسترسی به محتوا باید وارد حساب خود شوید.", toastText());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A null static player shows that no player was built for the guest.
        assertNull(DetailsActivity.player);
    }

    @Test
    public void withoutSubscriptionPlayAndDownloadGetTheNeedSubscriptionDialogLeadingToTheShop() throws Exception {
        // account(0) gives a signed-in user without a subscription, as the visible overlay
        // confirms.
        account(0);
        DetailsActivity activity = details("movie", "1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_overlay).getVisibility());
        episodeRow(activity, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(DetailsActivity.player);
        // The dialog's exit button both dismisses it and starts SubscriptionActivity.
        dialog.findViewById(R.id.button_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The download button on the same row raises a new dialog instance with the same layout,
        // recognised by its own button_exit.
        episodeRow(activity, 0).findViewById(R.id.episode_download_button).performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_exit));
    }

    @Test
    public void aSubscriberPlaysHlsAndProgressiveVideosCountsTheViewAndAddsASubtitleInTheStoredStyle() throws Exception {
        account(30);
        // Stores an opaque yellow subtitle text colour before the screen opens; commit writes it
        // synchronously so the activity reads it on creation.
        app().getSharedPreferences("status_app", Context.MODE_PRIVATE).edit().putInt("TXT_COLOR", 0xffffff00).commit();
        // Both counters are captured first so the test can wait for exactly one increment of each.
        long views = server.watchCount("1", false), firstViews = server.watchCount("1", true);
        DetailsActivity activity = details("movie", "1");
        assertEquals(View.GONE, activity.findViewById(R.id.subscription_overlay).getVisibility());
        episodeRow(activity, 0).performClick();
        // Row 0 of movie 1 is an HLS playlist, so the source must be an HlsMediaSource. Row 1,
        // played later, is a plain file and needs a ProgressiveMediaSource.
        assertEquals(media("/media/hls/clip.m3u8"), playing(DetailsActivity.player));
        assertTrue(DetailsActivity.mediaSource instanceof HlsMediaSource);
        playUntil(() -> DetailsActivity.player.isPlaying());
        assertEquals(View.GONE, DetailsActivity.loadingProgress.getVisibility());
        // Starting playback adds one to both the plain and the first-view counts on the server.
        waitFor(() -> server.watchCount("1", false) == views + 1 && server.watchCount("1", true) == firstViews + 1);
        // A continue-watching row with position 0 exists once playback has begun.
        waitFor(() -> stored("1") == 0);
        // SubtitleView keeps its CaptionStyleCompat in a private field named style, so it is read
        // by reflection to check that the stored colour was applied.
        CaptionStyleCompat style = ReflectionHelpers.getField(DetailsActivity.playerView.getSubtitleView(), "style");
        assertEquals(0xffffff00, style.foregroundColor);

        activity.findViewById(R.id.quality_layout).performClick();
        // The quality button opens a dialog fragment whose subtitle list holds English at child 1.
        // Clicking that child adds the subtitle to the playing video.
        RecyclerView subtitles = dialogFragment(activity).findViewById(R.id.subtitle_list);
        assertEquals("English", ((TextView) subtitles.getChildAt(1).findViewById(R.id.subtitle_language)).getText().toString());
        subtitles.getChildAt(1).performClick();
        // The added subtitle appears as a SubRip track group only after the player prepares the
        // new source, hence the wait.
        playUntil(() -> hasTrack("application/x-subrip"));

        // Clicking another row mid-play swaps in the second video without reopening the screen.
        episodeRow(activity, 1).performClick();
        assertEquals(media("/media/video/clip.mp4"), playing(DetailsActivity.player));
        assertTrue(DetailsActivity.mediaSource instanceof ProgressiveMediaSource);
        playUntil(() -> DetailsActivity.player.isPlaying());
    }

    private static Dialog dialogFragment(DetailsActivity activity) throws Exception {
        // Showing a dialog fragment commits asynchronously, so this waits until one is added. It
        // then assumes the first fragment in the manager is that dialog.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    private static boolean hasTrack(String mimeType) {
        // True as soon as format 0 of any current track group has exactly the given sample MIME
        // type.
        TrackGroupArray groups = DetailsActivity.player.getCurrentTrackGroups();
        for (int i = 0; i < groups.length; i++) {
            if (mimeType.equals(groups.get(i).getFormat(0).sampleMimeType)) return true;
        }
        return false;
    }

    @Test
    public void theTrailerPlaysFromThePosterWithoutAContinueWatchingRow() throws Exception {
        // Movie 2 is opened as a guest. The trailer still plays, and it writes no
        // continue-watching row, so stored stays -1.
        startApp();
        DetailsActivity activity = details("movie", "2");
        activity.findViewById(R.id.poster_trailer_image).performClick();
        assertEquals(media("/media/video/clip.mp4"), playing(DetailsActivity.player));
        playUntil(() -> DetailsActivity.player.isPlaying());
        assertEquals("تریلر", activity.playingTitleText.getText().toString());
        assertEquals(-1, stored("2"));

        // On a continue-watching screen the trailer starts at the position its row carried.
        DetailsActivity resumed = Robolectric.buildActivity(DetailsActivity.class, new Intent(app(), DetailsActivity.class)
                .putExtra("continue_watching_bool", true).putExtra("content_id", "2").putExtra("category_type", "movie")
                .putExtra("server_type", "mp4").putExtra("stream_url", media("/media/video/clip.mp4")).putExtra("position", 2000L)).setup().get();
        // This screen is built from continue-watching extras and skips open's wait, because the
        // poster is clickable without episode rows. The 2000L position is the offset the row
        // carried.
        resumed.findViewById(R.id.poster_trailer_image).performClick();
        assertEquals(media("/media/video/clip.mp4"), playing(DetailsActivity.player));
        playUntil(() -> DetailsActivity.player.isPlaying());
    }

    @Test
    public void theIntroPlaysFirstThenTheFilmStartsWhenItsLinkOpensOrItEnds() throws Exception {
        account(30);
        DetailsActivity activity = details("movie", "4");
        // Movie 4 has an intro. The row click shows the video container playing the intro in the
        // platform VideoView, while the player is prepared but held paused.
        episodeRow(activity, 0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_container).getVisibility());
        assertEquals(media("/media/video/clip.mp4"), shadowOf(activity.videoView).getVideoURIString());
        assertFalse(DetailsActivity.player.getPlayWhenReady());
        // Tapping the ad link starts an activity whose data is the page URL. It also ends the
        // intro, so the container hides and the film starts.
        activity.findViewById(R.id.ad_link_layout).performClick();
        assertEquals(media("/media/pages/app.html"), nextStarted().getDataString());
        playUntil(() -> activity.findViewById(R.id.video_container).getVisibility() == View.GONE);
        playUntil(() -> DetailsActivity.player.isPlaying());

        DetailsActivity again = details("movie", "4");
        episodeRow(again, 0).performClick();
        assertFalse(DetailsActivity.player.getPlayWhenReady());
        // Robolectric's VideoView shadow never completes by itself, so its completion listener is
        // invoked by hand to simulate the intro ending.
        shadowOf(again.videoView).getOnCompletionListener().onCompletion(null);
        playUntil(() -> DetailsActivity.player.isPlaying());
    }

    @Test
    public void leavingSavesThePositionAndTheEndRemovesTheRow() throws Exception {
        account(30);
        ActivityController<DetailsActivity> controller = open("movie", "3");
        DetailsActivity activity = controller.get();
        episodeRow(activity, 1).performClick();
        // Row 1 plays past 2000 ms so there is a non-zero position to save.
        playUntil(() -> DetailsActivity.player.getCurrentPosition() >= 2000);
        // Back from another screen: settings and download stay usable.
        controller.pause().stop().start().resume();
        // These layouts are static fields, checked after the stop-start cycle to see they were not
        // left disabled.
        assertTrue(DetailsActivity.qualityLayout.isEnabled());
        assertTrue(DetailsActivity.downloadLayout.isEnabled());
        // Only the second back press finishes the activity; the first is consumed by the screen.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroying the screen writes the position both to the database and to the Hawk key
        // m_302, and the two are asserted equal.
        controller.pause().stop().destroy();
        waitFor(() -> stored("3") >= 2000);
        assertEquals(stored("3"), (long) Hawk.get("m_302"));

        episodeRow(details("movie", "3"), 1).performClick();
        // Playing to STATE_ENDED deletes the row, so stored falls back to -1.
        playUntil(() -> DetailsActivity.player.getPlaybackState() == Player.STATE_ENDED);
        waitFor(() -> stored("3") == -1);

        // Closed without back (the task removed), the screen's player is released.
        ActivityController<DetailsActivity> closed = open("movie", "3");
        episodeRow(closed.get(), 1).performClick();
        playUntil(() -> DetailsActivity.player.isPlaying());
        // finish followed by destroy, with no back press, must still release the static player and
        // set it to null.
        closed.get().finish();
        closed.pause().stop().destroy();
        assertNull(DetailsActivity.player);
    }

    @Test
    public void aSavedPositionAsksThenResumesAsTheRememberedChoiceSays() throws Exception {
        account(30);
        // Seeds a saved position of 90 000 ms for row 0 of movie 1, so the next row click asks
        // before playing.
        Hawk.put("m_101", 90_000L);
        episodeRow(details("movie", "1"), 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The message gives whole minutes: 90 000 ms is one and a half minutes, shown as 1.
        assertEquals("قبلا این فیلم رو تا دقیقه 1 تماشا کرده اید.", ((TextView) ask.findViewById(R.id.dialog_message2)).getText().toString());
        // button_resume_play starts from 0 with play-when-ready set, while button_exit below seeks
        // to the saved 90 000 ms.
        ask.findViewById(R.id.button_resume_play).performClick();
        assertEquals(0L, DetailsActivity.player.getCurrentPosition());
        assertTrue(DetailsActivity.player.getPlayWhenReady());

        episodeRow(details("movie", "1"), 0).performClick();
        ask = ShadowDialog.getLatestDialog();
        ((CheckBox) ask.findViewById(R.id.set_default_resume)).setChecked(true);
        ask.findViewById(R.id.button_exit).performClick();
        assertEquals(90_000L, DetailsActivity.player.getCurrentPosition());

        episodeRow(details("movie", "1"), 0).performClick();
        // No new dialog appears, because the latest dialog is still the earlier one, and playback
        // jumps to 90 000 ms directly.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertEquals(90_000L, DetailsActivity.player.getCurrentPosition());
    }

    @Test
    public void theEndOfAnEpisodeOffersTheNextWhichPlays() throws Exception {
        account(30);
        DetailsActivity activity = details("tvseries", "13");
        episodeRow(activity, 0).performClick();
        // Series 13's first episode carries the number 13201. Clicking the next-episode overlay
        // moves to 13202 and loads its video.
        assertEquals(13201, activity.episodeNumber);
        playUntil(() -> DetailsActivity.nextEpisodeOverlay.getVisibility() == View.VISIBLE);
        DetailsActivity.nextEpisodeOverlay.performClick();
        assertEquals(13202, activity.episodeNumber);
        assertEquals(media("/media/video/clip.mp4"), playing(DetailsActivity.player));
        playUntil(() -> DetailsActivity.player.isPlaying());
    }

    @Test
    public void theControlsPlaySeekSetSpeedSizeFullscreenVolumeBrightnessAndQualityAndHide() throws Exception {
        account(30);
        DetailsActivity activity = details("movie", "1");
        episodeRow(activity, 0).performClick();
        playUntil(() -> DetailsActivity.player.isPlaying());
        Player player = DetailsActivity.player;
        PlayerView playerView = activity.findViewById(R.id.player_view);
        playerView.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        playerView.findViewById(R.id.exo_play).performClick();
        assertTrue(player.getPlayWhenReady());
        // The position equals the duration after one fast-forward, so this clip is shorter than a
        // single fast-forward step.
        playerView.findViewById(R.id.exo_ffwd).performClick();
        assertEquals(player.getDuration(), player.getCurrentPosition());

        activity.findViewById(R.id.speed_toggle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speed_panel).getVisibility());
        // Speed moves in steps of 0.1: 1.0 up to 1.1 and back down to 1.0, and the label shows the
        // same value.
        activity.findViewById(R.id.speed_up).performClick();
        assertEquals("1.1", ((TextView) activity.findViewById(R.id.speed_text)).getText().toString());
        assertEquals(1.1f, player.getPlaybackParameters().speed, 0.001f);
        activity.findViewById(R.id.speed_down).performClick();
        assertEquals(1f, player.getPlaybackParameters().speed, 0.001f);

        // Each resize click toggles between FILL and FIT, starting from FIT.
        activity.findViewById(R.id.resize_layout).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.getResizeMode());
        activity.findViewById(R.id.resize_layout).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.getResizeMode());

        // Fullscreen locks the sensor landscape orientation, and the back press at the end leaves
        // fullscreen, restoring UNSPECIFIED, instead of finishing.
        activity.findViewById(R.id.fullscreen_toggle).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // onKeyDown returns true, so the key is handled by the screen, and the music stream rises
        // by exactly one step.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((BoxedVertical) activity.findViewById(R.id.brightness_slider)).setValue(activity.maxBrightness / 2);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        activity.findViewById(R.id.quality_layout).performClick();
        Dialog quality = dialogFragment(activity);
        // The quality dialog is stretched to the full window width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, quality.getWindow().getAttributes().width);
        // Child 4 of the track selection view is the 160 × 90 rendition. Applying it sets a
        // selection override on renderer 0's track groups.
        TextView track = (TextView) ((ViewGroup) quality.findViewById(R.id.track_selection_view)).getChildAt(4);
        assertEquals("160 × 90", track.getText().toString());
        track.performClick();
        quality.findViewById(R.id.tracks_apply).performClick();
        assertTrue(activity.trackSelector.getParameters().hasSelectionOverride(0, activity.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0)));

        // Left alone, the controller hides itself and takes the player wrapper with it.
        playUntil(() -> !playerView.isControllerVisible());
        assertEquals(View.GONE, DetailsActivity.playerWrapper.getVisibility());
    }

    @Test
    public void aStreamThatFailsOnlinePlaysTheErrorClip() throws Exception {
        account(30);
        // A continue-watching row whose stream has gone.
        Robolectric.buildActivity(DetailsActivity.class, new Intent(app(), DetailsActivity.class).putExtra("continue_watching_bool", true)
                .putExtra("content_id", "1").putExtra("category_type", "movie").putExtra("server_type", "mp4")
                .putExtra("stream_url", media("/media/video/gone.mp4")).putExtra("position", 0L)).setup();
        playUntil(() -> media("/uploads/error.mp4").equals(playing(DetailsActivity.player)));
        playUntil(() -> DetailsActivity.player.isPlaying());
    }

    @Test
    public void aStreamThatFailsOfflineIsRetriedWhenTheNetworkIsBack() throws Exception {
        account(30);
        DetailsActivity activity = details("movie", "1");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        int port = server.port();
        // Stopping the server and clearing the active network makes the load of row 1 fail while
        // the device reports itself offline.
        server.stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        episodeRow(activity, 1).performClick();
        playUntil(() -> DetailsActivity.player.getPlayerError() != null);
        // The player must settle in STATE_IDLE after the error before the network comes back.
        Thread.sleep(1500);
        waitFor(() -> DetailsActivity.player.getPlaybackState() == Player.STATE_IDLE);

        // The server restarts on the same port so the stream URL stays valid. Once the network
        // info is restored, the same clip plays again without another click.
        server = ContentServer.start(port);
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        playUntil(() -> DetailsActivity.player.isPlaying());
        assertEquals(media("/media/video/clip.mp4"), playing(DetailsActivity.player));
    }

    @Test
    public void theExternalPlayersTakeTheStreamOrOpenTheirStorePage() throws Exception {
        account(30);
        // With the first external player installed, its button pauses playback and, after
        // confirmation, hands over the HLS URL and the title. The second player leads to a store
        // page instead.
        installMxPlayer();
        DetailsActivity activity = details("movie", "1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.external_players_layout).getVisibility());
        episodeRow(activity, 0).performClick();
        activity.findViewById(R.id.mx_player_button).performClick();
        assertFalse(DetailsActivity.player.getPlayWhenReady());
        confirm();
        Intent mx = nextStarted();
        assertEquals("com.mxtech.videoplayer.ad", mx.getPackage());
        assertEquals(media("/media/hls/clip.m3u8"), mx.getDataString());
        assertEquals("سفر به شمال", mx.getStringExtra("title"));

        activity.findViewById(R.id.vlc_button).performClick();
        confirm();
        assertEquals("https://cafebazaar.ir/app/org.videolan.vlc", nextStarted().getDataString());
    }

    @Test
    public void theExternalPlayersNeedASubscriptionAndHideWhenTheConfigSaysSo() throws Exception {
        account(0);
        DetailsActivity activity = details("movie", "3");
        // Without a subscription, confirming the hand-off only shows a toast and starts no
        // activity.
        episodeRow(activity, 0).performClick();
        activity.findViewById(R.id.mx_player_button).performClick();
        confirm();
        assertEquals("این قابلیت نیازمند خرید اشتراک است.", toastText());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Setting video_not_played to false hides the external players. startApp runs again so the
        // screen opens with the new setting, and finally restores the flag for later tests.
        server.setConfig("app_config", "video_not_played", "false");
        try {
            startApp();
            assertEquals(View.GONE, details("movie", "3").findViewById(R.id.external_players_layout).getVisibility());
        } finally {
            server.setConfig("app_config", "video_not_played", "true");
        }
    }

    @Test
    public void aSubscriberHandsADownloadLinkToEachOption() throws Exception {
        account(30);
        // Row 1's download dialog offers three options, each given the same link to the row's
        // file.
        episodeRow(details("movie", "1"), 1).findViewById(R.id.episode_download_button).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        String link = media("/media/video/clip.mp4");
        // The internal option queues the link in the DownloadManager, seen as the URI of the first
        // queued download.
        options.findViewById(R.id.text_download_internal).performClick();
        Cursor queued = ((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(link, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));

        // The external option copies the link to the clipboard.
        options.findViewById(R.id.text_download_external).performClick();
        assertEquals(link, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // btn_external dismisses the dialog and starts an activity whose data is the link.
        options.findViewById(R.id.btn_external).performClick();
        assertFalse(options.isShowing());
        assertEquals(link, nextStarted().getDataString());
    }
}
