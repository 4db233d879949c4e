package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class AnimationCallback extends ViewAnimationListener {

    /**
     * 0 means reference is a ShowPopupTask, 1 an ActivityDelegate, and any other value an
     * ActionModeWrapper whose owner is the delegate.
     */
    public final int id;

    public final Object reference;

    public AnimationCallback(int id, Object reference) {
        this.id = id;
        this.reference = reference;
    }

    @Override
    public final void onAnimationEnd() {
        int kind = id;
        Object target = reference;
        switch (kind) {
            case 0: {
                ActivityDelegate delegate = ((ShowPopupTask) target).delegate;
                // Alpha is forced to 1 so the action mode view ends fully opaque.
                delegate.actionModeView.setAlpha(1.0f);
                // The listener is detached from the animation before the delegate drops its
                // reference to it.
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                return;
            }

            case 1: {
                ActivityDelegate delegate = (ActivityDelegate) target;
                delegate.actionModeView.setAlpha(1.0f);
                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;
                return;
            }

            default: {
                ActivityDelegate delegate = (ActivityDelegate) ((ActionModeWrapper) target).owner;
                // 8 is View.GONE. In onAnimationStart, 0 is View.VISIBLE.
                delegate.actionModeView.setVisibility(8);
                PopupWindow popupWindow = delegate.actionModePopup;
                // A popup-hosted action mode is dismissed. Otherwise the parent view is asked to
                // reapply insets now that the bar is gone.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.actionModeView.getParent() instanceof View) {
                    View view = (View) delegate.actionModeView.getParent();

                    WeakHashMap weakHashMap = ViewTags.tags;
                    ViewUpdater.requestInsets(view);
                }
                delegate.actionModeView.resetMode();

                delegate.fadeAnimation.setListener(null);
                delegate.fadeAnimation = null;

                ViewGroup viewGroup = delegate.contentRoot;

                WeakHashMap weakHashMap = ViewTags.tags;
                // contentRoot also requests insets so its layout accounts for the hidden bar.
                ViewUpdater.requestInsets(viewGroup);

                return;
            }
        }

    }

    @Override
    public void onAnimationStart() {
        int kind = id;
        Object target = reference;
        switch (kind) {
            case 0: {
                ((ShowPopupTask) target).delegate.actionModeView.setVisibility(0);
            }
            return;

            case 1: {
                ActivityDelegate delegate = (ActivityDelegate) target;
                delegate.actionModeView.setVisibility(0);

                // Only case 1 refreshes the parent's insets on show. Case 0 only makes the view
                // visible, and other ids do nothing.
                if (delegate.actionModeView.getParent() instanceof View) {
                    View v = (View) delegate.actionModeView.getParent();

                    WeakHashMap weakHashMap = ViewTags.tags;
                    ViewUpdater.requestInsets(v);
                }
               return;
            }

            default:
                return;
        }

    }
}
