/*
 * Closes the app from a dialog button.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Kind 1: the start-up package check failed; the button closes the app.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The owner must be a MultiRoleHolder whose target is an Activity; finishAffinity ends it and
     * the activities below it in its task that share its affinity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) ((MultiRoleHolder) owner).target).finishAffinity();
    }
}
