/*
 * When the app returns to the foreground, this calls onForeground on the component provider
 * reached through each listener of every registered FirebaseApp whose e flag is set. All of this
 * runs while holding FirebaseApp.k. Moving to the background still logs for each such app but
 * calls no listener.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateListener {

    /**
     * Shared slot for an instance. Nothing in this class fills apps.
     */
    public static final AtomicReference<BackgroundStateNotifier> listenerRef = new AtomicReference<>();

    public BackgroundStateNotifier() {
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        synchronized (FirebaseApp.k) {
            // Iterates over a copy of the map values, taken while holding the lock, rather than
            // the live map view.
            Iterator apps = new ArrayList(FirebaseApp.l.values()).iterator();
            while (apps.hasNext()) {
                FirebaseApp app = (FirebaseApp) apps.next();
                if (app.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator listeners = app.i.iterator();
                    while (listeners.hasNext()) {
                        FirebaseApp listenerApp = ((AppListener) listeners.next()).app;
                        // Each listener leads to an app whose h provider is told about the
                        // foreground; the listener's own app may differ from the one being
                        // iterated.
                        if (!isInBackground) {
                            ((ComponentProvider) listenerApp.h.get()).onForeground();
                        }
                    }
                }

            }
        }
    }
}
