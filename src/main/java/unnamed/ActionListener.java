/*
 * A dismiss listener that ignores every dismissal; kind is stored and public but never read here,
 * so any value behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the player's track dialog; kind 0 needs nothing done.
 */
public final class ActionListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public ActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
