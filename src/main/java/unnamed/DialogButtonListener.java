/*
 * Handles two details-screen dialog buttons. Each constructor fills the fields that one kind
 * needs, the check box or the URL, and leaves the other null.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Details-screen dialog buttons. Kind 1 (resume dialog): start over, remembering that choice when
 * the box is ticked. Kind 3 (download options): open the link in an outside app.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final CheckBox checkBox;
    public final Dialog dialog;
    public final String url;
    public final int kind;

    public DialogButtonListener(DetailsActivity activity, CheckBox checkBox, Dialog dialog, int kind) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
        this.url = null;
        this.kind = kind;
    }

    public DialogButtonListener(DetailsActivity activity, Dialog dialog, String url, int kind) {
        this.activity = activity;
        this.checkBox = null;
        this.dialog = dialog;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 1 needs the check-box constructor.
            case 1:
                if (checkBox.isChecked()) {
                    // The preference is written before playback starts, so the choice holds for
                    // later resumes; 2 is stored under VIDEO_RESUME.
                    activity.preferences.putIntPref(2, "VIDEO_RESUME");
                }
                dialog.dismiss();
                // 0L starts the title from its beginning rather than from the saved point.
                activity.startPlayBack(0L);
                return;
            // Every kind other than 1 opens url, so it needs the URL constructor.
            default:
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    CardToastHelper.showMessage(activity, "برنامه ای برای باز کردن لینک پیدا نشد", false);
                }
        }
    }
}
