/*
 * Tests the live TV screen reached from the home page's channel "more" button against the test
 * server. openFromHome opens the main screen, clicks that button, builds LiveTvActivity from the
 * intent the click started and waits for loading to end. The first test checks the three
 * categories, a channel tap that starts the player with the stream's type and title, and a
 * category's more button that opens its list. The second test refreshes the screen three times:
 * with the server working, with it down, and offline.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.HomeFragment;

public class LiveTvActivityTest extends BrowseTestBase {

    /**
     * The screen is built from the intent the home click started, not from a fresh one, so any
     * extras the home page passes reach it. It returns only after the loading bar is gone, so the
     * adapter already holds the server's categories.
     */
    private static LiveTvActivity openFromHome() throws Exception {
        HomeFragment home = mainPage(openMain(), HomeFragment.class);
        home.getView().findViewById(R.id.home_channel_more).performClick();
        LiveTvActivity screen = Robolectric.buildActivity(LiveTvActivity.class, nextStarted()).setup().get();
        waitFor(() -> screen.loadingBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void theCategoriesShowWithTheirChannelsAChannelPlaysAndMoreOpensTheCategory() throws Exception {
        LiveTvActivity screen = openFromHome();
        assertEquals(3, screen.adapter.getItemCount());
        View news = cell(screen.recyclerView, 0);
        // The first category's own channel list is the section_list inside its cell, and it holds
        // two channels.
        assertEquals(2, ((RecyclerView) news.findViewById(R.id.section_list)).getAdapter().getItemCount());
        tapText(news, "News Two");
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("m3u8", play.getStringExtra("stream_Type"));
        assertEquals("News Two", play.getStringExtra("stream_title"));

        // The third cell (index 2) is the category whose id is "3", as the extras of the started
        // intent show.
        cell(screen.recyclerView, 2).findViewById(R.id.section_more).performClick();
        Intent category = nextStarted();
        assertEquals(ItemTVActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("id"));
        assertEquals("سرگرمی", category.getStringExtra("title"));
    }

    @Test
    public void refreshLoadsAgainAndAFailureOrOfflineShowsTheMessage() throws Exception {
        LiveTvActivity screen = openFromHome();
        pull(screen.swipeRefresh);
        waitFor(() -> !screen.swipeRefresh.isRefreshing());
        assertEquals(3, screen.adapter.getItemCount());
        // After the server goes down, a refresh shows the content layout with the load-error text.
        // It waits for that because the failure arrives asynchronously.
        serverDown();
        pull(screen.swipeRefresh);
        waitFor(() -> screen.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.live_tv_load_error), screen.text.getText().toString());
        offline();
        pull(screen.swipeRefresh);
        // Offline, the checks run straight after the pull with no wait, and the adapter is emptied
        // to zero items.
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(app().getString(R.string.no_internet_connection), screen.text.getText().toString());
    }
}
