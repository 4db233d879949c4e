// Stand-in: a type that only a library role of CompositeHolder and TaggedDelegate names; it does no job.
package unnamed;

import java.lang.reflect.Type;

public final class Checks {
    public static void notNull(String name, Object value) {
    }

    public static void fail(String message) {
    }

    public static void failWithType(String message, Type type) {
    }
}
