/*
 * CountryFragment is an activity here, listing countries by default or collections when the title
 * extra is collection. Each test opens it, waits for the first load, and checks that a tapped
 * entry starts ItemMovieActivity with the entry's type, id and title. The second test also covers
 * pull-to-refresh. A working server gives the same three entries again, while a server that is
 * down empties the list and shows the connection error.
 */
package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.nav_fragments.CountryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.HomeFragment;

public class CountryFragmentTest extends BrowseTestBase {

    private static CountryFragment open(Intent intent) throws Exception {
        CountryFragment screen = Robolectric.buildActivity(CountryFragment.class, intent).setup().get();
        // The bottom progress layout going away is taken to mean the first load has finished.
        waitFor(() -> screen.bottomProgressLayout.getVisibility() == View.GONE);
        return screen;
    }

    private static void assertOpensList(String type, String id, String title) throws Exception {
        Intent list = nextStarted();
        assertEquals(ItemMovieActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(type, list.getStringExtra("type"));
        assertEquals(id, list.getStringExtra("id"));
        assertEquals(title, list.getStringExtra("title"));
    }

    @Test
    public void theHomeCountriesMoreListsTheCountriesAndACountryOpensItsTitles() throws Exception {
        HomeFragment home = mainPage(openMain(), HomeFragment.class);
        // Opened the way a user opens it, from the home page's more button, so the intent under
        // test is the one the app builds.
        home.getView().findViewById(R.id.home_country_more).performClick();
        CountryFragment screen = open(nextStarted());
        assertEquals("کشور ها", screen.getSupportActionBar().getTitle());
        assertEquals(4, screen.adapter.getItemCount());
        tapText(screen.recyclerView, "فرانسه");
        // A country opens its titles as type country with its own id.
        assertOpensList("country", "4", "فرانسه");
    }

    @Test
    public void theCollectionsListOpensACollectionAndRefreshLoadsAgainOrShowsTheError() throws Exception {
        CountryFragment screen = open(new Intent(app(), CountryFragment.class).putExtra("title", "collection"));
        assertEquals("کالکشن ها", screen.getSupportActionBar().getTitle());
        assertEquals(3, screen.adapter.getItemCount());
        tapText(screen.recyclerView, "کلاسیک");
        assertOpensList("collection", "3", "کلاسیک");

        // A refresh against the working server must end with the spinner off and the same three
        // entries.
        pull(screen.swipeRefreshLayout);
        waitFor(() -> !screen.swipeRefreshLayout.isRefreshing());
        assertEquals(3, screen.adapter.getItemCount());
        // After serverDown later requests fail, so the next refresh takes the error path and
        // leaves the list empty.
        serverDown();
        pull(screen.swipeRefreshLayout);
        waitFor(() -> screen.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(app().getString(R.string.connection_error), screen.noContentText.getText().toString());
    }
}
