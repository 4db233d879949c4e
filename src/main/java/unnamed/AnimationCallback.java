/*
 * Ends and starts the fade of an action-mode view owned by an ActivityDelegate, with one class
 * serving three callers picked by id. At the end, the fade branches make the view fully opaque and
 * the hide branch makes it GONE. Every branch then detaches this listener from
 * delegate.fadeAnimation and nulls that field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class AnimationCallback extends ViewAnimationListener {

    /**
     * Picks the branch and the type that reference must have: 0 a ShowPopupTask, 1 an
     * ActivityDelegate, any other value an ActionModeWrapper whose owner is an ActivityDelegate; a
     * mismatch throws ClassCastException.
     */
    public final int id;

    public final Object reference;

    public AnimationCallback(int id, Object reference) {
        this.id = id;
        this.reference = reference;
    }

    @Override
    public final void onAnimationEnd() {
        switch (id) {
            case 0: {
                ActivityDelegate delegate = ((ShowPopupTask) reference).delegate;
                delegate.actionModeView.setAlpha(1.0f);
                // fadeAnimation must still be non-null when the end fires, since the listener is
                // removed through it before the field is cleared.
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                return;
            }

            case 1: {
                ActivityDelegate delegate = (ActivityDelegate) reference;
                delegate.actionModeView.setAlpha(1.0f);
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                return;
            }

            default: {
                ActivityDelegate delegate = (ActivityDelegate) ((ActionModeWrapper) reference).owner;
                delegate.actionModeView.setVisibility(View.GONE);
                PopupWindow popupWindow = delegate.actionModePopup;
                // A popup host is dismissed; otherwise the view's parent, when it is a View, is
                // passed to ViewUpdater.requestInsets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.actionModeView.getParent() instanceof View) {
                    View parent = (View) delegate.actionModeView.getParent();
                    ViewUpdater.requestInsets(parent);
                }
                delegate.actionModeView.resetMode();

                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;

                ViewGroup contentRoot = delegate.contentRoot;
                ViewUpdater.requestInsets(contentRoot);

                return;
            }
        }

    }

    @Override
    public void onAnimationStart() {
        switch (id) {
            case 0: {
                ((ShowPopupTask) reference).delegate.actionModeView.setVisibility(View.VISIBLE);
            }
            return;

            case 1: {
                ActivityDelegate delegate = (ActivityDelegate) reference;
                delegate.actionModeView.setVisibility(View.VISIBLE);

                if (delegate.actionModeView.getParent() instanceof View) {
                    View parent = (View) delegate.actionModeView.getParent();
                    ViewUpdater.requestInsets(parent);
                }
               return;
            }

            // The hide branch does nothing at start; all its work waits for the end.
            default:
                return;
        }

    }
}
