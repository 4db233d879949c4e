/*
 * Immutable value pairing an id with a transport context and an event; equality and hashing both
 * use all three fields, so equal objects hash alike.
 */
package unnamed;

public final class PersistedEvent {
    public final long id;
    public final TransportInfo transportContext;
    public final EventData event;

    public PersistedEvent(long id, TransportInfo transportContext, EventData event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof PersistedEvent) {
                PersistedEvent other = (PersistedEvent) o;
                // Both object fields are dereferenced without a check, so they must be non-null; a
                // null argument fails instanceof and yields false.
                if (id == other.id && transportContext.equals(other.transportContext) && event.equals(other.event)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // 0xf4243 is 1000003, the same multiplier used after it; for id 0 the first term is 0 ^
        // 1000003 = 1000003.
        int h = (((int) (id ^ id >>> 32) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003;
        return event.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
