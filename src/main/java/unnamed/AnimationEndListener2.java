/*
 * Hides the animated view when its animation ends and resets its horizontal translation to zero,
 * so it reappears in its normal place. kind is stored but never read, so every instance behaves
 * the same.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a report-dialog step sliding out: the step is hidden and put back in place for its next
 * showing.
 */
public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public AnimationEndListener2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setTranslationX(0.0f);
    }
}
