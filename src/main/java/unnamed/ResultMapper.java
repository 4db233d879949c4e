/*
 * AsyncTransform whose behaviour is chosen by type, with payload cast differently in each case.
 * Type 0 checks a response status code and may report a failure to a RemoteLogger. Type 1
 * schedules a job on an executor, and any other type returns a wrapped pending result.
 */
package unnamed;

public final class ResultMapper implements AsyncTransform {
    public final int type;
    public final Object payload;

    public ResultMapper(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final TaskResult apply(Object input) {
        switch(this.type) {
            case 0: {
                RemoteLogger logger = (RemoteLogger) this.payload;
                int code = ((ResponseWrapper) input).statusCode;
                // onFailure runs only when the code is one of the listed values and logger.status
                // is not already set. Either way the case returns ConstantResult.DONE.
                if((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544) && !logger.status.isSet()) {
                    logger.onFailure();
                }

                return ConstantResult.DONE;
            }
            case 1: {
                TaskOwner owner = (TaskOwner) this.payload;
                JobParams params = (JobParams) input;
                TaskRunnable runnable = new TaskRunnable(owner, params);
                TaskExecutor executor = ((ExecutorProvider) owner.executorProvider).executor();
                // The future is returned straight after execute, without waiting for the runnable
                // to finish.
                TaskFuture future = new TaskFuture(runnable);
                executor.execute(future);
                return future;
            }
            default: {
                PendingResultHolder holder = (PendingResultHolder) this.payload;
                // Wraps whatever result holder.resultRef holds at the moment of the call.
                return AbstractFeatureSource.wrap((TaskResult) holder.resultRef.get());
            }
        }
    }
}
