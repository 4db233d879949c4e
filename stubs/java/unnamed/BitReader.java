// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class BitReader {
    public int bitOffset;
    public int byteOffset;

    public BitReader(int kind, boolean unused, byte[] bytes) {
    }

    public int readBits(int count) {
        return 0;
    }

    public int available() {
        return 0;
    }
}
