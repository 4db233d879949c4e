/*
 * Holds one final Payload reference, fixed when the object is constructed.
 */
package unnamed;

public final class WrappedValue {

    public final Payload value;

    public WrappedValue(Payload payload) {
        this.value = payload;
    }
}
