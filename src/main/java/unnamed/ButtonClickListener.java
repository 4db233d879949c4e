/*
 * Rebuilds the continue-watching screen when its retry button is pressed, by recreating the held
 * Activitywhatch.
 */
package unnamed;

import android.view.View;

import ir.zenvovia.dl.nav_fragments.Activitywhatch;

/**
 * Retry button of the continue-watching screen (kind 1): the screen is built again.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Activitywhatch activity;

    public ButtonClickListener(int kind, Activitywhatch activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // recreate() runs the activity's lifecycle again, so its views and its loading start over.
        activity.recreate();
    }
}
