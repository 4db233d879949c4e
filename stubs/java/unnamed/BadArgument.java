// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public final class BadArgument {
    public static void raise() {
    }
}
