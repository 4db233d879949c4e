// Stand-in: a type that only a library role of NotificationParams and DispatchHandler names; it does no job.
package unnamed;

public interface ResultCallback {
    default void onPermissionResult(Object result) {
    }

    default void onActivityResult(Object result) {
    }
}
