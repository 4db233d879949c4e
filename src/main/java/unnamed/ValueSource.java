/*
 * A contract for a resettable source of a count, a type and a value.
 */
package unnamed;

public interface ValueSource {
    int getCount();

    Class getType();

    void reset();

    Object get();
}
