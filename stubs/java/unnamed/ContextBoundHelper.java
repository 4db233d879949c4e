// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import android.content.Context;

public class ContextBoundHelper {
    public ContextBoundHelper(Context context, int kind) {
    }
}
