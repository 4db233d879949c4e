// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class Providers {
    public static ScopedProvider cached(Object provider) {
        return null;
    }
}
