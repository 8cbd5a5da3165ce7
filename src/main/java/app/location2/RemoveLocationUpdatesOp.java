/*
 * Queued operation that, when run against a connected LocationServiceClient, removes a listener's
 * location updates by key. It reports the service's status back to this operation.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;

import api.client.Api;
import api.client.ApiClient;
import app.location.LocationListener2;

final class RemoveLocationUpdatesOp extends StatusOperation {
    private final LocationListener2 listener;

    RemoveLocationUpdatesOp(FusedLocationApiImpl api, ApiClient apiClient, LocationListener2 locationListener) {
        super(apiClient);
        this.listener = locationListener;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) anyClient;
        RemoveLocationUpdatesOp removeLocationUpdatesOp;
        if (Integer.parseInt("0") != 0) {
            locationServiceClient = null;
            removeLocationUpdatesOp = null;
        } else {
            removeLocationUpdatesOp = this;
        }
        Class<LocationListener2> cls = LocationListener2.class;
        // The key uses the listener and the simple name of LocationListener2, the same name
        // RequestLocationUpdatesOp gives the holder it registers, so the two pair up.
        ListenerHolder.ListenerKey<LocationListener2> key = ListenerHolders.createListenerKey(this.listener, cls.getSimpleName());
        // Despite its name, addListener forwards the key to removeLocationUpdates on the helper.
        locationServiceClient.addListener(key, new StatusResultCallback(removeLocationUpdatesOp));
    }
}
