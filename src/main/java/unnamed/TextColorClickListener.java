/*
 * Lets the user pick the subtitle text colour from a list dialog. The choice is written into the
 * clicked field and into the preview, and its index is stored on the activity.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.zenvovia.dl.SettingsActivity;

/**
 * The subtitle text colour field: a list of the colour names; the pick is shown in the field and
 * in the preview, and its index kept for the done button.
 */
public final class TextColorClickListener implements View.OnClickListener {
    /**
     * In the order of the names: black, white, gray, green, red, blue, yellow.
     */
    static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW};

    /**
     * The index of the pick is written to textColorCode on this activity.
     */
    public final SettingsActivity activity;
    public final String[] names;
    public final TextView previewText;
    public final int kind;

    public TextColorClickListener(SettingsActivity activity, String[] names, TextView previewText, int kind) {
        this.activity = activity;
        this.names = names;
        this.previewText = previewText;
        this.kind = kind;
    }

    /**
     * The clicked view must be an EditText, because the chosen name is written into it.
     */
    @Override
    public final void onClick(final View view) {
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            ((EditText) view).setText(names[which]);
            // which is the position in names, and the same position in COLORS gives the colour.
            // The two arrays must stay in the same order.
            previewText.setTextColor(COLORS[which]);
            // The index is stored, not the colour value; whatever reads textColorCode maps it back
            // to a colour.
            activity.textColorCode = which;
        }).show();
    }
}
