// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.view.View;

public interface ViewBoundsCallback {
    int getItemCount();

    View getChildAt(int index);

    int getChildCount();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
