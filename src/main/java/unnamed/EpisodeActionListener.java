package unnamed;

import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.models.EpiModel;

/**
 * Buttons of an episode row. Kind 1 downloads: it needs a logged-in user, then the app-wide free
 * download, a free title, or an active subscription with the permission, else the
 * need-subscription dialog shows; an embedded stream cannot be downloaded. Kind 0 is the subtitle
 * button, which the row keeps hidden.
 */
public final class EpisodeActionListener implements View.OnClickListener {
    public final EpisodeListAdapter adapter;
    public final EpiModel model;
    public final int kind;

    public EpisodeActionListener(EpisodeListAdapter adapter, EpiModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 1) {
            return;
        }
        DetailsActivity activity = adapter.detailsActivity;
        if (!activity.preferences.getBoolPref("LOGGED")) {
            CardToastHelper.showMessage(activity, "برای دسترسی به محتوا باید وارد حساب خود شوید.", false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(2130772011, 2130772013);
        } else if (activity.preferences.getStringPref("IS_DOWNLOAD_FREE").equals("1") || DetailsActivity.isFree) {
            download(activity);
        } else if (DetailsActivity.isSubscriptionActive()) {
            if (PermissionHelper.hasPermission(activity)) {
                download(activity);
            } else {
                PermissionHelper.requestPermission(activity);
            }
        } else {
            activity.showConfirmDialog();
        }
    }

    private void download(DetailsActivity activity) {
        if (model.getServerType().equalsIgnoreCase("embed")) {
            CardToastHelper.showMessage(activity, "این فایل قابل دانلود نیست.", false);
        } else {
            activity.showDownloadOptions(model.getStreamURL());
        }
    }
}
