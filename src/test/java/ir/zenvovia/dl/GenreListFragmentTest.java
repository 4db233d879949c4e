/*
 * Reaches the genre page through MainActivity's bottom navigation rather than building it alone.
 * The tests then check the listed genres, the type, id and title a tapped genre sends to
 * ItemMovieActivity, refresh, and the failure path with its toast and empty view.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import unnamed.GenreListFragment;

public class GenreListFragmentTest extends BrowseTestBase {

    private static GenreListFragment openGenres() {
        MainActivity main = openMain();
        main.bottomNav.setSelectedItemId(R.id.navigation_category);
        // This assertion ties the category tab to pager page 1 before the fragment is looked up,
        // so a broken tab-to-page mapping fails here rather than in a later wait.
        assertEquals(1, main.viewPager.getCurrentItem());
        return mainPage(main, GenreListFragment.class);
    }

    @Test
    public void theGenrePageShowsAllGenresAndAGenreOpensItsTitles() throws Exception {
        GenreListFragment page = openGenres();
        waitFor(() -> page.progressView.getVisibility() == View.GONE);
        assertEquals(6, page.adapter.getItemCount());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        tapText(page.recyclerView, "درام");
        Intent list = nextStarted();
        assertEquals(ItemMovieActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("genre", list.getStringExtra("type"));
        assertEquals("2", list.getStringExtra("id"));
        assertEquals("درام", list.getStringExtra("title"));

        pull(page.swipeRefreshLayout);
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
        assertEquals(6, page.adapter.getItemCount());
    }

    @Test
    public void aFailureShowsTheFetchErrorAndTheEmptyView() throws Exception {
        serverDown();
        GenreListFragment page = openGenres();
        // The wait is on the empty view rather than the progress view because the failure path
        // must end with the empty view shown. The fetch_error toast is checked after that.
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);
        assertToast(app().getString(R.string.fetch_error));
    }
}
