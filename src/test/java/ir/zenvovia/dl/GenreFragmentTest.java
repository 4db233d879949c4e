/*
 * Builds the genre activity directly with Robolectric. One test checks the six listed genres, the
 * extras a tapped genre sends to ItemMovieActivity and a refresh; the other checks that a dead
 * server shows the error layout with an empty adapter.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.nav_fragments.GenreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GenreFragmentTest extends BrowseTestBase {

    @Test
    public void allGenresAreListedAGenreOpensItsTitlesAndRefreshLoadsAgain() throws Exception {
        GenreFragment screen = Robolectric.buildActivity(GenreFragment.class).setup().get();
        // The bottom progress layout hiding marks the end of the first load, and only then is the
        // adapter count meaningful.
        waitFor(() -> screen.bottomProgressLayout.getVisibility() == View.GONE);
        assertEquals(6, screen.adapter.getItemCount());
        tapText(screen.recyclerView, "درام");
        Intent list = nextStarted();
        assertEquals(ItemMovieActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("genre", list.getStringExtra("type"));
        assertEquals("درام", list.getStringExtra("title"));

        pull(screen.swipeRefreshLayout);
        waitFor(() -> !screen.swipeRefreshLayout.isRefreshing());
        // The count is still 6 after the refresh, so reloaded genres replace the old ones instead
        // of being added twice.
        assertEquals(6, screen.adapter.getItemCount());
    }

    @Test
    public void withoutAServerTheErrorLayoutShows() throws Exception {
        serverDown();
        GenreFragment screen = Robolectric.buildActivity(GenreFragment.class).setup().get();
        waitFor(() -> screen.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getItemCount());
    }
}
