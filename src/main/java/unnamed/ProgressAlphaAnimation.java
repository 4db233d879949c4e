/*
 * Fades the swipe refresh spinner's alpha between two values as the animation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAlphaAnimation extends Animation {
    public final int fromAlpha;
    public final SwipeRefreshLayout layout;
    public final int toAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout layout, int fromAlpha, int toAlpha) {
        this.layout = layout;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ProgressSpinnerDrawable progress = this.layout.mProgress;
        int from = this.fromAlpha;
        // A linear blend truncated to int: fading from 76 to 255 at time 0.5 gives 179 × 0.5 + 76
        // = 165.5, which is set as 165.
        progress.setAlpha((int) (((this.toAlpha - from) * interpolatedTime) + from));
    }
}
