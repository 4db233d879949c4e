// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;

public class JsonEncoderContext {
    public JsonWriter jsonWriter;

    public JsonEncoderContext(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
    }

    public JsonEncoderContext add(Object value) throws IOException {
        return this;
    }

    public void finishNesting() throws IOException {
    }
}
