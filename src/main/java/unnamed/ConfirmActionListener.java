/*
 * Carries out the confirmed settings action on the SettingsActivity held by the
 * SettingsClickListener, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import ir.zenvovia.dl.SettingsActivity;

/**
 * The "yes" of the settings' confirmations: kind 5 empties the app's caches, kind 6 clears the
 * watch history (the watched marks and the continue-watching list).
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final SettingsClickListener listener;
    public final int kind;

    public ConfirmActionListener(SettingsClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = listener.activity;
        // Only kind 5 clears the caches; every other kind clears the history.
        if (kind == 5) {
            // Both the internal and the external cache folders are emptied before updateCacheSize,
            // so the size shown is taken after the deletion.
            SettingsActivity.deleteRecursive(activity.getCacheDir());
            SettingsActivity.deleteRecursive(activity.getExternalCacheDir());
            activity.updateCacheSize();
            Toast.makeText(activity, "کش برنامه پاک شد", Toast.LENGTH_SHORT).show();
        } else {
            // The watched marks kept in Hawk and the stored continue-watching rows are both
            // removed, and the count label goes back to its plain text.
            Hawk.delete("poster_watch");
            activity.continueWatchingViewModel.deleteAll();
            activity.watchedCountText.setText("سابقه تماشای فیلم ها");
            Toast.makeText(activity, "سابقه تماشا پاک شد", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes in both branches.
        dialog.dismiss();
    }
}
