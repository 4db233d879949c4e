/*
 * Runs an action mode on top of an ActionBarContextView. Title, subtitle and custom-view calls go
 * to that view, while lifecycle events go to the wrapped callback. The same object also serves as
 * the menu callback, so menu preparation re-runs the prepare callback and item clicks reach the
 * wrapped ActionModeCallback with this mode as argument. finish reports destruction once, and
 * later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class FloatingActionModeWrapper extends ActionModeBase implements ActionMenuCallback {
    public Context context;
    public ActionBarContextView actionBarView;
    public ActionModeCallbackWrapper callback;
    /**
     * Set by the first finish call and never reset in this class, so onDestroyActionMode fires at
     * most once per wrapper.
     */
    public boolean finished;
    public ActionMenu menu;
    /**
     * Held weakly so the mode does not keep a removed custom view alive; getCustomView returns
     * null once that view has been collected.
     */
    public WeakReference customViewRef;

    @Override
    public final void finish() {
        if (!finished) {
            finished = true;
            callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = customViewRef;
        return weakReference != null ? (View) weakReference.get() : null;
    }

    @Override
    public final ActionMenu getMenu() {
        return menu;
    }

    @Override
    public final CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Only re-runs the client's prepare callback against the current menu.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return actionBarView.F;
    }

    @Override
    public final void setCustomView(View view) {
        actionBarView.setCustomView(view);
        customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitleRes(int resId) {
        // Resource ids are resolved through the stored context and then go through the text
        // setter.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public final void setTitleRes(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
        actionBarView.setTitleOptional(titleOptional);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on every call, bound to the context view's context.
        return new ModeMenuInflater(actionBarView.getContext());
    }

    @Override
    public final void onMenuPrepared(ActionMenu menu) {
        // Re-runs the prepare callback first, then opens the overflow menu if the context view has
        // a presenter.
        invalidate();
        MenuPresenter presenter = this.actionBarView.q;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final boolean onActionItemClicked(ActionMenu actionMenu, MenuItem menuItem) {
        // The callback's wrapped object must be an ActionModeCallback, or the cast throws
        // ClassCastException.
        return ((ActionModeCallback) callback.wrapped).onActionItemClicked(this, menuItem);
    }
}
