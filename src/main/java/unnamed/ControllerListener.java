/*
 * Attached to a player control view, it copies the controls' visibility onto the activity's static
 * playerWrapper and applies the system UI value 5894 to the window's decor view.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.PlayerActivity;

/**
 * The player's own controls show or hide: the screen's overlay buttons follow them, and in
 * fullscreen the system bars stay hidden. Kind 0 serves DetailsActivity, kind 1 PlayerActivity.
 */
public final class ControllerListener implements PlayerControlView.VisibilityListener {
    public final Object activity;
    public final int kind;

    public ControllerListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Kind 0 is DetailsActivity; any other kind is treated as PlayerActivity, so the held
        // object must match.
        switch (kind) {
            case 0: {
                DetailsActivity activity = (DetailsActivity) this.activity;
                DetailsActivity.playerWrapper.setVisibility(visibility);
                // On the details screen the value is reapplied only in fullscreen or while
                // isPlayerVisible; in the normal layout the system UI is left alone.
                if (DetailsActivity.isFullscreen || activity.isPlayerVisible) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                }
                return;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) this.activity;
                PlayerActivity.playerWrapper.setVisibility(visibility);
                // The player screen reapplies it on every change.
                activity.getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }
}
