/*
 * Converts between byte positions and playback times for a constant-bitrate stream, where time in
 * µs = bytes after dataStart × 8,000,000 / bitrate. The constructor derives the data size and
 * duration from the input length, and an unknown length (-1) makes the stream unseekable.
 * getSeekPoints snaps a requested time to a block boundary and pairs it with the next block when
 * the target falls between the two.
 */
package unnamed;

public final class FixedRateSeekTable implements SeekableStream, SeekTable {
    public final long dataEnd;
    public final long dataStart;
    public final int blockSize;
    public final int bitrate;
    public final long dataSize;
    public final long durationUs;

    public FixedRateSeekTable(int bitrate, int blockSize, long inputLength, long firstFramePosition) {
        super();
        this.dataEnd = inputLength;
        this.dataStart = firstFramePosition;
        // A blockSize of -1 becomes 1, so snapping then works per byte and never divides by -1.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        if(inputLength == -1) {
            this.dataSize = -1;
            // Long.MIN_VALUE + 1 stands for an unknown duration when the input length is -1.
            this.durationUs = -9223372036854775807L;
        }
        else {
            this.dataSize = inputLength - firstFramePosition;
            // Example: 1,000,000 data bytes at 128,000 bit/s give 1,000,000 × 8,000,000 / 128,000
            // = 62,500,000 µs. Negative sizes count as 0.
            this.durationUs = Math.max(0L, this.dataSize) * 8000000L / bitrate;
        }
    }

    @Override
    public final long getDataEndPosition() {
        return -1;
    }

    @Override
    public final boolean isSeekable() {
        return this.dataSize != -1;
    }

    @Override
    public final long getTimeUsAtPosition(long position) {
        return Math.max(0L, position - this.dataStart) * 8000000L / this.bitrate;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long dataSize = this.dataSize;
        long dataStart = this.dataStart;
        if(dataSize == -1) {
            SeekPosition start = new SeekPosition(0L, dataStart);
            return new SeekPointPair(start, start);
        }
        int bitrate = this.bitrate;
        long bytes = bitrate * timeUs / 8000000L;
        long blockSize = this.blockSize;
        // Snap to a block boundary inside the data range.
        long position = Objects2.constrain(bytes / blockSize * blockSize, 0L, dataSize - blockSize) + dataStart;
        long seekTimeUs = Math.max(0L, position - dataStart) * 8000000L / bitrate;
        SeekPosition seekPoint = new SeekPosition(seekTimeUs, position);
        // When the snapped point lies before the target, the following block is also returned, but
        // only if it starts before dataEnd. Otherwise both entries of the pair are the same point.
        if(seekTimeUs < timeUs) {
            long nextPosition = position + blockSize;
            if(nextPosition < this.dataEnd) {
                long nextTimeUs = Math.max(0L, nextPosition - dataStart) * 8000000L / bitrate;
                SeekPosition nextPoint = new SeekPosition(nextTimeUs, nextPosition);
                return new SeekPointPair(seekPoint, nextPoint);
            }
        }

        return new SeekPointPair(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
