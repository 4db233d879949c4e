package unnamed;

public final class AsyncFunctionFuture extends TransformFuture {
    @Override
    public final Object doTransform(Object function, Throwable exc) {
        od asyncFunction = (od) function;
        dn1 apply = asyncFunction.apply(exc);
        cb0.m(apply, asyncFunction, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
        return apply;
    }

    @Override
    public final void setResult(Object future) {
        // The fallback future is adopted, so this future finishes when it does.
        setFuture((dn1) future);
    }

    public AsyncFunctionFuture(dn1 input, Class exceptionType, Object fallback) {
        super(input, exceptionType, fallback);
    }
}
