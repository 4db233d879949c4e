/*
 * On each run the task moves to the UI thread and checks that the activity is not finishing, the
 * static player exists and the network is up. Until all three hold it does nothing and waits for
 * the next run. Once they do, it cancels the activity's timer and reloads the static media source
 * at the saved position. Both kinds follow the same steps, each on its own activity's static
 * fields.
 */
package unnamed;

import java.util.TimerTask;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.PlayerActivity;

/**
 * After a playback error, runs every second until the network is back; then prepares the same
 * stream again at the last position and stops itself. Kind 1 serves DetailsActivity, kind 2
 * PlayerActivity.
 */
public final class RetryTimerTask extends TimerTask {
    public final Object activity;
    public final int kind;

    public RetryTimerTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DetailsActivity activity = (DetailsActivity) this.activity;
                // Player and view calls are posted to the UI thread rather than run on the timer
                // thread.
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing() || DetailsActivity.player == null || !activity.isNetworkAvailable()) {
                        return;
                    }
                    // Cancelling the timer stops its scheduled tasks, and a second cancel has no
                    // effect.
                    activity.hideTimer.cancel();
                    // The position is not reset here; the seekTo after prepare puts playback back
                    // at savedPosition.
                    DetailsActivity.player.setMediaSource(DetailsActivity.mediaSource, false);
                    DetailsActivity.player.prepare();
                    DetailsActivity.player.seekTo(DetailsActivity.savedPosition);
                    DetailsActivity.player.setPlayWhenReady(true);
                });
                return;
            }
            // Any kind other than 1 treats activity as a PlayerActivity, so a mismatched kind
            // makes the cast throw.
            default: {
                PlayerActivity activity = (PlayerActivity) this.activity;
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing() || PlayerActivity.player == null || !activity.isNetworkConnected()) {
                        return;
                    }
                    activity.countingTimer.cancel();
                    PlayerActivity.player.setMediaSource(PlayerActivity.mediaSource, false);
                    PlayerActivity.player.prepare();
                    PlayerActivity.player.seekTo(PlayerActivity.lastPosition);
                    PlayerActivity.player.setPlayWhenReady(true);
                });
            }
        }
    }
}
