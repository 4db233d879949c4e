// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.io.IOException;

public class CodedWriter {
    public Object wrapper;

    public void writeTag(int fieldNumber, int wireType) throws IOException {
    }
}
