// Stand-in: a type that only a library role of AnimatorCallback names; it does no job.
package unnamed;

import android.animation.Animator;
import android.widget.Checkable;

public class CheckedStateAnimator {
    public Checkable checkable;
    public boolean checked;
    public Animator animation;
}
