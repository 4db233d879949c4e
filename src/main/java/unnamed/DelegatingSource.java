/*
 * Passes a SourceDelegate to SourceWrapper and adds no behavior of its own.
 */
package unnamed;

public final class DelegatingSource extends SourceWrapper {
    public DelegatingSource(SourceDelegate delegate) {
        super(delegate);
    }
}
