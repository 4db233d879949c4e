// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class ParsableBuffer {
    public byte[] data;
    public int lastLength;

    public long readUnsignedVarint(MediaInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumLength) {
        return 0L;
    }

    public void reset(int limit) {
    }

    public void setPosition(int position) {
    }

    public long readUnsignedInt() {
        return 0L;
    }
}
