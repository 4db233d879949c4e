/*
 * Maps a selected bottom-navigation item to a pager page by comparing the item's id. It is the
 * counterpart of PageChangeListener, which maps pages back to items, and its page numbers follow
 * MainPagerAdapter's order.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.zenvovia.dl.MainActivity;

/**
 * The bottom navigation of the main screen: each item shows its page (the table TaggedDelegate's
 * menu callback inlines).
 */
public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 2131362247) {
            activity.viewPager.setCurrentItem(4);
        } else if (itemId == 2131362004) {
            activity.viewPager.setCurrentItem(1);
        } else if (itemId == 2131362589) {
            activity.viewPager.setCurrentItem(3);
        } else if (itemId == 2131362299) {
            activity.viewPager.setCurrentItem(2);
        } else if (itemId == 2131361815) {
            activity.viewPager.setCurrentItem(0);
        }
        // Returning true even for an id matched by no branch lets the navigation view mark that
        // item selected while the page stays the same.
        return true;
    }
}
