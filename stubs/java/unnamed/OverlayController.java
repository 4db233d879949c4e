// Stand-in: a type that only a library role of AnimatorCallback names; it does no job.
package unnamed;

import android.view.View;

public class OverlayController {
    public View overlayView;
}
