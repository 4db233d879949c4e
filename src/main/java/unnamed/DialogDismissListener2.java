/*
 * One listener is reused for every dismiss action, and only the held dialog matters.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog: its close, cancel or stay button, or the area around it. The kind only tells
 * the uses apart.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * No other state is changed; anything that follows comes from the dialog's own dismiss
     * listeners.
     */
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
