// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

import java.util.ArrayList;

public class SharedRegistry {
    public Object startedCounter;
    public Object succeededCounter;
    public Object failedCounter;

    public SharedRegistry(ObjectPool pool) {
    }

    public ArrayList entriesFor(Class cls) {
        return null;
    }
}
