// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class CompactMap {
    public static CompactMap create() {
        // create always returns null in this stub, so any later get or put call on its result
        // fails with a NullPointerException, while the public factory returns a new empty map.
        return null;
    }

    public Object get(String key) {
        // get always returns null here, even for a key that was passed to put, because this stub
        // stores no entries.
        return null;
    }

    public void put(String key, Object value) {
    }
}
