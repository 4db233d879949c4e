// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class Modes {
    public static int index(int mode) {
        return 0;
    }
}
