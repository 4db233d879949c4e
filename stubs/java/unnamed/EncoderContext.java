// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

import java.io.OutputStream;
import java.util.HashMap;

public class EncoderContext {
    public EncoderContext(OutputStream output, HashMap objectEncoders, HashMap valueEncoders) {
    }
}
