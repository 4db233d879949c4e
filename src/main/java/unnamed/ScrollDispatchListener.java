/*
 * Drives paging, overlay fading, scrollbar sizing or control hiding for a RecyclerView, choosing
 * both the behavior and the class of its host object by one int. onScrollStateChanged serves types
 * 0, 2, 4, 5, 6 and 9: each reacts only when the list can no longer scroll down, and the paging
 * ones bump the host's page, raise its loading flag, show a progress view and request the next
 * page. onScrolled serves type 1, which recomputes scrollbar thumbs, and types 3, 7 and 8, which
 * toggle the host's controlsVisible from a running scroll total. All state lives in the host's
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.ItemTVActivity;
import ir.zenvovia.dl.LiveTvActivity;
import ir.zenvovia.dl.nav_fragments.FavoriteFragment;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.SearchApi;

public final class ScrollDispatchListener extends RecyclerView.OnScrollListener
{

    /**
     * Fixed at construction; it decides the branch in both callbacks and therefore the class
     * target is cast to, so a mismatched pair fails with ClassCastException when that branch runs.
     */
    public final int type;

    public final Object target;

    public ScrollDispatchListener(int listenerType, Object host)
    {
        type = listenerType;
        target = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        Object host = target;
        // Types 1, 3, 7 and 8 react only in onScrolled; unknown types do nothing.
        switch(type) {
        case 1: // '\001'
        case 3: // '\003'
        case 7: // '\007'
        case 8: // '\b'
        default:
            break;

        case 5: // '\005'
            ItemMovieActivity movieActivity = (ItemMovieActivity)host;
            // canScrollVertically(1) is false at the bottom of the list. hasLoaded ends paging,
            // and isLoading blocks a second request while one is pending. Example: page 3 becomes
            // 4 and loadMovies(4, itemType) is called.
            if(!recyclerView.canScrollVertically(1) && !movieActivity.isLoading && !movieActivity.hasLoaded)
            {
                movieActivity.page++;
                movieActivity.isLoading = true;
                movieActivity.progressBar.setVisibility(View.VISIBLE);
                movieActivity.loadMovies(movieActivity.page, movieActivity.itemType);
            }
            break;

        case 0: // '\0'
            DetailsActivity detailsActivity = (DetailsActivity)host;
            // The last comment page stops paging. isPageLoading blocks repeated loads until it is
            // cleared; commentPage grows by one per load and is the value passed on.
            if(!detailsActivity.isLastCommentPage && !recyclerView.canScrollVertically(1) && !detailsActivity.isPageLoading)
            {
                detailsActivity.commentPage++;
                detailsActivity.isPageLoading = true;
                // Unlike the other hosts, the spinner here is a static field of DetailsActivity.
                DetailsActivity.bufferingProgress.setVisibility(View.VISIBLE);
                detailsActivity.loadCommentCount(detailsActivity.commentPage);
            }
            break;

        case 2: // '\002'
            FavoriteFragment favoriteFragment = (FavoriteFragment)host;
            // Only isLoading guards this host; there is no end-of-list flag, so reaching the
            // bottom again after the flag is cleared requests another page.
            if(!recyclerView.canScrollVertically(1) && !favoriteFragment.isLoading)
            {
                favoriteFragment.page++;
                favoriteFragment.isLoading = true;
                favoriteFragment.progressBar.setVisibility(View.VISIBLE);
                favoriteFragment.loadFavorites(favoriteFragment.page, favoriteFragment.userId);
            }
            break;

        case 4: // '\004'
            FadingOverlay overlay = (FadingOverlay)host;
            // At the bottom, the overlay's view fades to alpha 0 over 500 ms, with
            // AnimatorCallback type 8 bound to the overlay for the animation events; this repeats
            // on each state change while at the bottom.
            if(!recyclerView.canScrollVertically(1))
                overlay.animatedView.animate().alpha(0.0F).setDuration(500L).setListener(new AnimatorCallback(8, overlay));
            break;

        case 6: // '\006'
            ItemTVActivity tvActivity = (ItemTVActivity)host;
            // Same guard as type 5, but loadChannels takes only the new page.
            if(!recyclerView.canScrollVertically(1) && !tvActivity.isLoading && !tvActivity.hasLoaded)
            {
                tvActivity.page++;
                tvActivity.isLoading = true;
                tvActivity.progressBar.setVisibility(View.VISIBLE);
                tvActivity.loadChannels(tvActivity.page);
            }
            break;

        case 9: // '\t'
            SearchFragment searchFragment = (SearchFragment)host;
            // lastPage is the end-of-results stop for search paging.
            if(!recyclerView.canScrollVertically(1) && !searchFragment.isLoading && !searchFragment.lastPage)
            {
                searchFragment.page++;
                searchFragment.isLoading = true;
                searchFragment.progressView.setVisibility(View.VISIBLE);
                // Holds the already incremented page sent with the request.
                int nextPage = searchFragment.page;
                SharedPreferences sharedPreferences = searchFragment.requireContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                // Empty string when the key is absent, otherwise the stored value.
                String userId = sharedPreferences.contains("USER_COLUMN_USER_ID") ? sharedPreferences.getString("USER_COLUMN_USER_ID", null) : "";
                searchFragment.progressView.setVisibility(View.VISIBLE);
                // One search request carrying the query text, page, kind "movie", the two parsed
                // ranges, 0, the genre and country ids and the user id; ResponseCallback type 7
                // with the fragment handles the reply. Every range field must hold integer text,
                // since Integer.parseInt throws NumberFormatException before anything is sent.
                RetrofitClient.getRetrofitInstance().create(SearchApi.class).getSearchData("YOUR_API_KEY", searchFragment.queryInput.getText().toString(), nextPage, "movie", Integer.parseInt(searchFragment.rangeStartInput.getText().toString()), Integer.parseInt(searchFragment.rangeEndInput.getText().toString()), 0, searchFragment.selectedGenreId, searchFragment.selectedCountryId, Integer.parseInt(searchFragment.secondRangeStartInput.getText().toString()), Integer.parseInt(searchFragment.secondRangeEndInput.getText().toString()), userId).enqueue(new ResponseCallback(7, searchFragment));
            }
            break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        Object host = target;
        // Starting total for types 3, 7 and 8: stays 0 after a toggle, else takes the previous
        // scrollDistance.
        int base = 0;
        switch(type) {
        case 1: {
            ScrollbarHelper helper = (ScrollbarHelper)host;
            // Offsets come from the callback's view, while ranges and sizes come from the helper's
            // view and its cached dimensions.
            int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
            int verticalOffset = recyclerView.computeVerticalScrollOffset();
            int minimumRange = helper.minimumRange;
            int verticalRange = helper.recyclerView.computeVerticalScrollRange();
            int height = helper.recyclerViewHeight;
            // A bar is needed only when content exceeds the view and the view is at least
            // minimumRange long; the horizontal test below mirrors this.
            helper.needVerticalScrollbar = verticalRange - height > 0 && height >= minimumRange;
            int horizontalRange = helper.recyclerView.computeHorizontalScrollRange();
            int width = helper.recyclerViewWidth;
            boolean needHorizontal;
            if (horizontalRange - width > 0 && width >= minimumRange) {
                needHorizontal = true;
            } else {
                needHorizontal = false;
            }
            helper.needHorizontalScrollbar = needHorizontal;
            boolean needVertical = helper.needVerticalScrollbar;
            // With no bar needed, state drops to 0, skipping setState when it is already 0.
            if (!needVertical && !needHorizontal) {
                if (helper.state != 0) {
                    helper.setState(0);
                }
            } else {
                if (needVertical) {
                    float f = height;
                    // Maps the view's middle within the content onto the track. Example: height
                    // 1000, range 4000, offset 1500 gives center (500 + 1500) * 1000 / 4000 = 500,
                    // and thumb height min(1000, 1000000 / 4000) = 250.
                    helper.verticalThumbCenterY = (int) ((f / 2.0F + verticalOffset) * f / verticalRange);
                    helper.verticalThumbHeight = Math.min(height, height * height / verticalRange);
                }
                if (helper.needHorizontalScrollbar) {
                    float f = width;
                    // Same mapping along x: width 400, range 1600, offset 0 gives center 200 * 400
                    // / 1600 = 50 and thumb width 100.
                    helper.horizontalThumbCenterX = (int) ((f / 2.0F + horizontalOffset) * f / horizontalRange);
                    helper.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
                }
                int state = helper.state;
                // Only states 0 and 1 are moved to 1; any other state is left unchanged.
                if (state == 0 || state == 1) {
                    helper.setState(1);
                }
            }
            break;
        }
        case 3: {
            SearchFragment page = (SearchFragment)host;
            int distance = page.scrollDistance;
            // The test uses the total from earlier calls before adding dy. Example: visible, deltas
            // 15, 10, 5 give totals 15, 25, then the third call sees 25, hides and resets to 0,
            // and its 5 is not counted because controls are now hidden.
            if (distance > 20 && page.controlsVisible) {
                page.controlsVisible = false;
                page.scrollDistance = 0;
            } else if (distance < -20 && !page.controlsVisible) {
                page.controlsVisible = true;
                page.scrollDistance = 0;
            } else {
                base = distance;
            }
            boolean visible = page.controlsVisible;
            // The total grows only toward a toggle: down while visible, up while hidden. Example:
            // hidden, dy -8 then -15 give -8 and -23, and the next call sees -23 and shows the
            // controls.
            if (visible && dy > 0 || !visible && dy < 0) {
                page.scrollDistance = base + dy;
            }
            break;
        }
        case 7: {
            GenreListFragment list = (GenreListFragment)host;
            int distance = list.scrollDistance;
            // Same threshold of 20 and the same accumulation as type 3, applied to this list's
            // fields.
            if (distance > 20 && list.controlsVisible) {
                list.controlsVisible = false;
                list.scrollDistance = 0;
            } else if (distance < -20 && !list.controlsVisible) {
                list.controlsVisible = true;
                list.scrollDistance = 0;
            } else {
                base = distance;
            }
            boolean visible = list.controlsVisible;
            if (visible && dy > 0 || !visible && dy < 0) {
                list.scrollDistance = base + dy;
            }
            break;
        }
        case 8: {
            LiveTvActivity activity = (LiveTvActivity)host;
            int distance = activity.scrollDistance;
            // Same logic as type 3, for this activity's controls.
            if (distance > 20 && activity.controlsVisible) {
                activity.controlsVisible = false;
                activity.scrollDistance = 0;
            } else if (distance < -20 && !activity.controlsVisible) {
                activity.controlsVisible = true;
                activity.scrollDistance = 0;
            } else {
                base = distance;
            }
            boolean visible = activity.controlsVisible;
            if (visible && dy > 0 || !visible && dy < 0) {
                activity.scrollDistance = base + dy;
            }
            break;
        }
        default:
            break;
        }
    }
}
