/*
 * Steps the subtitle size up or down by one each click. The number label and the preview are
 * updated right away, but the value is only stored later.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import ir.zenvovia.dl.SettingsActivity;

/**
 * The subtitle size buttons: kind 0 adds one, kind 1 takes one away (not below 8). The number and
 * the preview follow; the size is stored by the dialog's done button.
 */
public final class TextSizeStepListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final TextView numberText;
    public final TextView previewText;
    public final int kind;

    public TextSizeStepListener(SettingsActivity activity, TextView numberText, TextView previewText, int kind) {
        this.activity = activity;
        this.numberText = numberText;
        this.previewText = previewText;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 adds one with no upper limit. Every other kind subtracts, but only while the size
        // is above 8, so from 9 it goes to 8 and then stays.
        if (kind == 0) {
            activity.textSize = activity.textSize + 1;
        } else if (activity.textSize > 8) {
            activity.textSize = activity.textSize - 1;
        }
        // The value is a floating-point number, so 16 shows as "16.0".
        numberText.setText(Double.toString(activity.textSize));
        // TextView.setTextSize with a single argument takes scaled pixels (sp), so the preview
        // also follows the system font scale.
        previewText.setTextSize((float) activity.textSize);
    }
}
