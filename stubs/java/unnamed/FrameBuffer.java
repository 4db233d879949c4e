// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class FrameBuffer {
    public long size;

    public void write(ByteBlock block) {
    }

    public ByteBlock readAllBytes() {
        return null;
    }

    public ByteBlock readBytes(int count) {
        return null;
    }
}
