/*
 * Buffers values from a source and drains them to a downstream only as far as the outstanding
 * request count, read through get(), allows. Mode 0 keeps every value in a bounded queue. Mode 1
 * keeps one slot, where a newer value overwrites one that has not been sent. The wip counter
 * serialises draining: only the call that raises it from zero runs the loop, and any other call
 * just adds to it so the running loop makes another pass. Termination is recorded first and
 * delivered only once the buffer is empty, unless the serial resource is disposed, in which case
 * the buffer is cleared instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class QueueDrainSubscriber extends BaseQueueDrain {
    public final Object queue;
    /**
     * Counts pending drain work, and a nonzero value means a loop or a clear holds the buffer.
     * clear2 increments it without ever decrementing it, so no drain loop starts after a clear.
     */
    public final AtomicInteger wip = new AtomicInteger();
    // 0 queues every value, 1 keeps only the latest one
    public final int mode;
    /**
     * error is written before this volatile field is set, so a drain that reads done as true also
     * sees the error.
     */
    public volatile boolean done;
    public Throwable error;

    public QueueDrainSubscriber(x01 subscriber,int capacity) {
        super(subscriber);
        mode = 0;
        this.queue= new BoundedQueue<>(capacity);
    }
    public QueueDrainSubscriber(x01 subscriber) {
        super(subscriber);
        mode = 1;
        this.queue= new AtomicReference<>();
    }


    @Override
    public final void onNext(Object value) {
        switch (mode) {
            case 0:
        // Values that arrive after termination or disposal are dropped without any signal.
        if (done || serial.isDisposed()) {
            return;
        }
        // A null value is turned into an error signal instead of being buffered.
        if (value == null) {
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        ((BoundedQueue)queue).offer(value);
        drain();
        return;

            default:
                if (done || serial.isDisposed()) {
                    return;
                }
                if (value == null) {
                    onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        return;
    }

                ((AtomicReference)queue).set(value);
                drain();
        }
    }



    @Override
    public final void onComplete() {
        // done is set before draining, so the loop can terminate as soon as the buffer is empty.
        // Calling this again only triggers another drain.
        done = true;
        switch (mode) {
            case 0:
        drain();
        return;
            default:
        drain();

        }
    }


    @Override
    public final void clear2() {
        switch (mode) {
            case 0:
        // The buffer is cleared only when no drain loop is running, and the increment is never
        // undone.
        if (wip.getAndIncrement() == 0) {
            ((BoundedQueue)queue).clear();
        }
        return;
            default:
                if (wip.getAndIncrement() == 0) {
                    ((AtomicReference)queue).lazySet(null);
                }
        }
    }

    @Override
    public final boolean tryOnError(Throwable t) {
        switch (mode){
            case 0:
        // Returns false when the subscriber is already terminated or disposed, telling the caller
        // the error was not taken.
        if (done || serial.isDisposed()) {
            return false;
        }
        error = t;
        done = true;
        drain();
        return true;

            default:
                if (done || serial.isDisposed()) {
                    return false;
                }
                error = t;
                done = true;
                drain();
                return true;

        }
    }

    public final void drain() {
        switch (mode) {
            case 0:
        // Only the caller that moves wip from 0 runs the loop, and increments from other callers
        // are picked up later as missed passes.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        final x01 subscriber = downstream;
        final BoundedQueue q = (BoundedQueue) queue;
        int missed = 1;
        do {

            // r is the current request count, and e counts the values emitted in this pass.
            long r = get();
            long e = 0L;

            while (e != r) {
                if (serial.isDisposed()) {
                    q.clear();
                    return;
                }

                // done is read before polling. If it was already true and the poll then finds
                // nothing, no later value can arrive, so termination can be signalled.
                boolean d = done;
                Object v = q.poll();
                boolean empty = v == null;

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        error(ex);
                    } else {
                        complete();
                    }
                    return;
                }

                if (empty) {
                    break;
                }

                subscriber.f(v);

                e++;
            }

            // Demand is used up, but a finished and empty queue can still terminate, because
            // termination needs no request.
            if (e == r) {
                if (serial.isDisposed()) {
                    q.clear();
                    return;
                }

                boolean d = done;
                boolean empty = q.isEmpty();

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        error(ex);
                    } else {
                        complete();
                    }
                    return;
                }
            }

            // Subtracts the number of emitted values from the outstanding request count.
            if (e != 0) {
                Requests.produced(this, e);
            }

            // Subtracts the passes already accounted for. Example: two drain calls during a pass
            // raise wip to 3, so missed becomes 2, one more pass runs, and that pass subtracts 2
            // to reach 0.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        } while (true);
        return;
            default:
                if (wip.getAndIncrement() != 0) {
                    return;
                }

                final x01 latestSubscriber = downstream;
                final AtomicReference latest = (AtomicReference) queue;
                int missed1 = 1;
                do {

                    long r = get();
                    long e = 0L;

                    while (e != r) {
                        if (serial.isDisposed()) {
                            latest.lazySet(null);
                            return;
                        }

                        boolean d = done;
                        // getAndSet takes the value and empties the slot in one step, so each
                        // value is passed to the downstream at most once.
                        Object v = latest.getAndSet(null);
                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable ex = error;
                            if (ex != null) {
                                error(ex);
                            } else {
                                complete();
                            }
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        latestSubscriber.f(v);

                        e++;
                    }

                    if (e == r) {
                        if (serial.isDisposed()) {
                            latest.lazySet(null);
                            return;
                        }

                        boolean d = done;
                        // Only looks at the slot, so a value that arrives after demand runs out
                        // stays there for the next request.
                        boolean empty = latest.get() == null;

                        if (d && empty) {
                            Throwable ex = error;
                            if (ex != null) {
                                error(ex);
                            } else {
                                complete();
                            }
                            return;
                        }
                    }

                    if (e != 0) {
                        Requests.produced(this, e);
                    }

                    missed1 = wip.addAndGet(-missed1);
                    if (missed1 == 0) {
                        break;
                    }
                } while (true);

        }
    }
}
