/*
 * Writes a Map.Entry as two fields, key and value, through a ValueWriter when kind is 1; any other
 * kind throws EncodingException naming the value's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Encoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        switch (this.kind) {
            case 0:
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                // The casts assume value is a Map.Entry and writer a ValueWriter; other types
                // throw ClassCastException.
                Map.Entry entry = (Map.Entry) value;
                ValueWriter valueWriter = (ValueWriter) writer;
                valueWriter.add(EntryFieldKeys.key, entry.getKey());
                valueWriter.add(EntryFieldKeys.value, entry.getValue());
                return;
        }
    }
}
