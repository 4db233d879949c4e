// Stand-in: a type that only a library role of TaggedDelegate and DispatchHandler names; it does no job.
package unnamed;

public interface FlowSource {
    Object runSuspended(ValueCollector collector, ResumeHandle continuation);

    default void collectSafely(SafeSink sink) {
    }
}
