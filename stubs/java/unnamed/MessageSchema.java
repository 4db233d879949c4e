// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(Object message, Object writer) throws IOException;
}
