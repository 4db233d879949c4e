/*
 * A click listener whose onClick does nothing.
 */
package unnamed;

import android.view.View;

/**
 * A click that starts nothing (the settings' cache section; its clearing row has its own
 * listener). The kind only tells the uses apart.
 */
public final class DefaultClickListener implements View.OnClickListener {
    public final int kind;

    public DefaultClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Setting this listener still makes the view clickable, and the tap is consumed here.
     */
    @Override
    public final void onClick(View view) {
    }
}
