/*
 * Serves as a pull-to-refresh listener and, for one kind, as a window-insets listener. The kind
 * fixed at construction picks both the cast of target and the branch, and unknown kinds do
 * nothing. Each refresh branch empties its list and notifies the adapter before checking the
 * network, so old rows are gone while the new load runs. On every path that starts no load, the
 * branch stops the refresh spinner itself.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.zenvovia.dl.ActiveDeviceActivity;
import ir.zenvovia.dl.ItemMovieActivity;
import ir.zenvovia.dl.ItemTVActivity;
import ir.zenvovia.dl.R;
import ir.zenvovia.dl.nav_fragments.FavoriteFragment;
import ir.zenvovia.dl.utils.NetworkInst;

/**
 * Pull-to-refresh of several screens, by kind. Kind 0: the active-devices list loads again, or
 * shows the offline message. Kinds 19, 20 and 28: ItemMovieActivity, ItemTVActivity and
 * FavoriteFragment load their first page again.
 */
public final class ViewFocusRunnable implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ViewFocusRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0: {
                ActiveDeviceActivity activity = (ActiveDeviceActivity) this.target;
                activity.devices.clear();
                activity.adapter.notifyDataSetChanged();
                // Loading needs both a network and a user id; if either is missing, control falls
                // through to the error panel below.
                if (new NetworkInst(activity).isNetworkAvailable() && activity.userId != null) {
                    activity.errorLayout.setVisibility(View.GONE);
                    // The spinner is left on here; the device-list test asserts it is off once the
                    // reloaded rows arrive.
                    activity.loadDevices(activity.userId);
                    return;
                }
                activity.swipeRefresh.setRefreshing(false);
                // A null user id shows the licence error even when offline, because the ternary
                // checks the id and not the network; only with an id present does the network
                // message appear.
                activity.messageText.setText(activity.getString(activity.userId == null ? R.string.error_license : R.string.error_network));
                activity.emptyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Kinds 19, 20 and 28: the paged lists start again from page 1.
            case 19: {
                ItemMovieActivity activity = (ItemMovieActivity) this.target;
                // The page goes back to 1 and hasLoaded is cleared before the load, so paging
                // restarts with the emptied list.
                activity.page = 1;
                activity.hasLoaded = false;
                activity.items.clear();
                activity.adapter.notifyDataSetChanged();
                activity.noInternetLayout.setVisibility(View.GONE);
                if (new NetworkInst(activity).isNetworkAvailable()) {
                    activity.loadMovies(activity.page, activity.itemType);
                    return;
                }
                // The offline text is written inline here, not read from a string resource as in
                // kinds 0 and 28.
                activity.messageText.setText("به اینترنت متصل نیستید");
                activity.noInternetLayout.setVisibility(View.VISIBLE);
                activity.swipeRefresh.setRefreshing(false);
                return;
            }
            case 20: {
                ItemTVActivity activity = (ItemTVActivity) this.target;
                // Same reset as kind 19, for the channel list, which loads without an item type.
                activity.page = 1;
                activity.hasLoaded = false;
                activity.channels.clear();
                activity.adapter.notifyDataSetChanged();
                activity.noInternetLayout.setVisibility(View.GONE);
                if (new NetworkInst(activity).isNetworkAvailable()) {
                    activity.loadChannels(activity.page);
                    return;
                }
                activity.messageText.setText("به اینترنت متصل نیستید");
                activity.noInternetLayout.setVisibility(View.VISIBLE);
                activity.swipeRefresh.setRefreshing(false);
                return;
            }
            case 28: {
                FavoriteFragment activity = (FavoriteFragment) this.target;
                activity.page = 1;
                activity.items.clear();
                activity.adapter.notifyDataSetChanged();
                activity.noInternetLayout.setVisibility(View.GONE);
                // Three outcomes are tried in order: offline, then no user (a null or empty id),
                // then a load. The first two set their message and share the ending below.
                if (!new NetworkInst(activity).isNetworkAvailable()) {
                    activity.noContentText.setText(activity.getString(R.string.no_internet_connection));
                } else if (activity.userId == null || activity.userId.isEmpty()) {
                    activity.noContentText.setText(activity.getString(R.string.havNotLogin));
                } else {
                    activity.loadFavorites(activity.page, activity.userId);
                    return;
                }
                // Reached only on the two failure paths, which stop the spinner and show the panel
                // with the message just set.
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.noInternetLayout.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 8: the comments dialog's card (target) is padded at the bottom by the keyboard's height,
     * so the input box stays above it.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Every other kind passes the insets through unchanged.
        if (kind == 8) {
            View card = (View) target;
            // The larger of the keyboard and system-bar bottom insets is used, so with the
            // keyboard closed the card still clears the navigation bar. For example, a keyboard of
            // 800 px and a bar of 48 px give 800, and a closed keyboard gives 48.
            int bottom = Math.max(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            card.setPadding(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), bottom);
        }
        // The insets are returned as received, not consumed.
        return insets;
    }
}
