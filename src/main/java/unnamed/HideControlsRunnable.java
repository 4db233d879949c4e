/*
 * Hides the controls through DetailsActivity's static playerView and ignores kind. The null check
 * makes it do nothing if no player view exists when it runs.
 */
package unnamed;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Posted when playback starts: hides the player's controls (kind 0).
 */
public final class HideControlsRunnable implements Runnable {
    public final DetailsActivity activity;
    public final int kind;

    public HideControlsRunnable(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (DetailsActivity.playerView != null) {
            DetailsActivity.playerView.hideController();
        }
    }
}
