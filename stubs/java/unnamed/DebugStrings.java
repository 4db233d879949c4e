// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public final class DebugStrings {
    public static DebugStringBuilder of(Object owner) {
        // of always returns null in this stub, so a chained add call on its result fails with a
        // NullPointerException, while the public factory returns a builder bound to the owner
        // object.
        return null;
    }
}
