/*
 * Receives location callbacks as a LocationListenerStub and forwards each one through a
 * ListenerHolder to the wrapped LocationListener2. Each location is wrapped in a LocationNotifier,
 * so the holder does the actual delivery.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import app.location.LocationListener2;
import app.location.LocationListenerStub;

final class LocationListenerAdapter extends LocationListenerStub {
    private final ListenerHolder<LocationListener2> callback;

    LocationListenerAdapter(ListenerHolder<LocationListener2> callback) {
        this.callback = callback;
    }

    /**
     * Drops the holder's listener reference; synchronized like onLocationChanged, so a clear and a
     * notify never run at once on one adapter.
     */
    public final synchronized void onConnectionSuspended() {
        try {
            this.callback.clear();
        } catch (ListenerAdapterException e) {
        }
    }

    @Override
    public final synchronized void onLocationChanged(Location location) {
        try {
            this.callback.notifyListener(new LocationNotifier(this, location));
        } catch (ListenerAdapterException e) {
        }
    }
}
