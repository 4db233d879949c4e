/*
 * Compares each new vertical scroll offset with the previous one to hide or show the comments
 * button on the player screen.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import ir.zenvovia.dl.PlayerActivity;

/**
 * Scrolling of the player screen's details (kind 23): scrolling down hides the comments button, scrolling
 * up brings it back.
 */
public final class ScrollChangeHandler implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final PlayerActivity activity;

    public ScrollChangeHandler(int kind, PlayerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // True hides the button and false shows it; equal offsets, as in a horizontal-only change,
        // leave the button as it is.
        if (scrollY > oldScrollY) {
            activity.animateCommentsButton(true);
        } else if (scrollY < oldScrollY) {
            activity.animateCommentsButton(false);
        }
    }
}
