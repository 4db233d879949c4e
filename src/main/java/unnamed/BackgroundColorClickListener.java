/*
 * Opens a list dialog of colour names on click and applies the chosen index to the field, the
 * preview, the colour label and the activity's bgColorCode. names and COLORS are matched by index,
 * so names must follow the same order and have at most eight entries.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.zenvovia.dl.SettingsActivity;

/**
 * The subtitle background colour field: a list of the colour names; the pick is shown in the
 * field, behind the preview, and as the second label's text colour (which the done button
 * stores), and its index kept.
 */
public final class BackgroundColorClickListener implements View.OnClickListener {
    /**
     * In the order of the names: none, black, white, gray, green, red, blue, yellow.
     */
    static final int[] COLORS = {Color.TRANSPARENT, Color.BLACK, Color.WHITE, Color.GRAY, Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW};

    public final SettingsActivity activity;
    public final String[] names;
    public final TextView previewText;
    public final TextView colorText;
    public final int kind;

    public BackgroundColorClickListener(SettingsActivity activity, String[] names, TextView previewText, TextView colorText, int kind) {
        this.activity = activity;
        this.names = names;
        this.previewText = previewText;
        this.colorText = colorText;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            ((EditText) view).setText(names[which]);
            // which is the tapped row's index; e.g. row 2 sets the text to names[2] and both
            // colours to white.
            previewText.setBackgroundColor(COLORS[which]);
            colorText.setTextColor(COLORS[which]);
            // Only the index is stored on the activity, not the colour value.
            activity.bgColorCode = which;
        }).show();
    }
}
