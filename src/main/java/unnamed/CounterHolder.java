/*
 * Holds one mutable int that callers read and change in place.
 */
package unnamed;

public final class CounterHolder {

    public int value;
}
