/*
 * Finishes the details screen's animations by kind. Visibility changes are applied only once an
 * animation has ended, so the views stay on screen while they move or fade. Kind 3 and any
 * unlisted kind fall to the default branch.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Ends of details-screen animations, by kind: 0 the header panel slid away for the player, 1 the
 * speed panel faded out, 2 the intro video slid away, 3 the main panel faded out.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final DetailsActivity activity;
    public final int kind;

    public AnimatorEndListener(DetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        DetailsActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.controlsPanel.setVisibility(View.GONE);
                // The panel's offset is reset after hiding, so it is back in place for its next
                // showing; the player layout appears only once the panel has gone.
                activity.controlsPanel.setTranslationY(0.0f);
                DetailsActivity.playerLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.speedLayout.setVisibility(View.GONE);
                return;
            case 2:
                // Playback stops before the views are hidden, so the intro video does not keep
                // playing out of sight.
                activity.videoView.stopPlayback();
                activity.videoView.setVisibility(View.GONE);
                activity.videoContainer.setVisibility(View.GONE);
                return;
            default:
                activity.castLayout.setVisibility(View.GONE);
                activity.moreButton.setVisibility(View.VISIBLE);
        }
    }
}
