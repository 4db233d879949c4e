// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class DefaultsFactory {
    public static Object create() {
        return null;
    }
}
