// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.content.Intent;

public class ActivityResultData {
    public int resultCode;
    public Intent data;
}
