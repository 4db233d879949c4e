// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import android.view.View;

public class LayoutHost {
    public int width;

    public int getStartPadding() {
        return 0;
    }

    public int getEndPadding() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }
}
