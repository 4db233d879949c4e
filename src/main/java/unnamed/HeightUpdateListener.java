/*
 * Applies each frame of an integer ValueAnimator to the height of the row's downloadAllLayout. The
 * animated value must be an Integer in pixels or the cast fails, and kind is not read.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Height animation of a season row's episode area (kind 4): each frame sets the animated height.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SeasonViewHolder holder;

    public HeightUpdateListener(int kind, SeasonViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = holder.downloadAllLayout.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        holder.downloadAllLayout.setLayoutParams(params);
    }
}
