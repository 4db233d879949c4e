// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class SeekResult {
    public static SeekResult NO_RESULT;

    public SeekResult(int type, long timestamp, long position) {
    }
}
