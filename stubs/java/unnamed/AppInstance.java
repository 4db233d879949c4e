// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

import android.content.Context;

public class AppInstance {
    public Context context;

    public String getPersistenceKey() {
        return null;
    }

    public void ensureActive() {
    }
}
