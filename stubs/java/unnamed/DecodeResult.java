// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import java.util.List;

public class DecodeResult {
    public DecodeResult(byte[] rawBytes, String text, List byteSegments, String ecLevel) {
    }
}
