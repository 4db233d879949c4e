// Stand-in: a type that only a library role of NotificationParams and MultiRoleHolder names; it does no job.
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    void close();

    Cursor queryContentProvider(Uri uri, String[] projection, String[] selectionArgs);
}
