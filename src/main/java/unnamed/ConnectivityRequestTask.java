/*
 * Reports a service task's outcome to the client's callbacks. handleSuccess passes on
 * ConnectionStatus.SUCCESS and returns true, while handleFailure passes its status through
 * unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectivityRequestTask extends ServiceTask {
    public final ServiceClient client;

    public ConnectivityRequestTask(ServiceClient client, int statusCode, Bundle resolution) {
        super(client, statusCode, resolution);
        this.client = client;
    }

    @Override
    public final boolean handleSuccess() {
        this.client.callbacks.onResult(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void handleFailure(ConnectionStatus status) {
        this.client.callbacks.onResult(status);
    }
}
