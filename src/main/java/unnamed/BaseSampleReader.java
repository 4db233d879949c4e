/*
 * Holds the state that subclasses share while reading samples: subclasses supply chunk reading and
 * timestamp reading, and reset puts that state back to its starting values.
 */
package unnamed;

public abstract class BaseSampleReader {
    public SampleReaderHolder reader;
    public SeekableSource extractor;
    public s32 sink;
    public int state;
    public final DataBuffer buffer = new DataBuffer();
    public BitBuffer bitBuffer = new BitBuffer(14, false);
    public long bytesRead;
    public long durationUs;
    public int flags;
    public long lastTimeUs;
    public long position;
    public boolean flushed;
    public boolean endOfStream;

    public abstract boolean readChunk(ScratchBuffer scratchBuffer, long position, BitBuffer bitBuffer) throws s62;

    public abstract long readTimestamp(ScratchBuffer scratchBuffer);

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * A full reset replaces the bit buffer and zeroes duration and state, while a partial reset
     * only sets state to 1. Both forget the last timestamp by setting it to -1, and both rewind
     * position to 0.
     */
    public void reset(boolean resetAll) {
        if (resetAll) {
            this.bitBuffer = new BitBuffer(14, false);
            this.durationUs = 0;
            this.state = 0;
        } else {
            this.state = 1;
        }
        this.lastTimeUs = -1;
        this.position = 0;
    }
}
