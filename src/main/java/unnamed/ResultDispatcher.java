/*
 * A ListenableState whose kind is 2 for a SpecialSource and 3 for any other source, and which
 * resolves at most once.
 */
package unnamed;

import java.util.ArrayList;

public class ResultDispatcher extends ListenableState {
    public int pending;

    public ResultDispatcher(StateSource source) {
        super(source);
        if (source instanceof SpecialSource) {
            this.kind = 2;
        } else {
            this.kind = 3;
        }
    }

    @Override
    public final void notifyListeners(int state) {
        // Once resolved, later calls are ignored. Listeners are visited by index up to the size
        // taken before the loop.
        if (!this.resolved) {
            this.resolved = true;
            this.value = state;
            ArrayList listeners = this.listeners;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Listener listener = (Listener) listeners.get(i);
                i++;
                listener.update(this);
            }
        }
    }
}
