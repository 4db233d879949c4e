/*
 * Saves each settings switch as soon as it is flipped, to a key chosen by kind in the private
 * "push" preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import ir.zenvovia.dl.SettingsActivity;

/**
 * The settings switches, kept in the "push" preferences: kind 0 the theme switch ("dark"), kind 1
 * the notifications switch ("status", read by the messaging service).
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public SwitchChangeListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = activity.getSharedPreferences("push", 0).edit();
        // Any kind other than 0 writes "status".
        editor.putBoolean(kind == 0 ? "dark" : "status", isChecked);
        // apply writes in the background and does not report errors. Readers in this process see
        // the new value at once.
        editor.apply();
    }
}
