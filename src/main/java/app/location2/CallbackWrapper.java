/*
 * Each remote event is packed into a ListenerHolder.Notifier that captures the event object, and
 * the notifier is passed to the holder. When the holder delivers it, the held LocationCallbackBase
 * receives the same LocationResult or LocationAvailability instance.
 */
package app.location2;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.LocationCallbackBase;
import app.location.LocationCallbackStub;

/**
 * Bridges remote location callbacks to a ListenerHolder so the callback runs on that holder's own thread.
 */
final class CallbackWrapper extends LocationCallbackStub {
    /**
     * The holder owns the listener and decides whether and where it is called.
     */
    private final ListenerHolder<LocationCallbackBase> callback;

    CallbackWrapper(ListenerHolder<LocationCallbackBase> callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        // The argument is final so the anonymous notifier can capture it.
        this.callback.notifyListener(new ListenerHolder.Notifier<LocationCallbackBase>() {
            @Override
            public void notifyListener(LocationCallbackBase listener) {
                listener.onLocationResult(locationResult);
            }

            // Empty, so an event the holder can no longer deliver is dropped without any report.
            @Override
            public void onNotifyListenerFailed() {
            }
        });
    }

    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        this.callback.notifyListener(new ListenerHolder.Notifier<LocationCallbackBase>() {
            @Override
            public void notifyListener(LocationCallbackBase listener) {
                listener.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onNotifyListenerFailed() {
            }
        });
    }
}
