// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public interface ResultObserver {
    void finish();

    void dispatch(DisposableHandle handle);

    void consume(Object value);

    void onError(Throwable error);
}
