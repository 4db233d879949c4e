// Stand-in for the owner type of ScrollDispatchListener type 4 (a view faded out at the end of a list), a role that nothing in the app constructs; it does no job.
package unnamed;

import android.view.View;

public class FadingOverlay {
    public View animatedView;
}
