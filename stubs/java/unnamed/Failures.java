// Stand-in: a type that only a library role of CompositeHolder and TaggedDelegate names; it does no job.
package unnamed;

public final class Failures {
    public static void emptyInput() {
    }

    public static void raise() {
    }
}
