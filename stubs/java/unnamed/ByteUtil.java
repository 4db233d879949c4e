// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public final class ByteUtil {
    public static int peekIntAt(int position, byte[] data) {
        return 0;
    }
}
