/*
 * Drives one of two animations from one ValueAnimator listener. Type 0 feeds a float fraction to a
 * spinner drawable and ring. Any other type feeds an integer height to a collapsible section's
 * view. The target and extra must match the type, or the casts throw ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final Object target;
    public final Object extra;

    public AnimatorUpdateCallback(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (type != 0) {
            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) extra;
            layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            ((CollapsibleSection) target).view.setLayoutParams(layoutParams);
            return;
        }
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SpinnerDrawable drawable = (SpinnerDrawable) target;
        SpinnerRing ring = (SpinnerRing) extra;
        SpinnerDrawable.updateRingColor(floatValue, ring);
        drawable.applyTransformation(floatValue, ring, false);
        // The redraw is requested only after both the color and the transformation are updated.
        drawable.invalidateSelf();
    }
}
