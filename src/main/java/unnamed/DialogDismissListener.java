/*
 * Handles the buttons of two details-screen dialogs. Kind 0 sends the user to buy a subscription
 * or to log in, chosen by the LOGGED preference. Any other kind closes the dialog and sets
 * reportStep to 1.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.LoginActivity;
import ir.zenvovia.dl.SubscriptionActivity;

/**
 * Details-screen dialog buttons. Kind 0 (need-subscription dialog): buy a subscription, or log in
 * first. Kind 1 (report dialog): close and leave the report flow.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final DetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(DetailsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DetailsActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The dialog is dismissed before the next screen starts, so it does not stay open
                // behind it.
                dialog.dismiss();
                if (activity.preferences.getBoolPref("LOGGED")) {
                    activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                // The two resource ids set the enter and exit animations of the screen just
                // started.
                activity.overridePendingTransition(2130772011, 2130772013);
                return;
            default:
                dialog.dismiss();
                // reportStep 1 is the value the report flow is reset to.
                activity.reportStep = 1;
        }
    }
}
