/*
 * Creates a ReportTransport for a named destination, but only for encodings in the set given at
 * construction. Every transport it makes gets the same allocator and runtime config.
 */
package unnamed;

import java.util.Set;

public final class EncodingFactory implements ReportTransportFactory {

    public final Set supportedEncodings;

    public final TransportDestination allocator;

    public final TransportRuntime encoderConfig;

    public EncodingFactory(Set supportedEncodings, TransportDestination allocator, TransportRuntime encoderConfig) {
        this.supportedEncodings = supportedEncodings;
        this.allocator = allocator;
        this.encoderConfig = encoderConfig;
    }

    public final ReportTransport createEncoder(String destinationName, PayloadEncoding encoding, PayloadTransformer encodingFn) {
        // Checked with the set's contains, so an unsupported encoding fails at once with
        // IllegalArgumentException naming the supported ones.
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        } else {
            return new ReportTransport(allocator, destinationName, encoding, encodingFn, encoderConfig);
        }
    }

}
