/*
 * Dismisses the resume dialog and starts playback at the position captured when the dialog was
 * built.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import ir.zenvovia.dl.DetailsActivity;

/**
 * Resume dialog: continue from the saved position, remembering that choice when the box is
 * ticked.
 */
public final class ResumeButtonListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final CheckBox checkBox;
    public final long position;
    public final Dialog dialog;

    public ResumeButtonListener(DetailsActivity activity, CheckBox checkBox, long position, Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (checkBox.isChecked()) {
            // Stores 1 under VIDEO_RESUME only when the box is ticked; an unticked box leaves any
            // earlier value as it is.
            activity.preferences.putIntPref(1, "VIDEO_RESUME");
        }
        // The dialog closes before playback starts, so it is gone while the player prepares.
        dialog.dismiss();
        activity.startPlayBack(position);
    }
}
