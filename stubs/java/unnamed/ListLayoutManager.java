// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.view.View;

public class ListLayoutManager {
    public int height;

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }
}
