/*
 * Forwards every touch on the player view to the gesture detector held by the activity, without
 * consuming the touch.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Touches on the details player (kind 0) go to the activity's gesture detector; the player view
 * still gets them for its own tap handling.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final int kind;
    public final DetailsActivity activity;

    public PlayerTouchListener(int kind, DetailsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The activity's gestureDetector must be set before this listener is attached, or the
        // first touch throws.
        activity.gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own handling still runs; the
        // detector's result is ignored.
        return false;
    }
}
