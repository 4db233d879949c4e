// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ModuleGrid {
    public int rows;
    public int columns;

    public boolean isSet(int x, int y) {
        return false;
    }
}
