// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public final class SuspendMarker {
    public static Object COROUTINE_SUSPENDED;
}
