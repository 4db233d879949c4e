// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class PooledRecord {
    public Object key;
    public Object value;
}
