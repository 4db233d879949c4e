/*
 * Only kind 1 acts, and only after mayWatch passes with the download switch. A stream whose server
 * type is "embed" (in any letter case) gets an error toast, and any other stream URL goes to the
 * activity's download options.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.models.EpiModel;

/**
 * Buttons of an episode row. Kind 1 downloads, behind EpisodeClickListener's gate with the
 * app-wide free download switch; an embedded stream cannot be downloaded. Kind 0 is the subtitle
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
        DetailsActivity activity = adapter.detailsActivity;
        // Kind 0 returns before the gate, so the hidden subtitle button never triggers a login
        // screen, a permission request or a dialog.
        if (kind != 1 || !EpisodeClickListener.mayWatch(activity, "IS_DOWNLOAD_FREE")) {
            return;
        }
        if (model.getServerType().equalsIgnoreCase("embed")) {
            CardToastHelper.showMessage(activity, "این فایل قابل دانلود نیست.", false);
        } else {
            activity.showDownloadOptions(model.getStreamURL());
        }
    }
}
