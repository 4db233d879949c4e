/*
 * Checks the JadvalpakhshFragment page inside MainActivity. It loads its list only when its
 * bottom-navigation tab is selected, seven day tabs each swap the list, a poster opens details,
 * and a refresh returns to the first tab. Lists are compared as comma-joined ids built by the ids
 * helper.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ir.zenvovia.dl.fragments.JadvalpakhshFragment;

import org.junit.Test;

public class JadvalpakhshFragmentTest extends BrowseTestBase {

    private static String ids(JadvalpakhshFragment page) {
        StringBuilder s = new StringBuilder();
        // Joins the ids in list order with commas; for example, 13 followed by 1 gives 13,1.
        for (int i = 0; i < page.list.size(); i++) s.append(i == 0 ? "" : ",").append(page.list.get(i).getId());
        return s.toString();
    }

    @Test
    public void theWeekLoadsWhenFirstShownSaturdayFirstEachTabShowsItsDayAndAPosterOpensDetails() throws Exception {
        MainActivity main = openMain();
        JadvalpakhshFragment page = mainPage(main, JadvalpakhshFragment.class);
        unnamed.HomeFragment home = mainPage(main, unnamed.HomeFragment.class);
        // Waiting for the home page first lets MainActivity's startup loading settle. After that,
        // the still-visible shimmer and the empty list show that this page has not loaded on its
        // own.
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.shimmer_lay.getVisibility());
        assertTrue(page.list.isEmpty());

        main.bottomNav.setSelectedItemId(R.id.navigation_schedule);
        waitFor(() -> page.shimmer_lay.getVisibility() == View.GONE);
        assertEquals("13,1", ids(page));
        String[] week = {"13,1", "14,2", "15,13", "16,3", "17,14", "13,5,10", "16,6"};
        int[] tabs = {R.id.tab1_t, R.id.tab2_t, R.id.tab3_t, R.id.tab4_t, R.id.tab5_t, R.id.tab6_t, R.id.tab7_t};
        // Tabs are clicked from the seventh back to the first, so each click must change the list,
        // and the last click leaves tab 1 with title 13 first for the poster check.
        for (int i = tabs.length - 1; i >= 0; i--) {
            page.getView().findViewById(tabs[i]).performClick();
            assertEquals(week[i], ids(page));
        }
        cell(page.recyclerView, 0).findViewById(R.id.img_show_poster_item).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("13", details.getStringExtra("id"));
        assertEquals("tvseries", details.getStringExtra("vType"));
    }

    @Test
    public void refreshLoadsTheWeekAgainAndAFailureShowsTheErrorAndTheEmptyPanel() throws Exception {
        MainActivity main = openMain();
        JadvalpakhshFragment page = mainPage(main, JadvalpakhshFragment.class);
        main.bottomNav.setSelectedItemId(R.id.navigation_schedule);
        waitFor(() -> page.list.size() == 2);
        // Moving to tab 6 first shows that a refresh resets the selection: the list returns to tab
        // 1's ids, and only tab 1 keeps the accent colour.
        page.getView().findViewById(R.id.tab6_t).performClick();
        pull(page.swipeRefreshLayout);
        waitFor(() -> !page.swipeRefreshLayout.isRefreshing());
        assertEquals("13,1", ids(page));
        int accent = app().getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) page.getView().findViewById(R.id.tab1)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) page.getView().findViewById(R.id.tab6)).getCurrentTextColor());

        serverDown();
        pull(page.swipeRefreshLayout);
        // On failure the coordinatorLayout panel shows, the list is emptied and the fetch_error
        // toast appears.
        waitFor(() -> page.coordinatorLayout.getVisibility() == View.VISIBLE);
        assertTrue(page.list.isEmpty());
        assertToast(app().getString(R.string.fetch_error));
    }
}
