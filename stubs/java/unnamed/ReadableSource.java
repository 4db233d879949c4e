// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

import java.io.IOException;

public class ReadableSource {
    public void read(byte[] target, int offset, int length) throws IOException {
    }

    public void close() throws IOException {
    }
}
