/*
 * Callback2 subtype that merges two objects into one result.
 */
package unnamed;

public interface BinaryCombiner extends Callback2 {
    Object combine(Object first, Object second);
}
