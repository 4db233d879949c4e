/*
 * A singleton whose subscription gives the observer a shared no-op disposable, then makes one more
 * call on it.
 */
package unnamed;

public final class EmptyCompletable extends CompletableBase {
    public static final EmptyCompletable INSTANCE = new EmptyCompletable();

    @Override
    public final void subscribeActual(u00 observer) {
        observer.b(NoOpDisposable.INSTANCE);
        observer.a();
    }
}
