// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public interface StreamObserver {
    void onComplete();

    void onSubscribe(Cancellable cancellable);

    void onNext(Object value);

    void onError(Throwable error);
}
