/*
 * Maps a destination number fixed at construction to a screen class and starts it from the
 * fragment, with the stored animation bundle as options. Destination 5 and any unlisted value open
 * Activitywhatch. requireContext throws when the fragment is no longer attached, so a click after
 * detaching fails instead of starting a screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.zenvovia.dl.InviteActivity;
import ir.zenvovia.dl.LiveTvActivity;
import ir.zenvovia.dl.ProfileActivity;
import ir.zenvovia.dl.SettingsActivity;
import ir.zenvovia.dl.nav_fragments.Activitywhatch;
import ir.zenvovia.dl.nav_fragments.FavoriteFragment;

/**
 * Account page entries that open a screen: 0 live TV, 1 settings, 2 favourites, 3 profile,
 * 4 invite, 5 continue watching; with the page's screen animation.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final Bundle animation;
    public final int destination;

    public NavigationClickListener(AccountFragment fragment, Bundle animation, int destination) {
        this.fragment = fragment;
        this.animation = animation;
        this.destination = destination;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        switch (this.destination) {
            case 0:
                screen = LiveTvActivity.class;
                break;
            case 1:
                screen = SettingsActivity.class;
                break;
            case 2:
                screen = FavoriteFragment.class;
                break;
            case 3:
                screen = ProfileActivity.class;
                break;
            case 4:
                screen = InviteActivity.class;
                break;
            default:
                screen = Activitywhatch.class;
                break;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), screen), animation);
    }
}
