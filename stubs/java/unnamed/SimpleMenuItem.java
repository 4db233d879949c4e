// Stand-in: a type that only a library role of ClickHandler names; it does no job.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.appcompat.view.menu.ActionMenuItem;

public class SimpleMenuItem extends ActionMenuItem {
    public int numericModifiers;
    public int alphabeticModifiers;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    public int flags;
    public Context context;
    public CharSequence title;

    public SimpleMenuItem() {
        super(null, 0, 0, 0, 0, null);
    }
}
