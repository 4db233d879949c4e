// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class BlockLayout {
    public Object groups;
    public int ecCodewords;
}
