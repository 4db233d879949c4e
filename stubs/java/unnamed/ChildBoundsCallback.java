// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import android.view.View;

public interface ChildBoundsCallback {
    int getRemainingCount();

    View getChildAt(int index);

    int getChildCount();

    int getViewEnd(View view);

    int getViewStart(View view);
}
