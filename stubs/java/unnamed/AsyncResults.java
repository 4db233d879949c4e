// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.util.List;

public final class AsyncResults {
    public static AsyncResult completed(Object value) {
        return null;
    }

    public static AsyncResult whenAll(List results) {
        return null;
    }
}
