// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
