package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateListener {

    /**
     * Shared slot for an instance. Nothing in this class fills it.
     */
    public static final AtomicReference<BackgroundStateNotifier> listenerRef = new AtomicReference<>();

    public BackgroundStateNotifier() {
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        // Holds the FirebaseApp.k lock and iterates over a copy of the l values, so the loop works
        // on a snapshot.
        synchronized (FirebaseApp.k) {
            Iterator it = new ArrayList(FirebaseApp.l.values()).iterator();
            while (it.hasNext()) {
                FirebaseApp next = (FirebaseApp) it.next();
                // Only apps whose e flag is set are notified.
                if (next.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it2 = next.i.iterator();
                    while (it2.hasNext()) {
                        FirebaseApp firebaseApp = ((AppListener) it2.next()).app;
                        // Only the move to foreground acts. A background change just logs.
                        if (!isInBackground) {
                            ((ComponentProvider) firebaseApp.h.get()).onForeground();
                        }
                    }
                }

            }
        }
    }
}
