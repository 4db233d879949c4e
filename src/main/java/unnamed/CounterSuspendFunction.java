/*
 * Wraps a read or an increment of a native shared counter as a two-argument suspend function, with
 * mode choosing the operation. combine builds a fresh copy bound to the given continuation and
 * runs it at once. create passes this instance's owner and mode into every copy. invokeSuspend
 * first rethrows any failed prior result, then calls the native counter at the address held in the
 * owner's counter state.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterSuspendFunction extends p13 implements BinaryCombiner {
    public final int mode;
    public final CounterOwner owner;

    @Override
    public final Object combine(Object first, Object second) {
        n93 unit = n93.a;
        l70 scope = (l70) first;
        h60 continuation = (h60) second;
        // Both branches are identical, because the copy made by create keeps this mode, and
        // invokeSuspend makes the real choice.
        switch (this.mode) {
            case 0:
                return ((CounterSuspendFunction) create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((CounterSuspendFunction) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final h60 create(Object value, h60 continuation) {
        CounterOwner counterOwner = this.owner;
        // The incoming value is ignored, and only the owner and mode carry over into the new
        // instance.
        switch (this.mode) {
            case 0:
                return new CounterSuspendFunction(counterOwner, continuation, 0);
            default:
                return new CounterSuspendFunction(counterOwner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NativeSharedCounter nativeSharedCounter = CounterState.nativeCounter;
        CounterOwner counterOwner = this.owner;
        // A failed result is rethrown here, before the native counter is touched.
        ResultUtils.throwOnFailure(result);
        // mode 0 reads the shared counter, mode 1 increments it
        switch (this.mode) {
            case 0:
                // The address is read from the owner's counter value on every call, and the native
                // int is boxed into an Integer for the caller.
                return new Integer(nativeSharedCounter.nativeGetCounterValue(((CounterState) counterOwner.counter.getValue()).address));
            default:
                return new Integer(nativeSharedCounter.nativeIncrementAndGetCounterValue(((CounterState) counterOwner.counter.getValue()).address));
        }
    }

    /**
     * Mode 0 builds readers and any other value builds incrementers, and the owner supplies the
     * counter state.
     */
    public CounterSuspendFunction(CounterOwner counterOwner, h60 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.owner = counterOwner;
    }
}
