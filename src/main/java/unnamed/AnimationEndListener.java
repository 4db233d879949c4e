/*
 * Extends AnimatorListenerAdapter without overriding anything, so every animator event is ignored
 * whatever kind holds.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * End listener of animations that need nothing done when they end; kind only tells the callers
 * apart.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;

    public AnimationEndListener(int kind) {
        this.kind = kind;
    }
}
