// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public final class StringConcat {
    public static String withPrefix(int value, String prefix) {
        return null;
    }
}
