// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public final class EntryChecks {
    public static void checkEntryNotNull(Object key, Object value) {
    }
}
