// Stand-in: a type that only a library role of NotificationParams and MultiRoleHolder names; it does no job.
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean insetsDirty;
    public Rect decorInsets;
    public Rect insets;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
