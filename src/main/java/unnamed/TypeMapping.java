/*
 * Immutable record that pairs a key class and a value class with a ValueConverter; all three
 * fields are final and set once.
 */
package unnamed;

public final class TypeMapping {
    public final Class<?> keyClass;
    public final Class<?> valueClass;
    public final ValueConverter converter;

    public TypeMapping(Class<?> keyClass, Class<?> valueClass, ValueConverter converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
