/*
 * Queued operation that registers a listener for location updates on a LocationServiceClient. It
 * wraps the listener in a ListenerHolder and passes a StatusResultCallback that points back to
 * this operation, so the service's reply status completes it.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationRequest;

import api.client.Api;
import api.client.ApiClient;
import app.location.LocationListener2;

final class RequestLocationUpdatesOp extends StatusOperation {
    private final LocationRequest request;
    private final LocationListener2 listener;

    /**
     * The api argument is not stored; only the request and listener are kept for doExecute.
     */
    RequestLocationUpdatesOp(FusedLocationApiImpl api, ApiClient apiClient, LocationRequest locationRequest, LocationListener2 locationListener) {
        super(apiClient);
        this.request = locationRequest;
        this.listener = locationListener;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        RequestLocationUpdatesOp requestLocationUpdatesOp;
        try {
            LocationServiceClient locationServiceClient = (LocationServiceClient) anyClient;
            StatusResultCallback statusResultCallback = null;
            // Integer.parseInt("0") is 0, so the else branch runs: the callback is built from this
            // operation, and its fields are used below.
            if (Integer.parseInt("0") != 0) {
                locationServiceClient = null;
                requestLocationUpdatesOp = null;
            } else {
                statusResultCallback = new StatusResultCallback(this);
                requestLocationUpdatesOp = this;
            }
            // The holder posts callbacks on the looper given by LooperChecks, keyed by the
            // listener's simple class name.
            locationServiceClient.requestLocationUpdates(requestLocationUpdatesOp.request,
                    ListenerHolders.createListenerHolder(requestLocationUpdatesOp.listener, LooperChecks.requireLooper(), LocationListener2.class.getSimpleName()),
                    statusResultCallback);
        } catch (ClientCallException e2) {
        }
    }
}
