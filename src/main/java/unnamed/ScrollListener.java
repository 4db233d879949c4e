/*
 * Drives paging of the actor titles grid from scroll events, using the page number and loading
 * flags held on DetailsActivity.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Paging of the actor dialog's titles: at the end of the grid the next page is asked for, unless
 * one is loading or the last page was reached.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final DetailsActivity activity;
    public final String name;

    public ScrollListener(DetailsActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        DetailsActivity activity = this.activity;
        // canScrollVertically(1) turns false once the last row is on screen; the two flags block
        // repeated requests while one is in flight or after the end was reached.
        if (!recyclerView.canScrollVertically(1) && !activity.isPageLoading && !activity.isLastActorPage) {
            // The page number is advanced and isPageLoading set before the request goes out, so
            // scroll events that arrive meanwhile are ignored; the response handling has to clear
            // the flag for paging to go on.
            activity.actorPage++;
            activity.isPageLoading = true;
            activity.loadingBar.setVisibility(View.VISIBLE);
            AnalyticsLogger.loadActorItems(activity.actorPage, activity, name);
        }
    }
}
