/*
 * Runs when the login screen's main panel finishes sliding out. It hides the panel and moves it
 * back to its resting position so it can be shown again later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.zenvovia.dl.LoginActivity;

/**
 * End of the login screen's first panel sliding out (kind 0 towards the password panel, 1 towards
 * the register panel): the panel is hidden and put back in place.
 */
public final class SlideOutListener extends AnimatorListenerAdapter {
    public final DispatchHandler handler;
    public final int kind;

    public SlideOutListener(DispatchHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // handler.target must be the LoginActivity. Any other target fails this cast.
        LoginActivity activity = (LoginActivity) handler.target;
        activity.mainCard.setVisibility(View.GONE);
        // A ViewPropertyAnimator keeps its listener between animations. Clearing it stops this
        // listener from hiding the panel again when the reset animation ends.
        activity.mainCard.animate().translationX(0.0f).setListener(null);
    }
}
