/*
 * Player event listener that drives the screen it was built for. On an error it pauses the player
 * and resets flags. It then either starts a repeating timer task or switches playback to an error
 * clip from the configured server. On state changes it toggles the loading indicator and controls,
 * updates a playing flag, and removes the continue-watching entry when playback ends. It also
 * records the current position, which the error handler reads later. Most of the state it writes
 * is static fields on the activity classes, so the values are shared across instances.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.PlayerActivity;
import ir.zenvovia.dl.database.continueWatching.ContinueWatchingModel;

import java.util.List;
import java.util.Timer;

/**
 * One listener type serves two screens. kind 0 expects target to be a DetailsActivity and any
 * other kind expects a PlayerActivity; the casts in onPlayerError and onPlayerStateChanged throw
 * ClassCastException otherwise. Only those two act; the other methods read kind and return.
 */
public final class PlaybackListener implements Player.EventListener {
    public final int kind;
    public final AppCompatActivity target;

    /**
     * appContext is stored as target, and its class must fit kind. Nothing checks this here; the
     * mismatch surfaces only at the casts when an error or state event arrives.
     */
    public PlaybackListener(AppCompatActivity appContext, int kind) {
        this.kind = kind;
        this.target = appContext;
    }

    private final void A(MediaItem mediaInfoHolder, int index) {}

    private final void B(MediaItem mediaInfoHolder, int index) {}

    private final void C(int value, boolean flag) {}

    private final void D(int value, boolean flag) {}

    private final void E(PlaybackParameters speedParams) {}

    private final void F(PlaybackParameters speedParams) {}

    private final void G(int value) {}

    private final void H(int value) {}

    private final void I(int value) {}

    private final void J(int value) {}

    private final void K(int value) {}

    private final void L(int value) {}

    private final void M(int value) {}

    private final void N(int value) {}

    private final void O() {}

    private final void P() {}

    private final void Q(boolean flag) {}

    private final void R(boolean flag) {}

    private final void S(List list) {}

    private final void T(List list) {}

    private final void U(Timeline item, int index) {}

    private final void V(Timeline item, int index) {}

    private final void W(TrackGroupArray info, TrackSelectionArray details) {}

    private final void X(TrackGroupArray info, TrackSelectionArray details) {}

    private final void d(PlaybackParameters params) {}

    private final void g(PlaybackParameters params) {}

    private final void k() {}

    private final void p() {}

    private final void s(boolean flag) {}

    private final void v(boolean flag) {}

    private final void y(boolean flag) {}

    private final void z(boolean flag) {}

    public final void a(int value) {
        int kind = this.kind;
    }

    public final void b(PlaybackParameters params) {
        int kind = this.kind;
    }

    public final void c(int value) {
        int kind = this.kind;
    }

    public final void e(List list) {
        int kind = this.kind;
    }

    public final void f(Timeline item, int index) {
        int kind = this.kind;
    }

    public final void h(int value) {
        int kind = this.kind;
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        int kind = this.kind;
        AppCompatActivity appContext = this.target;
        switch (kind) {
            case 0:
                DetailsActivity detailsActivity = (DetailsActivity) appContext;
                // The shared static player is paused before any flag is changed, so the steps
                // below reset screen state with playback already stopped.
                DetailsActivity.player.setPlayWhenReady(false);
                detailsActivity.isDownloadReady = true;
                DetailsActivity.isPlaying = false;
                DetailsActivity.loadingProgress.setVisibility(View.VISIBLE);
                detailsActivity.isContinueWatching = false;
                // There are three outcomes. A savedPosition above 0 starts RetryTimerTask at once
                // and then every 1000 ms. With position 0 and a network, the error clip loads
                // instead. With position 0 and no network, the same task starts. For example,
                // savedPosition 45000 retries even when online.
                if (DetailsActivity.savedPosition > 0) {
                    Timer timer = new Timer();
                    // The new Timer replaces whatever hideTimer held; an earlier Timer stored
                    // there is not cancelled here.
                    detailsActivity.hideTimer = timer;
                    timer.schedule(new RetryTimerTask(detailsActivity, 1), 0L, 1000L);
                } else if (detailsActivity.isNetworkAvailable()) {
                    // The URL is plain concatenation of the SERVER_URL preference and
                    // uploads/error.mp4, so SERVER_URL must end with a slash to form a valid path.
                    // The clip plays as mp4 under the current contentId, and streamUrl2 is then
                    // set to the same string.
                    detailsActivity.playUrl(detailsActivity, detailsActivity.preferences.getStringPref("SERVER_URL") + "uploads/error.mp4", "mp4", detailsActivity.contentId);
                    detailsActivity.streamUrl2 = detailsActivity.preferences.getStringPref("SERVER_URL") + "uploads/error.mp4";
                } else {
                    Timer timer = new Timer();
                    detailsActivity.hideTimer = timer;
                    timer.schedule(new RetryTimerTask(detailsActivity, 1), 0L, 1000L);
                }
                // Runs after every branch, so the player area and its controller are shown whether
                // a retry task or the error clip follows.
                DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                detailsActivity.isStartingPlayer = true;
                DetailsActivity.playerView.showController();
                break;
            default:
                PlayerActivity playerActivity = (PlayerActivity) appContext;
                PlayerActivity.player.setPlayWhenReady(false);
                playerActivity.isDownloadReady = true;
                PlayerActivity.resumeOnPause = false;
                PlayerActivity.loadingBar.setVisibility(View.VISIBLE);
                playerActivity.isContinueWatching = false;
                // Same three-way choice as the details branch, but it uses lastPosition,
                // isNetworkConnected and countingTimer, and passes 2 instead of 1 to the task.
                if (PlayerActivity.lastPosition > 0) {
                    Timer timer = new Timer();
                    playerActivity.countingTimer = timer;
                    timer.schedule(new RetryTimerTask(playerActivity, 2), 0L, 1000L);
                } else if (playerActivity.isNetworkConnected()) {
                    String errorUrl = playerActivity.prefs.getStringPref("SERVER_URL") + "uploads/error.mp4";
                    String contentId = playerActivity.contentId;
                    // Both statics are set before startPlayback runs, so they already hold mp4 and
                    // true during that call and stay set afterwards.
                    PlayerActivity.serverType = "mp4";
                    PlayerActivity.isErrorVideo = true;
                    playerActivity.startPlayback(playerActivity, errorUrl, "mp4", contentId);
                    playerActivity.mainStreamUrl = playerActivity.prefs.getStringPref("SERVER_URL") + "uploads/error.mp4";
                } else {
                    Timer timer = new Timer();
                    playerActivity.countingTimer = timer;
                    timer.schedule(new RetryTimerTask(playerActivity, 2), 0L, 1000L);
                }
                // As in the details branch, the container and controller are shown on every path.
                PlayerActivity.playerContainer.setVisibility(View.VISIBLE);
                PlayerActivity.playerView.showController();
                break;
        }
    }

    public final void j(boolean flag) {
        int kind = this.kind;
    }

    public final void l() {
        int kind = this.kind;
    }

    public final void m(TrackGroupArray info, TrackSelectionArray details) {
        int kind = this.kind;
    }

    @Override
    public final void onPlayerStateChanged(boolean ready, int state) {
        int kind = this.kind;
        AppCompatActivity appContext = this.target;
        switch (kind) {
            case 0:
                DetailsActivity detailsActivity = (DetailsActivity) appContext;
                // isPlaying becomes true only when ready is also set. STATE_READY alone hides the
                // progress and re-enables the controls but leaves isPlaying false. STATE_BUFFERING
                // does the reverse: it shows the progress and disables settings and download.
                if (ready && state == Player.STATE_READY) {
                    DetailsActivity.isPlaying = true;
                    DetailsActivity.loadingProgress.setVisibility(View.GONE);
                    DetailsActivity.qualityLayout.setEnabled(true);
                    DetailsActivity.downloadLayout.setEnabled(true);
                } else if (state == Player.STATE_READY) {
                    DetailsActivity.loadingProgress.setVisibility(View.GONE);
                    DetailsActivity.qualityLayout.setEnabled(true);
                    DetailsActivity.downloadLayout.setEnabled(true);
                    DetailsActivity.isPlaying = false;
                } else if (state == Player.STATE_BUFFERING) {
                    DetailsActivity.isPlaying = false;
                    DetailsActivity.loadingProgress.setVisibility(View.VISIBLE);
                    DetailsActivity.qualityLayout.setEnabled(false);
                    DetailsActivity.downloadLayout.setEnabled(false);
                } else if (state == Player.STATE_ENDED) {
                    // playbackType must be non-null here, or the equals call throws. The deleted
                    // model carries progress 0, position 0L, and the current stream URL, type and
                    // server type. This branch leaves isPlaying unchanged.
                    if (!detailsActivity.playbackType.equals("trailer")) {
                        detailsActivity.continueWatchingViewModel.delete(new ContinueWatchingModel(detailsActivity.contentId, detailsActivity.contentTitle, detailsActivity.imageUrl, 0.0f, 0L, detailsActivity.streamUrl2, detailsActivity.videoType, DetailsActivity.serverType));
                    }
                    if (detailsActivity.videoType.equals("tvseries") && detailsActivity.episodeItems.size() > detailsActivity.episodeIndex + 1) {
                        DetailsActivity.nextEpisodeOverlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // STATE_IDLE and any other state land here, leaving only the playing flag
                    // cleared while the progress and controls keep their last setting.
                    DetailsActivity.isPlaying = false;
                }
                // Runs for every state, including ENDED and IDLE. savedPosition is the value
                // onPlayerError compares with 0 to choose between retrying and the error clip.
                DetailsActivity.savedPosition = DetailsActivity.player.getCurrentPosition();
                DetailsActivity.duration = DetailsActivity.player.getDuration();
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) appContext;
                // Mirrors the details branch, except that resumeOnPause takes the place of
                // isPlaying and only qualityLayout is toggled. There is no next-episode check at
                // the end.
                if (ready && state == Player.STATE_READY) {
                    PlayerActivity.resumeOnPause = true;
                    PlayerActivity.loadingBar.setVisibility(View.GONE);
                    PlayerActivity.qualityLayout.setEnabled(true);
                } else if (state == Player.STATE_READY) {
                    PlayerActivity.loadingBar.setVisibility(View.GONE);
                    PlayerActivity.qualityLayout.setEnabled(true);
                    PlayerActivity.resumeOnPause = false;
                } else if (state == Player.STATE_BUFFERING) {
                    PlayerActivity.resumeOnPause = false;
                    PlayerActivity.loadingBar.setVisibility(View.VISIBLE);
                    PlayerActivity.qualityLayout.setEnabled(false);
                } else if (state == Player.STATE_ENDED) {
                    // contentType must be non-null; otherwise the same delete as the details
                    // screen runs, using title, mainStreamUrl and category.
                    if (!playerActivity.contentType.equals("trailer")) {
                        playerActivity.continueWatchingViewModel.delete(new ContinueWatchingModel(playerActivity.contentId, playerActivity.title, playerActivity.imageUrl, 0.0f, 0L, playerActivity.mainStreamUrl, playerActivity.category, PlayerActivity.serverType));
                    }
                } else {
                    PlayerActivity.resumeOnPause = false;
                }
                // onPlayerError checks lastPosition against 0 to pick between the retry task and
                // the error clip on this screen.
                PlayerActivity.lastPosition = PlayerActivity.player.getCurrentPosition();
                PlayerActivity.player.getDuration();
                return;
        }
    }

    public final void o(int value, boolean flag) {
        int kind = this.kind;
    }

    public final void q(PlaybackParameters speedParams) {
        int kind = this.kind;
    }

    public final void r(int value) {
        int kind = this.kind;
    }

    public final void t(MediaItem mediaInfoHolder, int index) {
        int kind = this.kind;
    }

    public final void u(boolean flag) {
        int kind = this.kind;
    }

    public final void w() {
        int kind = this.kind;
    }

    public final void x(boolean flag) {
        int kind = this.kind;
    }
}
