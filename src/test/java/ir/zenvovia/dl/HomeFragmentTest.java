/*
 * Exercises the home page inside MainActivity. Each test opens the page and waits for the loading
 * view to hide, then checks the slider, the country, collection and channel rows, and the section
 * list built from the server's data. Taps go through tapText or performClick. assertOpens then
 * pops the next started intent and checks its target class and one string extra, which pairs each
 * tap with the intent it started. Later tests change the slider setting, the login preferences or
 * connectivity, and check the hidden slider, the login redirect and the error states.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import unnamed.HomeFragment;

public class HomeFragmentTest extends BrowseTestBase {

    private HomeFragment openHome() throws Exception {
        HomeFragment home = mainPage(openMain(), HomeFragment.class);
        // The loading view going GONE is the one readiness signal here; the content, error and
        // slider layouts are checked only after it.
        waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        return home;
    }

    private static Intent assertOpens(Class<?> screen, String extra, String value) throws Exception {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
        // The intent is returned so that callers can check further extras, such as the collection
        // id or the stream title.
        return next;
    }

    private static RecyclerView list(HomeFragment home, int id) {
        // Rows are found by view id inside the fragment's own view, so this needs the fragment's
        // view to exist already.
        return home.getView().findViewById(id);
    }

    @Test
    public void theHomePageShowsTheServersSlidesRowsChannelsAndSections() throws Exception {
        HomeFragment home = openHome();
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
        assertEquals(View.GONE, home.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, home.sliderLayout.getVisibility());
        // The slider's first child is its ViewPager, and that pager's adapter count is the number
        // of slides, here 5.
        assertEquals(5, ((ViewPager) ((ViewGroup) home.sliderView).getChildAt(0)).getAdapter().getCount());
        assertEquals(4, list(home, R.id.home_country_list).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.home_collection_list).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.home_channel_list).getAdapter().getItemCount());
        RecyclerView sections = list(home, R.id.home_sections);
        assertEquals(5, sections.getAdapter().getItemCount());
        View first = cell(sections, 0);
        assertEquals("جدیدترین فیلم\u200cها", ((android.widget.TextView) first.findViewById(R.id.section_title)).getText().toString());
        assertEquals(15, ((RecyclerView) first.findViewById(R.id.section_list)).getAdapter().getItemCount());
    }

    @Test
    public void aSlideActsOnItsActionType() throws Exception {
        HomeFragment home = openHome();
        ViewPager slides = (ViewPager) ((ViewGroup) home.sliderView).getChildAt(0);
        String[] titles = {"ستاره\u200cهای سرگردان", "خانه پدری", "علمی تخیلی", "ایران", "قوانین"};
        for (int i = 0; i < titles.length; i++) {
            // Switching pages without smooth scrolling makes slide i current at once, so tapText
            // finds its title in the laid-out page.
            slides.setCurrentItem(i, false);
            tapText(slides, titles[i]);
            Intent next = nextStarted();
            // The expected action by slide: 0 opens movie 10, 1 opens series 13, 2 lists genre 4,
            // 3 lists country 1, and 4 opens the terms page in WebViewActivity.
            switch (i) {
                case 0: assertEquals("movie", next.getStringExtra("vType")); assertEquals("10", next.getStringExtra("id")); break;
                case 1: assertEquals("tvseries", next.getStringExtra("vType")); assertEquals("13", next.getStringExtra("id")); break;
                case 2: assertEquals("genre", next.getStringExtra("type")); assertEquals("4", next.getStringExtra("id")); break;
                case 3: assertEquals("country", next.getStringExtra("type")); assertEquals("1", next.getStringExtra("id")); break;
                default: assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                    assertTrue(next.getStringExtra("url").endsWith("/media/pages/terms.html"));
            }
        }
    }

    @Test
    public void withMandatoryLoginAGuestsFilmSlideOpensTheLoginInANewTask() throws Exception {
        HomeFragment home = openHome();
        // The mandatory-login flag is set only after the page has loaded, so the test passes only
        // if the flag is checked at tap time. A guest who taps a film slide then gets
        // LoginActivity with no id extra and the new-task flag set.
        app().getSharedPreferences("status_app", 0).edit().putBoolean("CONFIG_COLUMN_MANDATORY_LOGIN", true).commit();
        tapText(((ViewGroup) home.sliderView).getChildAt(0), "ستاره\u200cهای سرگردان");
        Intent next = assertOpens(LoginActivity.class, "id", null);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aCountryOrCollectionOpensItsListAndAChannelPlays() throws Exception {
        HomeFragment home = openHome();
        tapText(list(home, R.id.home_country_list), "ایران");
        assertOpens(ItemMovieActivity.class, "type", "country");
        tapText(list(home, R.id.home_collection_list), "خانوادگی");
        assertEquals("2", assertOpens(ItemMovieActivity.class, "type", "collection").getStringExtra("id"));
        tapText(list(home, R.id.home_channel_list), "خبر یک");
        // The first channel plays as HLS in PlayerActivity with its own title and URL, while the
        // third opens WebPlayActivity with its URL, so these two channels are routed to different
        // players.
        Intent play = assertOpens(PlayerActivity.class, "stream_Type", "hls");
        assertEquals("خبر یک", play.getStringExtra("stream_title"));
        assertEquals(home.channels.get(0).getStreamUrl(), play.getStringExtra("stream_url"));
        tapText(list(home, R.id.home_channel_list), "نمایش");
        assertOpens(WebPlayActivity.class, "url", home.channels.get(2).getStreamUrl());
    }

    @Test
    public void aSectionsMoreOpensItsListAndAPosterOpensDetails() throws Exception {
        HomeFragment home = openHome();
        RecyclerView sections = list(home, R.id.home_sections);
        // These are the type and id that each section's more button sends, in section order. The
        // newest-movies section sends no id, and the country section sends a name rather than a
        // number.
        String[][] expected = {{"movie", null}, {"series", "1"}, {"genrehome", "1"}, {"country", "ایرانی"}};
        for (int i = 0; i < expected.length; i++) {
            cell(sections, i).findViewById(R.id.section_more).performClick();
            assertEquals(expected[i][1], assertOpens(ItemMovieActivity.class, "type", expected[i][0]).getStringExtra("id"));
        }
        RecyclerView posters = cell(sections, 1).findViewById(R.id.section_list);
        cell(posters, 0).performClick();
        Intent details = assertOpens(DetailsActivity.class, "vType", "tvseries");
        // The first poster of section 1 opens details as a series, for the first item of
        // genreSections at index 1.
        assertEquals(home.genreSections.get(1).getList().get(0).getId(), details.getStringExtra("id"));
    }

    @Test
    public void aDisabledSliderIsHidden() throws Exception {
        // The slider setting is held on the server object, so the finally block restores image
        // even when the assertion fails and later tests still see the slider.
        server.setSliderType("disable");
        try {
            assertEquals(View.GONE, openHome().sliderLayout.getVisibility());
        } finally {
            server.setSliderType("image");
        }
    }

    @Test
    public void refreshLoadsAgainAndWithoutAServerShowsTheError() throws Exception {
        HomeFragment home = openHome();
        pull(home.swipeRefreshLayout);
        waitFor(() -> !home.swipeRefreshLayout.isRefreshing());
        assertEquals(4, home.countries.size());
        assertEquals(5, home.genreSections.size());

        // With the server down, a refresh must swap the content for the error layout and empty the
        // country list rather than keep stale rows.
        serverDown();
        pull(home.swipeRefreshLayout);
        waitFor(() -> home.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.contentLayout.getVisibility());
        assertEquals(0, home.countries.size());

        // Offline is expected to be caught during the pull itself: the connection_error text is
        // read with no wait, and no activity may have been started.
        offline();
        pull(home.swipeRefreshLayout);
        assertEquals(app().getString(R.string.connection_error), home.errorText.getText().toString());
        assertNull(shadowNext());
    }

    private static Intent shadowNext() {
        // Reads the next started intent straight from Robolectric's shadow of the application;
        // null means nothing was launched.
        return org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
    }
}
