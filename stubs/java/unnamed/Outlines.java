// Stand-in: a type that only a library role of NotificationParams, CompositeHolder and DispatchHandler names; it does no job.
package unnamed;

public final class Outlines {
    public static int statusCode(int status) {
        return 0;
    }

    public static int[] statusValues(int count) {
        return null;
    }

    public static String prefixWith(StringBuilder builder, String prefix) {
        return null;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return null;
    }

    public static StringBuilder startWith(String first, String second) {
        return null;
    }

    public static void logWarning(String message, String who, String tag) {
    }

    public static String directionName(int direction) {
        return null;
    }
}
