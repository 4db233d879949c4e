// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

public final class LogUtils {
    public static void logMessage(String message, String who, String tag) {
    }
}
