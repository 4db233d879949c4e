/*
 * Click listener for dialog buttons that cancels the dialog it is attached to. The variant fixed
 * at construction only picks a switch branch, and every branch, including default, makes the same
 * cancel call.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DialogCancelListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which argument, which tells the buttons apart, is not read, so all buttons act
        // alike.
        switch (variant) {
            case 0:
                dialogInterface.cancel();
                break;
            case 1:
                dialogInterface.cancel();
                break;
            case 2:
                dialogInterface.cancel();
                break;
            case 3:
                dialogInterface.cancel();
                break;
            case 4:
                dialogInterface.cancel();
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
