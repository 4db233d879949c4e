package unnamed;

import android.os.IBinder;

/**
 * Adds no behaviour. The binder, string and int go unchanged to RemoteServiceBase.
 */
public final class RemoteServiceProxy extends RemoteServiceBase {
  public RemoteServiceProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }
}
