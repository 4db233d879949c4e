// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public final class ByteArrays {
    public static final byte[] EMPTY = new byte[0];
}
