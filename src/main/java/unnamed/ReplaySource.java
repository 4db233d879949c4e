/*
 * Connects each subscriber to a shared ReplayBuffer held in an atomic reference, creating a fresh
 * buffer of the configured size when there is none or the current one is disposed. The
 * subscriber's inner handle is passed to it first. The handle is then appended to the buffer's
 * subscriber array with a copy-on-write compare-and-set, after which the buffer replays to all its
 * subscribers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaySource implements hd2 {
    public final int bufferSize;
    public final AtomicReference cache;

    @Override
    public final void a(x01 subscriber) {
        ReplayInner replayInner = new ReplayInner(subscriber);
        subscriber.h(replayInner);
        // Retry until a live buffer is installed and the subscriber is added to it
        while (true) {
            ReplayBuffer replayBuffer = (ReplayBuffer) this.cache.get();
            installed: {
                // A missing or disposed buffer is replaced. If another thread changes the
                // reference first, the do-while stops and the outer loop reads whichever buffer is
                // now stored.
                if (replayBuffer == null || replayBuffer.isDisposed()) {
                    ReplayBuffer freshBuffer = new ReplayBuffer(this.cache, this.bufferSize);
                    AtomicReference atomicReference = this.cache;
                    do {
                        if (atomicReference.compareAndSet(replayBuffer, freshBuffer)) {
                            replayBuffer = freshBuffer;
                            break installed;
                        }
                    } while (atomicReference.get() == replayBuffer);
                    continue;
                }
            }
            AtomicReference subscribers = replayBuffer.subscribers;
            while (true) {
                Object current = subscribers.get();
                // A terminated buffer takes no new subscribers, so control returns to the outer
                // loop, which reads the cache again.
                if (current == ReplayBuffer.TERMINATED) {
                    break;
                }
                ReplayInner[] replayInnerArr = (ReplayInner[]) current;
                int length = replayInnerArr.length;
                // The array is copied and grown by one instead of being changed in place, so
                // readers holding the old array never see a partial update.
                ReplayInner[] grownArr = new ReplayInner[(length + 1)];
                System.arraycopy(replayInnerArr, 0, grownArr, 0, length);
                grownArr[length] = replayInner;
                do {
                    if (subscribers.compareAndSet(replayInnerArr, grownArr)) {
                        // If the inner already holds Long.MIN_VALUE once it has been added, it is
                        // removed again instead of being linked to this buffer as its parent.
                        if (replayInner.get() == Long.MIN_VALUE) {
                            replayBuffer.remove(replayInner);
                        } else {
                            replayInner.parent = replayBuffer;
                        }
                        replayBuffer.replay();
                        return;
                    }
                } while (subscribers.get() == replayInnerArr);
            }
        }
    }

    public ReplaySource(AtomicReference cache, int bufferSize) {
        this.cache = cache;
        this.bufferSize = bufferSize;
    }
}
