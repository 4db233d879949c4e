// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public interface TimestampSearcher {
    SeekResult seek(SeekInput input, long targetTimestamp);

    void resetBuffer();
}
