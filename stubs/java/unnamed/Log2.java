// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public final class Log2 {
    public static void throwParameterIsNull(String name) {
    }

    public static void parseError(String message) {
    }
}
