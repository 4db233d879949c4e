/*
 * Converts single JSON values to and from atomic wrappers: read wraps the value taken from
 * JsonInput in a new object, and write emits the wrapper's current value through JsonOutput.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Kind 0 handles AtomicBoolean, any other kind AtomicInteger.
public final class AtomicTypeAdapter extends JsonValueAdapter {

    public final int kind;

    public AtomicTypeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonInput reader) {
        switch (kind) {
            case 0:
                return new AtomicBoolean(reader.readBoolean());
            default:
                try {
                    return new AtomicInteger(reader.readInt());
                } catch (NumberFormatException e) {
                    throw new ValueFormatException(e, 5);
                }
        }
    }

    @Override
    public final void write(JsonOutput writer, Object obj) throws IOException {
        switch (kind) {
            case 0:
                // obj must match kind; any other type fails with ClassCastException.
                writer.writeBoolean(((AtomicBoolean) obj).get());
                return;
            default:
                writer.writeNumber(((AtomicInteger) obj).get());
                return;
        }
    }

}
