/*
 * Builds the main screen's pages for the ViewPager, creating a fresh fragment on each getItem
 * call.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.zenvovia.dl.fragments.JadvalpakhshFragment;

/**
 * The five pages of the main screen: 0 account, 1 genres, 2 schedule, 3 search, 4 home (the first
 * page shown). Pages learn they are shown through setUserVisibleHint.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older visibility callback instead of holding
        // off-screen pages at the STARTED lifecycle state.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AccountFragment();
            case 1:
                return new GenreListFragment();
            case 2:
                return new JadvalpakhshFragment();
            case 3:
                return new SearchFragment();
            // Position 4 and any position outside 0 to 3 return HomeFragment, and getCount keeps
            // positions within 0 to 4.
            default:
                return new HomeFragment();
        }
    }
}
