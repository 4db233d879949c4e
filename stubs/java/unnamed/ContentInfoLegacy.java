// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoLegacy {
    public ContentInfoLegacy(Uri contentUri, ClipDescription description, Uri linkUri, int flags) {
    }
}
