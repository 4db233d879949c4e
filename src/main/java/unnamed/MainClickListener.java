/*
 * Two main-screen actions share this listener, picked by the kind given at construction.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.MainActivity;

/**
 * The main screen's clicks: kind 0, the search bar, shows the search page; 1, the exit dialog's
 * exit button, closes the app.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Page 3 is the search page in MainPagerAdapter's order.
                activity.viewPager.setCurrentItem(3);
                return;
            default:
                // finishAffinity closes every activity of this task below MainActivity as well;
                // any kind other than 0 ends up here.
                activity.finishAffinity();
                return;
        }
    }
}
