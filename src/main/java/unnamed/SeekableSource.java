/*
 * Interface for media sources that expose a seek table, read timestamps from input and seek to a
 * time in µs.
 */
package unnamed;

import java.io.EOFException;

public interface SeekableSource {
    SeekTable getSeekMap();

    long readTimestamp(MediaInput input) throws EOFException;

    void seek(long timeUs);
}
