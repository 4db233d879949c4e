package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Pools 10 input buffers and 2 output buffers. At most one input buffer is checked out at a time,
 * and it is tracked in currentInputBuffer.
 */
public abstract class BaseDecoder implements BufferDecoder {

    public long positionUs;
    public long sequenceNumber;
    public CueInputBuffer currentInputBuffer;

    public final ArrayDeque availableInputBuffers;
    public final ArrayDeque availableOutputBuffers;
    public final PriorityQueue queuedInputBuffers;

    public BaseDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        int i = 0;
        for (int count = 0; count < 10; count++) {
            this.availableInputBuffers.add(new CueInputBuffer(1));
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        while (i < 2) {
            ViewFocusRunnable owner = new ViewFocusRunnable(2, this);
            CueOutputBuffer outputBuffer = new CueOutputBuffer(2);
            outputBuffer.owner = owner;
            this.availableOutputBuffers.add(outputBuffer);
            i++;
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void flush() {
        // Queued and checked-out inputs go back to the pool cleared. Output buffers already handed
        // out are not reclaimed here.
        this.sequenceNumber = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            SampleBuffer e = (CueInputBuffer) this.queuedInputBuffers.poll();
            int i = Objects2.sdkInt;
            e.clear();
            this.availableInputBuffers.add(e);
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
        boolean z = true;
        if (inputBuffer != this.currentInputBuffer) {
            z = false;
        }
        // Only the buffer most recently taken from dequeueInputBuffer may be queued.
        Checks.checkArgument(z);
        CueInputBuffer cuVar = (CueInputBuffer) inputBuffer;
        // A buffer flagged with the top bit is recycled at once and never decoded.
        if (cuVar.hasFlag(Integer.MIN_VALUE)) {
            cuVar.clear();
            this.availableInputBuffers.add(cuVar);
        } else {
            // Sequence numbers record queue order and restart from 0 after flush.
            cuVar.sequenceNumber = this.sequenceNumber++;
            this.queuedInputBuffers.add(cuVar);
        }
        this.currentInputBuffer = null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        boolean z = true;
        if (this.currentInputBuffer != null) {
            z = false;
        }
        Checks.checkState(z);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        CueInputBuffer cuVar = (CueInputBuffer) this.availableInputBuffers.pollFirst();
        this.currentInputBuffer = cuVar;
        return cuVar;
    }

    @Override
    public DecodedOutputBuffer dequeueOutputBuffer() {
        // Checked once up front: each pass below takes at most one output buffer and then returns,
        // so pollFirst never sees an empty pool.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.queuedInputBuffers.isEmpty()) {
            SampleBuffer e = (CueInputBuffer) this.queuedInputBuffers.peek();
            int i = Objects2.sdkInt;
            // Only inputs at or before positionUs are decoded. With positionUs 1000 and inputs at
            // 500 and 1500, only the 500 one is processed.
            if (e.timeUs > this.positionUs) {
                break;
            }
            DecodedOutputBuffer output = null;
            CueInputBuffer cuVar = (CueInputBuffer) this.queuedInputBuffers.poll();
            // Flag 4 is copied straight onto an output without decoding.
            if (cuVar.hasFlag(4)) {
                output = (DecodedOutputBuffer) this.availableOutputBuffers.pollFirst();
                output.addFlag(4);
            } else {
                decode(cuVar);
                if (hasNewOutput()) {
                    DecodedSubtitle f = createOutput();
                    DecodedOutputBuffer output2 = (DecodedOutputBuffer) this.availableOutputBuffers.pollFirst();
                    long timeUs = cuVar.timeUs;
                    output2.timeUs = timeUs;
                    output2.content = f;
                    output2.offsetUs = timeUs;
                    output = output2;
                }
            }
            cuVar.clear();
            // The input is always cleared and recycled. If decoding gave no new output, the loop
            // moves on to the next input.
            this.availableInputBuffers.add(cuVar);
            if (output != null) {
                return output;
            }
        }
        return null;
    }

    public abstract DecodedSubtitle createOutput();
}
