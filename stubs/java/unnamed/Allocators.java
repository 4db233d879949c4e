// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class Allocators {
    public static Allocator DEFAULT;

    public static class Allocator {
        public Object newInstance(Class cls) throws Exception {
            return null;
        }
    }
}
