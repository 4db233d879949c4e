// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class CallStatus {
    public boolean isOk() {
        return false;
    }
}
