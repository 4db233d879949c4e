// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class ScratchBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ScratchBuffer(int length, boolean unused) {
    }

    public void reset(int limit) {
    }

    public int bytesLeft() {
        return 0;
    }

    public void skipBytes(int count) {
    }

    public void setPosition(int position) {
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }

    public void setData(int limit, byte[] data) {
    }
}
