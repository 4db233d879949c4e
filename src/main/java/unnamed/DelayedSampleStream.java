/*
 * Wraps a sample reader and shifts its timeline by offsetUs. Positions passed to skipData move
 * back by the offset, and read sample times move forward by it.
 */
package unnamed;

public final class DelayedSampleStream implements SampleReader {
    public final SampleReader wrapped;
    public final long offsetUs;

    public DelayedSampleStream(SampleReader sampleStream, long offsetUs) {
        this.wrapped = sampleStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean isReady() {
        return this.wrapped.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.wrapped.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        return this.wrapped.skipData(positionUs - this.offsetUs);
    }

    @Override
    public final int readData(PairHolder formatHolder, SampleBuffer buffer, boolean formatRequired) {
        int result = this.wrapped.readData(formatHolder, buffer, formatRequired);
        if (result == -4) {
            // Applied only when the read returns -4. Negative results are clamped, so with
            // offsetUs of -500000 a sample at 200000 reads as 0.
            buffer.timeUs = Math.max(0L, buffer.timeUs + this.offsetUs);
        }
        return result;
    }
}
