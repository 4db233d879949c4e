/*
 * Starts the paged title list with the type, id and title extras that each caller sends. It checks
 * paging until an empty page, poster taps, the count for every list type, and the empty, refresh
 * and failure paths.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.models.CommonModels;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ItemMovieActivityTest extends BrowseTestBase {

    private static ItemMovieActivity open(String type, String id, String title) throws Exception {
        Intent intent = new Intent(app(), ItemMovieActivity.class)
                .putExtra("type", type).putExtra("id", id).putExtra("title", title);
        ItemMovieActivity list = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        // Because && binds tighter than ||, the wait ends when a non-empty load has fully
        // finished, or as soon as the empty layout shows.
        waitFor(() -> !list.swipeRefresh.isRefreshing() && list.progressBar.getVisibility() == View.GONE && !list.items.isEmpty()
                || list.noInternetLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void theNewestMoviesComeInPagesUntilAnEmptyOneAndAPosterOpensDetails() throws Exception {
        // As the home page's newest-movies "more" sends it: no id.
        ItemMovieActivity list = open("movie", null, "جدید ترین سینمایی ها");
        assertEquals(15, list.items.size());
        assertEquals("جدید ترین سینمایی ها", list.getSupportActionBar().getTitle());
        // The first page holds 15 titles. Scrolling to the end fetches the 16th, and a second
        // scroll gets an empty page that sets hasLoaded and adds nothing.
        scrollToEnd(list.recyclerView);
        waitFor(() -> list.items.size() == 16 && !list.isLoading);
        scrollToEnd(list.recyclerView);
        waitFor(() -> list.hasLoaded);
        assertEquals(16, list.items.size());
        assertEquals(View.GONE, list.noInternetLayout.getVisibility());

        CommonModels first = (CommonModels) list.items.get(0);
        cell(list.recyclerView, 0).findViewById(R.id.img_show_poster_item).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.getId(), details.getStringExtra("id"));
        assertEquals("movie", details.getStringExtra("vType"));
    }

    @Test
    public void eachTypeListsItsOwnTitles() throws Exception {
        // type, id and title as each starter sends them, and the titles the catalogue holds for it
        String[][] cases = {
                {"country", "1", "ایران", "9"},
                {"country", "ایرانی", "1", "9"},
                {"collection", "2", "خانوادگی", "8"},
                {"genre", "1", "اکشن", "6"},
                {"genrehome", "4", "علمی تخیلی", "4"},
                {"series", "1", "سریال های بروز شده", "5"},
                {"star", "3", "John Carter", "6"}};
        // Country appears twice: once by its numeric id, and once by the name that the home page's
        // country section sends as its id.
        for (String[] c : cases) {
            ItemMovieActivity list = open(c[0], c[1], c[2]);
            // The fourth column is the expected count as text. The type is passed as the assertion
            // message, so a failure names the list that broke.
            assertEquals(c[0], Integer.parseInt(c[3]), list.items.size());
            if (c[0].equals("series")) {
                // Series lists are also checked item by item for the tvseries video type.
                for (Object m : list.items) assertEquals("tvseries", ((CommonModels) m).getVideoType());
            }
        }
    }

    @Test
    public void anEmptyOrFailedFirstPageShowsTheEmptyViewAndRefreshLoadsAgain() throws Exception {
        ItemMovieActivity empty = open("collection", "99", "none");
        assertEquals(View.VISIBLE, empty.noInternetLayout.getVisibility());
        // Collection 99 holds no titles, yet the empty first page still sets hasLoaded.
        assertTrue(empty.hasLoaded);

        ItemMovieActivity list = open("genre", "1", "اکشن");
        pull(list.swipeRefresh);
        waitFor(() -> !list.swipeRefresh.isRefreshing());
        assertEquals(6, list.items.size());
        // With the server down, a refresh must clear the six earlier items and show the empty
        // layout.
        serverDown();
        pull(list.swipeRefresh);
        waitFor(() -> list.noInternetLayout.getVisibility() == View.VISIBLE);
        assertTrue(list.items.isEmpty());
    }
}
