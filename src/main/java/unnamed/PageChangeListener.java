/*
 * Converts the page the pager shows into the matching bottom-navigation item id and checks that
 * item, so swiping between pages keeps the menu in step.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import ir.zenvovia.dl.MainActivity;

/**
 * Keeps the bottom navigation on the page the pager shows (the reverse of MainNavigationListener).
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int itemId;
        switch (position) {
            case 0:
                itemId = 2131361815;
                break;
            case 1:
                itemId = 2131362004;
                break;
            case 2:
                itemId = 2131362299;
                break;
            case 3:
                itemId = 2131362589;
                break;
            // Position 4 and any other value check the item that MainNavigationListener sends to
            // page 4.
            default:
                itemId = 2131362247;
                break;
        }
        // findItem gives null for an id missing from the menu, and setChecked would then throw.
        activity.bottomNav.getMenu().findItem(itemId).setChecked(true);
    }
}
