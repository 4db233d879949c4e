// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public final class ScrReader {
    public static long readScrValue(ScratchBuffer buffer) {
        return 0L;
    }
}
