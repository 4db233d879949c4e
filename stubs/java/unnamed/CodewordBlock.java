// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class CodewordBlock {
    public byte[] codewords;
    public int dataCount;

    public CodewordBlock(int dataCount, byte[] codewords) {
    }
}
