/*
 * A timer task whose run moves to the activity's main thread. There, while the static player
 * exists and the static isPlaying flag is set, it copies the position and duration into
 * DetailsActivity's static fields.
 */
package unnamed;

import java.util.TimerTask;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Runs every second while a series episode plays (kind 0): copies the player's position and
 * duration into the values saveProgress stores.
 */
public final class WatchTimerTask extends TimerTask {
    public final DetailsActivity activity;
    public final int kind;

    public WatchTimerTask(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The player may only be touched on the main thread.
        activity.runOnUiThread(() -> {
            // While playback is paused or the player is gone, the last copied values stay as they
            // were.
            if (DetailsActivity.player != null && DetailsActivity.isPlaying) {
                DetailsActivity.savedPosition = DetailsActivity.player.getCurrentPosition();
                DetailsActivity.duration = DetailsActivity.player.getDuration();
            }
        });
    }
}
