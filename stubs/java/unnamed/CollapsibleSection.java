// Stand-in: a type that only a library role of AnimatorUpdateCallback names; it does no job.
package unnamed;

import android.view.View;

public class CollapsibleSection {
    public View view;
}
