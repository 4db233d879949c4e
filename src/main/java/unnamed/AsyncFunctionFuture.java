/*
 * Recovers a failed input future by passing the thrown exception to an async function and adopting
 * the future it returns as this future's outcome.
 */
package unnamed;

public final class AsyncFunctionFuture extends TransformFuture {
    @Override
    public final Object doTransform(Object function, Throwable exc) {
        od asyncFunction = (od) function;
        dn1 future = asyncFunction.apply(exc);
        cb0.m(future, asyncFunction, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
        return future;
    }

    /**
     * Takes the future built by doTransform and hands it to setFuture, not to a plain value
     * setter.
     */
    @Override
    public final void setResult(Object future) {
        setFuture((dn1) future);
    }

    public AsyncFunctionFuture(dn1 input, Class exceptionType, Object fallback) {
        super(input, exceptionType, fallback);
    }
}
