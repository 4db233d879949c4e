// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

import java.io.InputStream;

public class RewindableStream {
    public RewindableStream(InputStream stream, BufferPool pool) {
    }

    public void mark(int readLimit) {
    }

    public void reset() {
    }

    public void release() {
    }
}
