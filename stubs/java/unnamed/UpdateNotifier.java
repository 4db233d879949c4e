// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class UpdateNotifier {
    public Object lock;
    public boolean active;
    public Object handler;
}
