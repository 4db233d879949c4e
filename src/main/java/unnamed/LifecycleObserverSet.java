/*
 * Passes onStart, onStop and onDestroy on to every TrackedTarget in a weak-keyed set, iterating
 * over a snapshot each time.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleEvents {
    public final Set observers;

    public LifecycleObserverSet() {
        super();
        // Because the set is backed by a WeakHashMap, an observer referenced only from here can be
        // garbage-collected and then stops receiving callbacks without being removed explicitly.
        this.observers = Collections.newSetFromMap(new WeakHashMap());
    }

    // Each callback works on a snapshot so observers may change the set meanwhile.
    @Override
    public final void onStart() {
        Iterator iterator = SnapshotUtil.snapshot(this.observers).iterator();
        while(iterator.hasNext()) {
            ((TrackedTarget) iterator.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator iterator = SnapshotUtil.snapshot(this.observers).iterator();
        while(iterator.hasNext()) {
            ((TrackedTarget) iterator.next()).onStop();
        }
    }

    @Override
    public final void onDestroy() {
        Iterator iterator = SnapshotUtil.snapshot(this.observers).iterator();
        while(iterator.hasNext()) {
            ((TrackedTarget) iterator.next()).onDestroy();
        }
    }
}
