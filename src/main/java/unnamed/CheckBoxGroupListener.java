/*
 * Keeps a group of three check boxes down to one checked box, with one listener per box that holds
 * the other two.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * Makes three check boxes act as one choice: checking a box clears the other two, and the
 * checked box cannot be cleared by a second tap. The kind is the box's place in the group.
 */
public final class CheckBoxGroupListener implements View.OnClickListener {
    public final CheckBox other1;
    public final CheckBox other2;
    public final int kind;

    public CheckBoxGroupListener(CheckBox other1, CheckBox other2, int kind) {
        this.other1 = other1;
        this.other2 = other2;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((CheckBox) view).setChecked(true);
        other1.setChecked(false);
        other2.setChecked(false);
    }
}
