/*
 * Returning true from onDown is what lets the detector deliver the later scroll, fling and tap
 * callbacks of the same touch.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the details player: a touch is always taken as the start of a gesture.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }
}
