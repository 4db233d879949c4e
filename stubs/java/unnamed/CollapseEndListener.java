// Stand-in: a type that only a library role of AnimatorCallback names; it does no job.
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class CollapseEndListener extends AnimatorListenerAdapter {
    public CollapseEndListener(ViewCollapser collapser, ViewGroup.LayoutParams layoutParams, int height) {
    }
}
