/*
 * Holds a host object, a FragmentStore target, a started flag that begins false, and a
 * CopyOnWriteArrayList of listeners that can be iterated while entries are added or removed.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleHolder {
    public FragmentStore target;
    public final androidx.fragment.app.c host;
    public boolean started;
    public final CopyOnWriteArrayList listeners;

    public LifecycleHolder(androidx.fragment.app.c host) {
        super();
        this.host = host;
        this.started = false;
        this.listeners = new CopyOnWriteArrayList();
    }
}
