// Stand-in: a type that only a library role of ClickHandler names; it does no job.
package unnamed;

import android.app.Activity;

public class MessageDisplay {
    public DisplayCallbacks callbacks;
    public Object inAppMessage;

    public void dismiss(Activity activity) {
    }
}
