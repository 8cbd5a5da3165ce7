/*
 * Forwards ServiceClient connect and disconnect events to an ApiClient.ConnectionCallbacks
 * delegate.
 */
package app.account.rpc;

import android.os.Bundle;

import api.client.ApiClient;

final class ConnectedListenerAdapter implements ServiceClient.ConnectedCallbacks {
    private final ApiClient.ConnectionCallbacks delegate;

    ConnectedListenerAdapter(ApiClient.ConnectionCallbacks connectionCallbacks) {
        this.delegate = connectionCallbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        try {
            // A RemoteCallbackException from the delegate is caught and dropped here, and likewise
            // in onDisconnected.
            this.delegate.onConnected(bundle);
        } catch (RemoteCallbackException e) {
        }
    }

    @Override
    public final void onDisconnected(int cause) {
        try {
            // Disconnection maps to onConnectionSuspended, passing the cause code unchanged.
            this.delegate.onConnectionSuspended(cause);
        } catch (RemoteCallbackException e) {
        }
    }
}
