/*
 * Drives the search page the way a person reaches it, through the splash and then the main screen.
 * Each test sets the query text, the genre and country list dialogs, or the year and IMDb range
 * sliders, then presses search. The search helper waits for the progress view to hide before the
 * adapter is read. The expected counts come from the fixed catalogue the server returns. The last
 * test checks paging: 15 items first, 21 after one scroll, and then lastPage once no more arrive.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.RangeSlider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SearchFragment;

public class SearchFragmentTest extends BrowseTestBase {

    /** The search page as a person reaches it: through the splash, which loads the filter lists. */
    private SearchFragment openSearch() throws Exception {
        // The splash is built first because it loads the filter lists. The intent it starts is
        // then used to build the main screen, so the main screen gets the same extras.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        main.findViewById(R.id.button25).performClick();
        // Tapping button25 must move the pager to page 3, the page mainPage then takes the
        // fragment from.
        assertEquals(3, main.viewPager.getCurrentItem());
        return mainPage(main, SearchFragment.class);
    }

    private static void search(SearchFragment page, String query) throws Exception {
        page.queryInput.setText(query);
        page.getView().findViewById(R.id.search_button).performClick();
        // A hidden progress view is the sign that the answer has been applied; waitFor fails after
        // 10 s if it never hides.
        waitFor(() -> page.progressView.getVisibility() == View.GONE);
    }

    private static void choose(SearchFragment page, int button, int entry) {
        page.getView().findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list entry with no view, using entry as both position and id. Entry 0 is used
        // later to put a filter back to its unfiltered choice.
        dialog.getListView().performItemClick(null, entry, entry);
    }

    @Test
    public void aWordShowsItsMatchesAResultOpensDetailsAndNoMatchShowsTheEmptyView() throws Exception {
        SearchFragment page = openSearch();
        search(page, "ست");
        assertEquals(2, page.resultsAdapter.getItemCount());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        tapText(page.resultContainer, "ماجراهای پرستو");
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("16", details.getStringExtra("id"));
        assertEquals("tvseries", details.getStringExtra("vType"));

        search(page, "xyz");
        assertEquals(0, page.resultsAdapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }

    @Test
    public void theGenreCountryYearAndImdbFiltersNarrowTheResults() throws Exception {
        SearchFragment page = openSearch();
        choose(page, R.id.search_genre_button, 4);
        assertEquals("علمی تخیلی", ((android.widget.TextView) page.getView().findViewById(R.id.search_genre_label)).getText().toString());
        // An empty query searches by the chosen filters alone: genre entry 4 gives 4 results, and
        // adding country entry 4 narrows them to 1.
        search(page, "");
        assertEquals(4, page.resultsAdapter.getItemCount());
        choose(page, R.id.search_country_button, 4);
        search(page, "");
        assertEquals(1, page.resultsAdapter.getItemCount());
        // Resetting both lists to entry 0 leaves the year range of 2020 to 2022 as the only
        // filter, which gives 7.
        choose(page, R.id.search_genre_button, 0);
        choose(page, R.id.search_country_button, 0);
        ((RangeSlider) page.getView().findViewById(R.id.search_year_slider)).setValues(2020f, 2022f);
        search(page, "");
        assertEquals(7, page.resultsAdapter.getItemCount());
        ((RangeSlider) page.getView().findViewById(R.id.search_imdb_slider)).setValues(8f, 10f);
        search(page, "");
        assertEquals(1, page.resultsAdapter.getItemCount());
    }

    @Test
    public void theListsEndLoadsTheNextPageWithTheSameInputsUntilTheLast() throws Exception {
        SearchFragment page = openSearch();
        search(page, "");
        assertEquals(15, page.resultsAdapter.getItemCount());
        scrollToEnd(page.resultContainer);
        waitFor(() -> page.resultsAdapter.getItemCount() == 21);
        scrollToEnd(page.resultContainer);
        // The second scroll adds nothing, so the wait is on lastPage rather than on the count,
        // which stays at 21.
        waitFor(() -> page.lastPage);
        assertEquals(21, page.resultsAdapter.getItemCount());
    }
}
