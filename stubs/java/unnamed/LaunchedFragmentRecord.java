// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class LaunchedFragmentRecord {
    public String who;
    public int requestCode;
}
