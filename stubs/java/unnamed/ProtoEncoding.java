// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.nio.charset.Charset;

public final class ProtoEncoding {
    public static Charset CHARSET;
}
