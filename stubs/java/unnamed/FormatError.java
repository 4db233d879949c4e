// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class FormatError extends Exception {
    public static FormatError getInstance() {
        // getInstance always returns null in this stub, so throwing its result raises a
        // NullPointerException, while the public factory hands back a FormatError object to throw.
        return null;
    }
}
