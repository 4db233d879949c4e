/*
 * Dispatches a click by kind and casts target to the type that kind expects. Kind 6 hides the
 * row's spoilerLayout, and every other kind shows a toast in the DetailsAdapter's context.
 */
package unnamed;

import android.view.View;

/**
 * Clicks in the comment list: kind 6 uncovers a spoiler (target is the row's CommentViewHolder),
 * kind 7 explains the admin badge (target is the DetailsAdapter).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                ((CommentViewHolder) target).spoilerLayout.setVisibility(View.GONE);
                return;
            default:
                CardToastHelper.showMessage(((DetailsAdapter) target).context, "این نظر از طرف مدیریت ثبت شده است.", true);
        }
    }
}
