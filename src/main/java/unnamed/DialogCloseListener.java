/*
 * Dismisses the held dialog on a click, whichever button it is attached to.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog; kind only tells the callers' buttons apart.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // dismiss() closes the dialog and runs its dismiss listeners.
        dialog.dismiss();
    }
}
