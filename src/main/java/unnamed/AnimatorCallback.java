/*
 * Acts as one animation listener whose kind picks what happens when an animation ends, with target
 * cast to a different type for each kind. Most kinds hide a view on a details, player, login,
 * list, home or search screen once its fade or slide finishes. Some kinds clear stored animator
 * state. Others chain a follow-up: sliding a hidden view back to translationX 0, starting a second
 * animation, or collapsing a view's height. A target of the wrong type for its kind fails with
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.TextInputLayout;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.ItemTVActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.LoginSMSActivity;
import ir.zenvovia.dl.PlayerActivity;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    /**
     * Case index from 0 to 23; any other value takes the default branch, which expects a
     * SearchResultsCallback.
     */
    public final int kind;
    public final Object target;

    public AnimatorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 0 reacts to cancel; the others defer to the adapter's empty method. A cancelled
     * Animator also reports onAnimationEnd, so kind 0 clears its state twice, which is harmless.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActionBarOverlayState actionBarOverlayLayout = (ActionBarOverlayState) this.target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        // Most cases hide a view once its fade or slide finishes.
        switch (kind) {
            // Drops the stored action bar animator and resets the fling flag, so the overlay's
            // state no longer points at this animation.
            case 0:
                ActionBarOverlayState actionBarOverlayLayout = (ActionBarOverlayState) target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;
            case 1:
                ((OverlayController) target).overlayView.setVisibility(View.GONE);
                return;
            // Hides the field, then animates translationX back to 0 while it is gone, so it sits
            // in place when shown again. That reset animation gets its own listener.
            case 2:
                super.onAnimationEnd(animator);
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.setVisibility(View.GONE);
                textInputLayout.animate().translationX(0.0f).setListener(new AnimationEndListener(7));
                return;
            // Cases 3 and 4 reach the same DetailsActivity through two different owner types, and
            // both hide the video view and its container.
            case 3:
                super.onAnimationEnd(animator);
                DetailsActivity detailsActivity = (DetailsActivity) ((HideAnimationCallback) target).owner;
                detailsActivity.videoView.setVisibility(View.GONE);
                detailsActivity.videoContainer.setVisibility(View.GONE);
                return;
            case 4:
                super.onAnimationEnd(animator);
                DetailsActivity detailsActivity2 = (DetailsActivity) ((HideAnimationListener) target).owner;
                detailsActivity2.videoView.setVisibility(View.GONE);
                detailsActivity2.videoContainer.setVisibility(View.GONE);
                return;
            // Cases 5 and 6 hide the seasons overlay for two response callback types.
            case 5:
                ((DetailsResponseCallback) target).activity.seasonsOverlay.setVisibility(View.GONE);
                return;
            case 6:
                ((DetailsResponseCallback2) target).activity.seasonsOverlay.setVisibility(View.GONE);
                return;
            // Applies the stored checked state only after this animation ends, then starts the
            // next one, so the change shows between the two.
            case 7:
                CheckedStateAnimator checkAnimator = (CheckedStateAnimator) target;
                checkAnimator.checkable.setChecked(checkAnimator.checked);
                checkAnimator.animation.start();
                return;
            case 8:
                ((FadingOverlay) target).animatedView.setVisibility(View.GONE);
                return;
            // Clears the stored animator reference once the bottom view animation ends.
            case 9:
                ((BottomBehaviorState) target).currentAnimator = null;
                return;
            // Cases 10 and 11 hide the same loading view, reached through a dispatch handler or
            // directly.
            case 10:
                ((HomeFragment) ((DispatchHandler) target).target).loadingView.setVisibility(View.GONE);
                return;
            case 11:
                ((HomeFragment) target).loadingView.setVisibility(View.GONE);
                return;
            case 12:
                ((ItemMovieActivity) ((CompositeHolder) target).second).emptyLayout.setVisibility(View.GONE);
                return;
            case 13:
                ((ItemTVActivity) ((MultiRoleHolder) target).target).emptyLayout.setVisibility(View.GONE);
                return;
            // Cases 14 to 18 repeat the hide-and-reset pattern of case 2 for the login cards. Each
            // reset uses its own AnimationEndListener kind, from 13 to 17.
            case 14:
                super.onAnimationEnd(animator);
                LoginActivity loginActivity = ((LoginClickListener) target).activity;
                loginActivity.mainCard.setVisibility(View.GONE);
                loginActivity.mainCard.animate().translationX(0.0f).setListener(new AnimationEndListener(13));
                return;
            case 15:
                super.onAnimationEnd(animator);
                LoginActivity loginActivity2 = ((LoginClickListener) target).activity;
                loginActivity2.emailCard.setVisibility(View.GONE);
                loginActivity2.emailCard.animate().translationX(0.0f).setListener(new AnimationEndListener(14));
                return;
            case 16:
                super.onAnimationEnd(animator);
                LoginActivity loginActivity3 = ((LoginClickListener) target).activity;
                loginActivity3.phoneCard.setVisibility(View.GONE);
                loginActivity3.phoneCard.animate().translationX(0.0f).setListener(new AnimationEndListener(15));
                return;
            case 17:
                super.onAnimationEnd(animator);
                LoginSMSActivity loginSMSActivity = ((LoginSmsClickListener) target).activity;
                loginSMSActivity.secondaryCard.setVisibility(View.GONE);
                loginSMSActivity.secondaryCard.animate().translationX(0.0f).setListener(new AnimationEndListener(16));
                return;
            case 18:
                super.onAnimationEnd(animator);
                LoginSMSActivity loginSMSActivity2 = (LoginSMSActivity) ((DispatchHandler) target).target;
                loginSMSActivity2.mainCard.setVisibility(View.GONE);
                loginSMSActivity2.mainCard.animate().translationX(0.0f).setListener(new AnimationEndListener(17));
                return;
            case 19:
                super.onAnimationEnd(animator);
                ((PlayerActivity) ((HideAnimationCallback) target).owner).introLayout.setVisibility(View.GONE);
                return;
            case 20:
                super.onAnimationEnd(animator);
                ((PlayerActivity) ((HideAnimationListener) target).owner).introLayout.setVisibility(View.GONE);
                return;
            // Collapses the view from its current height down to 1 pixel rather than 0, so a 240
            // pixel view animates from 240 to 1. The end listener receives the starting layout
            // params and height, and the update listener shares the same params object.
            case 21:
                ViewCollapser collapser = (ViewCollapser) target;
                View view = collapser.view;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int height = view.getHeight();
                ValueAnimator collapseAnimator = ValueAnimator.ofInt(height, 1).setDuration(collapser.duration);
                collapseAnimator.addListener(new CollapseEndListener(collapser, layoutParams, height));
                collapseAnimator.addUpdateListener(new AnimatorUpdateCallback(collapser, 1, layoutParams));
                collapseAnimator.start();
                return;
            // Removes itself after notifying the driver, so a reused animator will not call
            // onAnimationFinished again on a later run.
            case 22:
                ((AnimationDriver) target).onAnimationFinished();
                animator.removeListener(this);
                return;
            // Case 23 and the default both hide the search progress view, reached through the
            // fragment directly or through a results callback.
            case 23:
                super.onAnimationEnd(animator);
                ((SearchFragment) target).progressView.setVisibility(View.GONE);
                return;
            default:
                super.onAnimationEnd(animator);
                ((SearchResultsCallback) target).fragment.progressView.setVisibility(View.GONE);
                return;
        }
    }
}
