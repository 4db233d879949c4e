// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class TaggedHolder {
    public Object value;

    public TaggedHolder(Object value) {
    }

    public TaggedHolder(int kind, boolean flag) {
    }
}
