package unnamed;

import java.util.ArrayDeque;

/**
 * Holds a single object; hash code and equality are delegated to it.
 */
public final class ObjectHolder {
    public Object value;

    public static final ArrayDeque POOL = new ArrayDeque(0);

    // Reuses a pooled holder when one is available.
    public static ObjectHolder obtain(Object value) {
        ObjectHolder holder;
        synchronized (POOL) {
            holder = (ObjectHolder) POOL.poll();
        }
        if (holder == null) {
            holder = new ObjectHolder();
        }
        holder.value = value;
        return holder;
    }

    @Override
    public final boolean equals(Object rhs) {
        if (rhs instanceof ObjectHolder) {
            ObjectHolder rhsHolder = (ObjectHolder) rhs;
            return value.equals(rhsHolder.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
