/*
 * Resumes a suspended collect call on its FlowSource. invokeSuspend stores the incoming result,
 * sets the sign bit of labelBits to mark a resumption, and calls collect again with this
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public final FlowSource owner;
    public Object result;
    public int labelBits;
    public FlowSource callerContext;
    public FlowFrame callerFrame;
    public boolean mutated;

    public SuspendingContinuation(FlowSource owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
