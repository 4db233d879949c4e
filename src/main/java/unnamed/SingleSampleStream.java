/*
 * Serves one buffered sample from a SampleSource to a decoder through readState: 0 before the
 * format is handed out, 1 after, and 2 once the sample, or its absence, has been delivered or
 * skipped. The first read or skip also dispatches one format event to the source's chunk sink.
 * readData returns -5 when it wrote the format, -4 when it touched the buffer and -3 when nothing
 * was ready.
 */
package unnamed;

public final class SingleSampleStream implements SampleStream {
    /**
     * Set after the first dispatch, so the format event fires at most once per stream instance.
     */
    public boolean formatSent;
    public int readState;
    public final SampleSource source;

    public SingleSampleStream(SampleSource sampleSource) {
        this.source = sampleSource;
    }

    public final void maybeWriteFormat() {
        SampleSource sampleSource = this.source;
        Format format = sampleSource.format;
        if (!this.formatSent) {
            ChunkSink chunkSink = sampleSource.chunkSink;
            int trackType = MediaUtil.getTrackType(format.y);
            chunkSink.dispatch(new ChunkLoadEvent(1, trackType, format, 0, null, chunkSink.adjustTime(0), -9223372036854775807L));
            this.formatSent = true;
        }
    }

    @Override
    public final boolean isReady() {
        // Ready depends only on the source having finished loading, even in state 0, where the
        // first read returns the format rather than data.
        return this.source.loadingFinished;
    }


    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, boolean formatRequired) {
        maybeWriteFormat();
        // Once in state 2, every read returns -4 with c(4) applied to the buffer, whatever
        // formatRequired says.
        if (this.readState == 2) {
            decoderInputBuffer.c(4);
            return -4;
        }
        SampleSource sampleSource = this.source;
        // The format is handed out before any sample data.
        if (formatRequired || this.readState == 0) {
            formatHolder.p = sampleSource.format;
            this.readState = 1;
            return -5;
        } else if (sampleSource.loadingFinished) {


            byte[] sampleData = sampleSource.sampleData;
            if (sampleData != null) {
                decoderInputBuffer.c(1);
                decoderInputBuffer.w = 0;
                // If u is null and y is 0, -4 returns without copying and readState stays 1, so
                // the next read comes back here.
                if (decoderInputBuffer.u != null || decoderInputBuffer.y != 0) {
                    decoderInputBuffer.o(sampleSource.sampleSize);
                    decoderInputBuffer.u.put(sampleData, 0, sampleSource.sampleSize);
                } else {
                    return -4;
                }
            } else {
                decoderInputBuffer.c(4);
            }
            // From here on, the early branch at the top of readData answers every read.
            this.readState = 2;
            return -4;
        } else {
            // Returned while the source is still loading; readState stays 1 and a later call
            // retries.
            return -3;
        }
    }

    @Override
    public final int skipData(long position) {
        maybeWriteFormat();
        // A positive position moves straight to state 2 and reports one skipped sample. Example:
        // skipData(1000) in state 1 returns 1, and a second call returns 0; skipData(0) returns 0
        // and changes nothing.
        if (position <= 0 || this.readState == 2) {
            return 0;
        }
        this.readState = 2;
        return 1;
    }
}
