package ir.zenvovia.dl;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.nav_fragments.FavoriteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AccountFragment;

public class FavoriteFragmentTest extends BrowseTestBase {

    private static void logIn(String userId) {
        app().getSharedPreferences("status_app", Context.MODE_PRIVATE).edit()
                .putString("USER_COLUMN_USER_ID", userId).putBoolean("LOGGED", true).commit();
    }

    private static FavoriteFragment open() throws Exception {
        FavoriteFragment screen = Robolectric.buildActivity(FavoriteFragment.class).setup().get();
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE && !screen.swipeRefreshLayout.isRefreshing()
                && (!screen.items.isEmpty() || screen.noInternetLayout.getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void theAccountPagesFavouritesListsTheAccountsTitlesAndAPosterOpensDetails() throws Exception {
        String userId = server.userId("test@example.org");
        server.addFavourite(userId, "1");
        server.addFavourite(userId, "13");
        logIn(userId);
        MainActivity main = openMain();
        main.bottomNav.setSelectedItemId(R.id.navigation_account);
        mainPage(main, AccountFragment.class).getView().findViewById(R.id.entry_favorites).performClick();
        Intent started = nextStarted();
        assertEquals(FavoriteFragment.class.getName(), started.getComponent().getClassName());

        FavoriteFragment screen = open();
        assertEquals(2, screen.adapter.getItemCount());
        cell(screen.recyclerView, 0).findViewById(R.id.img_show_poster_item).performClick();
        Intent details = nextStarted();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("13", details.getStringExtra("id"));
        assertEquals("tvseries", details.getStringExtra("vType"));

        pull(screen.swipeRefreshLayout);
        waitFor(() -> !screen.swipeRefreshLayout.isRefreshing());
        assertEquals(2, screen.adapter.getItemCount());
    }

    @Test
    public void manyFavouritesComeInPages() throws Exception {
        String userId = server.addUser("Many", "many@example.org", "many", "09120000001", "123456");
        for (int id = 1; id <= 16; id++) server.addFavourite(userId, String.valueOf(id));
        logIn(userId);
        FavoriteFragment screen = open();
        assertEquals(15, screen.items.size());
        scrollToEnd(screen.recyclerView);
        waitFor(() -> screen.items.size() == 16 && !screen.isLoading);
        assertEquals(View.GONE, screen.noInternetLayout.getVisibility());
    }

    @Test
    public void anAccountWithNoneNoAccountOrNoServerShowsItsText() throws Exception {
        logIn(server.addUser("None", "none@example.org", "none", "09120000002", "123456"));
        FavoriteFragment none = open();
        assertEquals(View.VISIBLE, none.noInternetLayout.getVisibility());
        assertEquals(" چیزی پیدا نشد", none.noContentText.getText().toString());

        serverDown();
        assertEquals(View.VISIBLE, open().noInternetLayout.getVisibility());
        assertToast(app().getString(R.string.favorite_remove_failed));

        app().getSharedPreferences("status_app", Context.MODE_PRIVATE).edit().clear().commit();
        FavoriteFragment guest = open();
        assertEquals(app().getString(R.string.havNotLogin), guest.noContentText.getText().toString());
    }
}
