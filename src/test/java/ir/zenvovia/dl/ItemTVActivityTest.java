/*
 * Opens the TV channel list for a category, passing type TV. The tests check paging, playback of a
 * tapped channel, an empty category, refresh and failure.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ItemTVActivityTest extends BrowseTestBase {

    private static ItemTVActivity open(String id, String title) throws Exception {
        Intent intent = new Intent(app(), ItemTVActivity.class).putExtra("id", id).putExtra("title", title).putExtra("type", "TV");
        ItemTVActivity screen = Robolectric.buildActivity(ItemTVActivity.class, intent).setup().get();
        // The screen counts as ready once channels have arrived or the empty layout shows, which
        // covers both outcomes.
        waitFor(() -> !screen.channels.isEmpty() || screen.noInternetLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aCategorysChannelsComeInPagesAndAChannelPlays() throws Exception {
        // Adding fourteen channels brings category 2 to 16, which means it already held two. The
        // first page shows 15, and scrolling fetches the last one.
        for (int i = 1; i <= 14; i++) server.addChannel("2", "Extra " + i);
        ItemTVActivity screen = open("2", "ورزشی");
        assertEquals(15, screen.channels.size());
        scrollToEnd(screen.recyclerView);
        waitFor(() -> screen.channels.size() == 16 && !screen.isLoading);
        scrollToEnd(screen.recyclerView);
        waitFor(() -> screen.hasLoaded);
        assertEquals(16, screen.channels.size());

        // Sport Plus sits at position 1 and must play as mp4 in PlayerActivity.
        tapText(cell(screen.recyclerView, 1), "Sport Plus");
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("mp4", play.getStringExtra("stream_Type"));
        assertEquals("Sport Plus", play.getStringExtra("stream_title"));
    }

    @Test
    public void anEmptyCategoryOrAFailureShowsTheEmptyViewAndRefreshLoadsAgain() throws Exception {
        assertEquals(View.VISIBLE, open("99", "none").noInternetLayout.getVisibility());
        ItemTVActivity screen = open("3", "سرگرمی");
        assertEquals(3, screen.channels.size());
        pull(screen.swipeRefresh);
        waitFor(() -> !screen.swipeRefresh.isRefreshing());
        assertEquals(3, screen.channels.size());
        // Refresh replaces the three channels rather than appending them, and the empty layout
        // stays hidden.
        assertTrue(screen.noInternetLayout.getVisibility() != View.VISIBLE);
        serverDown();
        pull(screen.swipeRefresh);
        waitFor(() -> screen.noInternetLayout.getVisibility() == View.VISIBLE);
        assertTrue(screen.channels.isEmpty());
    }
}
