/*
 * Stores the text of the checked radio button as the group's tag whenever the choice changes.
 */
package unnamed;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ir.zenvovia.dl.DetailsActivity;

/**
 * A question of the report dialog (kind 0 lag, 1 audio, 2 other): the chosen answer's text is
 * kept on the group, where SendReportListener reads it.
 */
public final class ReportCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DetailsActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ReportCheckedListener(DetailsActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the check is cleared, RadioGroup passes -1, findViewById finds nothing and the tag
        // becomes null.
        RadioButton button = group.findViewById(checkedId);
        group.setTag(button != null ? button.getText().toString() : null);
    }
}
