/*
 * Yields the single value given at construction exactly once: the first next returns it, even if
 * null, and sets consumed, after which hasNext is false and next calls
 * TransportSupplier.throwNoSuchElement.
 */
package unnamed;

public final class SingleItemIterator extends BaseIterator {

    public final Object value;
    public boolean consumed;

    public SingleItemIterator(Object value) {
        super(0);
        this.value = value;
    }

    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        TransportSupplier.throwNoSuchElement();
        return null;
    }
}
