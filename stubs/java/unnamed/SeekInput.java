// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class SeekInput {
    public long getPosition() {
        return 0L;
    }

    public long getLength() {
        return 0L;
    }

    public void peekFully(byte[] target, int offset, int length) {
    }
}
