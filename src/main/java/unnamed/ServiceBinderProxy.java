/*
 * Wraps an IBinder as an IInterface and hands the same binder back from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinderProxy implements IInterface {

    public final IBinder binder;

    public ServiceBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
