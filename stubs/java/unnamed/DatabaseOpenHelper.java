// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.content.Context;

public class DatabaseOpenHelper {
    public DatabaseOpenHelper(Context context, String name, DatabaseWrapper[] holder, DatabaseCallback callback) {
    }
}
