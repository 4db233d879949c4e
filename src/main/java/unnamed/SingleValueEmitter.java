/*
 * Delivers one value to a sink, through either run() or a single poll(); the int state, changed by
 * compare-and-set, makes sure the value is taken only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

// States: 0 not started, 1 value ready to poll, 2 emitting, 3 finished or disposed
public final class SingleValueEmitter extends AtomicInteger implements QueueHandle, Runnable {
    public final ValueSink sink;
    public final Object value;

    public SingleValueEmitter(ValueSink sink, Object value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        // Returns the value only in state 1, then moves to 3, so a second poll gets null.
        if (get() != 1) {
            return null;
        }
        lazySet(3);
        return this.value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The compare-and-set from 0 to 2 lets only one caller deliver.
        if (get() == 0 && compareAndSet(0, 2)) {
            Object value = this.value;
            ValueSink sink = this.sink;
            sink.deliver(value);
            // If dispose or clear ran during deliver, the state is no longer 2, so complete is
            // skipped.
            if (get() == 2) {
                lazySet(3);
                sink.complete();
            }
        }
    }
}
