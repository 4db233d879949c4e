/*
 * Runs one of three connectivity jobs on a NetworkStateMonitor, chosen by action. Action 0 records
 * the current state and registers the monitor's receiver for connectivity-change broadcasts.
 * Action 1 unregisters the receiver. Any other value rechecks the state and, if it changed, posts
 * a StateRunnable to the main thread handler. The isRegistered flag ties the first two together,
 * so unregistering happens only after a successful registration.
 */
package unnamed;

import android.content.IntentFilter;
import android.util.Log;

public final class ConnectivityTask implements Runnable {

    public final int action;
    public final NetworkStateMonitor monitor;

    public ConnectivityTask(NetworkStateMonitor monitor, int action) {
        this.action = action;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                NetworkStateMonitor monitor = this.monitor;
                monitor.isConnected = monitor.checkConnected();
                try {
                    monitor.context.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    monitor.isRegistered = true;
                } catch (SecurityException e) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    // A SecurityException leaves the receiver unregistered. Clearing the flag
                    // keeps action 1 from calling unregisterReceiver for it.
                    monitor.isRegistered = false;
                }
                return;
            }
            case 1: {
                NetworkStateMonitor monitor = this.monitor;
                if (monitor.isRegistered) {
                    // The flag is cleared before unregistering, so a repeated action 1 does
                    // nothing.
                    monitor.isRegistered = false;
                    monitor.context.unregisterReceiver(monitor.receiver);
                }
                return;
            }
            default: {
                NetworkStateMonitor monitor = this.monitor;
                boolean wasConnected = monitor.isConnected;
                monitor.isConnected = monitor.checkConnected();
                // Nothing is posted when the recheck gives the same result as before.
                if (wasConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected);
                    }
                    MainThread.handler().post(new StateRunnable(monitor, monitor.isConnected, 3));
                }
                return;
            }
        }
    }
}
