// Stand-in: a type that only a library role of CompositeHolder, MultiRoleHolder and DispatchHandler names; it does no job.
package unnamed;

public final class Errors {
    public static void illegalArgument(String message) {
    }

    public static void illegalState(String message) {
    }

    public static void nullPointer(String message) {
    }

    public static void reportError(String message) {
    }
}
