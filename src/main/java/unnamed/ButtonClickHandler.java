/*
 * Routes WebPlayActivity's two buttons by kind: kind 0 leaves through onBackPressed, and any other
 * kind reloads the page in the activity's webView.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.WebPlayActivity;

/**
 * WebPlayActivity buttons: kind 0 exits the screen, kind 1 reloads the page.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final WebPlayActivity activity;
    public final int kind;

    public ButtonClickHandler(WebPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Exit goes through onBackPressed, so the screen's own back handling applies.
            case 0:
                activity.onBackPressed();
                return;
            default:
                activity.webView.reload();
        }
    }
}
