package unnamed;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.models.EpiModel;

/**
 * An episode row (kind 0) or its play icon (kind 1). Playing needs, in this order: a logged-in
 * user, then the app-wide free mode, a free title, or an active subscription with the permission;
 * otherwise the need-subscription dialog shows.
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
        DetailsActivity activity = adapter.detailsActivity;
        if (!activity.preferences.getBoolPref("LOGGED")) {
            CardToastHelper.showMessage(activity, "برای دسترسی به محتوا باید وارد حساب خود شوید.", false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(2130772011, 2130772013);
        } else if (activity.preferences.getStringPref("IS_APP_FREE").equals("1") || DetailsActivity.isFree) {
            adapter.playEpisode(holder, model, position);
        } else if (DetailsActivity.isSubscriptionActive()) {
            if (PermissionHelper.hasPermission(activity)) {
                adapter.playEpisode(holder, model, position);
            } else {
                PermissionHelper.requestPermission(activity);
            }
        } else {
            activity.showConfirmDialog();
        }
    }
}
