/*
 * Stores the value it is resumed with, sets the sign bit of label, and calls the owner's run again
 * with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationFrame {

    public Object result;
    public int label;
    public final SuspendingTask owner;

    public ResumableContinuation(SuspendingTask suspendingTask, ContinuationRef completion) {
        super(completion);
        this.owner = suspendingTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
