/*
 * Pools ten input buffers and two output buffers for a decoder and moves them through a fixed
 * cycle. dequeueInputBuffer lends one buffer at a time, and queueInputBuffer files it in a
 * priority queue with a running sequence number. dequeueOutputBuffer then decodes queued buffers
 * whose time setPositionUs has reached. For each buffer, subclasses supply decode, then
 * hasNewOutput, then createOutput, which runs only when hasNewOutput returns true. flush returns
 * every queued and lent input buffer to the pool and leaves the output buffers where they are.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BaseDecoder implements BufferDecoder {

    public long positionUs;
    public long sequenceNumber;
    /**
     * The single buffer currently lent to the caller; null when none is out.
     */
    public CueInputBuffer currentInputBuffer;

    public final ArrayDeque availableInputBuffers;
    public final ArrayDeque availableOutputBuffers;
    public final PriorityQueue queuedInputBuffers;

    public BaseDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        int outputCount = 0;
        for (int count = 0; count < 10; count++) {
            this.availableInputBuffers.add(new CueInputBuffer(1));
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        while (outputCount < 2) {
            // Each output buffer gets an owner object built from this decoder before it joins the
            // pool.
            ViewFocusRunnable owner = new ViewFocusRunnable(2, this);
            CueOutputBuffer outputBuffer = new CueOutputBuffer(2);
            outputBuffer.owner = owner;
            this.availableOutputBuffers.add(outputBuffer);
            outputCount++;
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void flush() {
        this.sequenceNumber = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            SampleBuffer queued = (CueInputBuffer) this.queuedInputBuffers.poll();
            queued.clear();
            this.availableInputBuffers.add(queued);
        }
        SampleBuffer current = this.currentInputBuffer;
        if (current != null) {
            current.clear();
            this.availableInputBuffers.add(current);
            this.currentInputBuffer = null;
        }
    }

    public abstract void decode(CueInputBuffer inputBuffer);

    public abstract boolean hasNewOutput();

    @Override
    public void release() {
    }

    @Override
    public final void queueInputBuffer(InputBufferBase inputBuffer) {
        // Only the buffer last handed out by dequeueInputBuffer may be queued back.
        Checks.checkArgument(inputBuffer == this.currentInputBuffer);
        CueInputBuffer cueBuffer = (CueInputBuffer) inputBuffer;
        // A buffer carrying the Integer.MIN_VALUE flag is cleared and pooled again without being
        // queued or given a sequence number.
        if (cueBuffer.hasFlag(Integer.MIN_VALUE)) {
            cueBuffer.clear();
            this.availableInputBuffers.add(cueBuffer);
        } else {
            cueBuffer.sequenceNumber = this.sequenceNumber++;
            this.queuedInputBuffers.add(cueBuffer);
        }
        this.currentInputBuffer = null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // A second dequeue before the first buffer is queued fails this check.
        Checks.checkState(this.currentInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        CueInputBuffer inputBuffer = (CueInputBuffer) this.availableInputBuffers.pollFirst();
        this.currentInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public DecodedOutputBuffer dequeueOutputBuffer() {
        // This check comes first because at most one output buffer is taken per call, so the
        // pollFirst calls below always find one.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            SampleBuffer next = (CueInputBuffer) this.queuedInputBuffers.peek();
            // Buffers later than the position stay queued. With positionUs at 1000000, a head
            // buffer at 1200000 ends the loop, and the call returns null.
            if (next.timeUs > this.positionUs) {
                break;
            }
            DecodedOutputBuffer output = null;
            CueInputBuffer inputBuffer = (CueInputBuffer) this.queuedInputBuffers.poll();
            if (inputBuffer.hasFlag(4)) {
                output = (DecodedOutputBuffer) this.availableOutputBuffers.pollFirst();
                output.addFlag(4);
            } else {
                decode(inputBuffer);
                // When decoding yields nothing new, the input is recycled and the loop moves on to
                // the next queued buffer.
                if (hasNewOutput()) {
                    DecodedSubtitle subtitle = createOutput();
                    DecodedOutputBuffer newOutput = (DecodedOutputBuffer) this.availableOutputBuffers.pollFirst();
                    long timeUs = inputBuffer.timeUs;
                    newOutput.timeUs = timeUs;
                    newOutput.content = subtitle;
                    // offsetUs takes the same input timestamp as timeUs.
                    newOutput.offsetUs = timeUs;
                    output = newOutput;
                }
            }
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
            if (output != null) {
                return output;
            }
        }
        return null;
    }

    public abstract DecodedSubtitle createOutput();
}
