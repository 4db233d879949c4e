// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ValueFlow {
    public Object runSuspended(MappingCollector collector, ResumeHandle continuation) {
        return null;
    }
}
