/*
 * Hides a season row's episode area only once its closing animation has ended.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a season row's closing animation: the episode area is hidden.
 */
public final class CollapseAnimatorListener extends AnimatorListenerAdapter {
    public final SeasonViewHolder holder;
    public final int kind;

    public CollapseAnimatorListener(SeasonViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Hiding at the end, not at the start, keeps the area visible while it animates; a
        // cancelled animation also reaches onAnimationEnd.
        holder.downloadAllLayout.setVisibility(View.GONE);
    }
}
