package unnamed;

import android.os.Bundle;

public final class ConnectivityRequestTask extends ServiceTask {
    public final ServiceClient client;

    public ConnectivityRequestTask(ServiceClient client, int i, Bundle bundle) {
        super(client, i, bundle);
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
        System.currentTimeMillis();
    }
}
