/*
 * Delivers one captured Location to a LocationListener2 when a ListenerHolder invokes it; the
 * adapter argument is not kept.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import app.location.LocationListener2;

final class LocationNotifier implements ListenerHolder.Notifier {
    private final Location location;

    LocationNotifier(LocationListenerAdapter adapter, Location location) {
        this.location = location;
    }

    /**
     * The holder passes its listener as Object, so it is cast; a LocationCallbackException from
     * the listener is dropped.
     */
    @Override
    public final void notifyListener(Object listener) {
        try {
            ((LocationListener2) listener).onLocationChanged(this.location);
        } catch (LocationCallbackException e) {
        }
    }

    /**
     * Left empty, so nothing happens when the holder has no listener to notify.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
