/*
 * Closeable byte source: subclasses fill an array range, and the fields track closing and buffer
 * bounds.
 */
package unnamed;

import java.io.Closeable;

public abstract class ByteStreamBase implements Closeable {
    public boolean closed;

    public abstract int read(byte[] buffer, int offset, int length);

    public int bufferPosition;
    public int bufferLimit;
}
