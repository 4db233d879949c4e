/*
 * Closes the proxy dialog when its save button is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import ir.zenvovia.dl.SettingsActivity;

/**
 * Save of the proxy dialog. Its settings row is always hidden and nothing reads proxy values, so
 * saving only closes the dialog.
 */
public final class ProxySaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    /**
     * None of the five input fields is stored; only the activity and the dialog are kept, and
     * onClick reads only the dialog.
     */
    public ProxySaveClickListener(SettingsActivity activity, TextInputEditText username, TextInputEditText backup,
                                  TextInputEditText port, TextInputEditText password, TextInputEditText ip, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
