// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public final class TraceMarks {
    public static Object impl;

    public static void startTask() {
    }
}
