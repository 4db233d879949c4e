// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ParserModule {
    public Object version;
    public Object readMask;
    public Object grid;

    public ParserModule(ModuleGrid grid) {
    }

    public boolean readModule(int row, int column, int numRows, int numColumns) {
        return false;
    }

    public int readUtah(int row, int column, int numRows, int numColumns) {
        return 0;
    }
}
