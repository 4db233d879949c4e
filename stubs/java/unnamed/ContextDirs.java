// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import android.content.Context;
import java.io.File;

public final class ContextDirs {
    public static File getNoBackupDir(Context context) {
        // getNoBackupDir always returns null in this stub, while the public helper returns the
        // Context's no-backup files directory.
        return null;
    }
}
