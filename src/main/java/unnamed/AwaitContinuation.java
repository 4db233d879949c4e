/*
 * Gives the cancellation cause for a continuation that waits on a DeferredValue; it passes 1 and
 * the parent job to ContinuationBase.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationBase {
    public final DeferredValue deferred;

    public AwaitContinuation(ParentJob jobSupport, DeferredValue deferred) {
        super(1, jobSupport);
        this.deferred = deferred;
    }

    @Override
    public final Throwable getCancellationCause(JobScope parent) {
        // The deferred value's own state wins: first a non-null root cause of a CompletionFailure,
        // then the cause of a CauseHolder state, even if that is null, and only otherwise the
        // parent's cancellation exception.
        Object state = this.deferred.getState();
        if (state instanceof CompletionFailure) {
            Throwable cause = ((CompletionFailure) state).getRootCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CauseHolder) {
            return ((CauseHolder) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String getName() {
        return "AwaitContinuation";
    }
}
