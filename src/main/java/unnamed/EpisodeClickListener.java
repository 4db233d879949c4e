/*
 * Starts playback when an episode row or its play icon is tapped, once the shared mayWatch gate
 * passes with the free-app switch. EpisodeActionListener reuses the same gate with the download
 * switch. holder, model and position go unchanged to the adapter's playEpisode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.models.EpiModel;

/**
 * An episode row (kind 0) or its play icon (kind 1): the episode plays behind mayWatch's gate,
 * with the app-wide free mode as its switch.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeListAdapter adapter;
    public final EpisodeViewHolder holder;
    public final EpiModel model;
    public final int position;
    public final int kind;

    public EpisodeClickListener(EpisodeListAdapter adapter, EpisodeViewHolder holder, EpiModel model, int position, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is not read, so the row and its play icon behave the same.
        if (mayWatch(adapter.detailsActivity, "IS_APP_FREE")) {
            adapter.playEpisode(holder, model, position);
        }
    }

    /**
     * The gate before an episode plays or downloads: true for a logged-in user when the app-wide
     * switch freeKey is "1", the title is free, or a subscription is active with the permission.
     * Otherwise a guest is sent to the login, the permission is asked for, or the
     * need-subscription dialog shows.
     */
    static boolean mayWatch(DetailsActivity activity, String freeKey) {
        // Login is checked before either free switch, so even a free title or free mode needs a
        // logged-in user.
        if (!activity.preferences.getBoolPref("LOGGED")) {
            CardToastHelper.showMessage(activity, "برای دسترسی به محتوا باید وارد حساب خود شوید.", false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(2130772011, 2130772013);
        } else if (activity.preferences.getStringPref(freeKey).equals("1") || DetailsActivity.isFree) {
            return true;
        } else if (DetailsActivity.isSubscriptionActive()) {
            if (PermissionHelper.hasPermission(activity)) {
                return true;
            }
            // Asking for the permission still returns false, so the user has to tap again after
            // granting it.
            PermissionHelper.requestPermission(activity);
        } else {
            activity.showConfirmDialog();
        }
        return false;
    }
}
