// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.util.UUID;

public final class UuidConstants {
    public static UUID COMMON;
}
