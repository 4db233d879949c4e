// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class UpdateOp {
    public int cmd;
    public int positionStart;
    public int itemCount;
}
