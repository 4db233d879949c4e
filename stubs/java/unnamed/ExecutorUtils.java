// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorUtils {
    public static void closeExecutor(ExecutorService executor) {
    }
}
