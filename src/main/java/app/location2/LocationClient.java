/*
 * Client side of a binder location service. It keeps the listener adapters it has registered,
 * keyed by ListenerKey, and sends add and remove messages as LocationUpdateRequest parcels through
 * the LocationServiceApi obtained from the ServiceProvider. Each holder map is guarded by
 * synchronizing on the map itself. It keeps the mock-mode value the service last accepted so that
 * disableMockModeIfEnabled can switch it off.
 */
package app.location2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;
import com.google.android.gms.location.LocationRequest;

import app.account.rpc.Preconditions;
import app.location.LocationCallbackBase;
import app.location.LocationListener2;
import app.location.TextHelper;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class LocationClient {

    private ContentProviderClient provider;
    private final Context context;
    private final ServiceProvider<LocationServiceApi> serviceProvider;
    /**
     * Holds the last mock-mode value that setMockMode delivered, not a connection state;
     * disableMockModeIfEnabled reads it.
     */
    private boolean connected;

    private final Map<ListenerKey<LocationListener2>, LocationListenerAdapter> requestHolders;
    private final Map<ListenerKey<Object>, ListenerWrapper> listenerHolders;
    private final Map<ListenerKey<LocationCallbackBase>, CallbackWrapper> callbackHolders;

    public LocationClient(
            Context context,
            ServiceProvider<LocationServiceApi> serviceProvider) {
        this.provider = null;
        this.connected = false;
        this.requestHolders = new HashMap<>();
        this.listenerHolders = new HashMap<>();
        this.callbackHolders = new HashMap<>();
        this.context = context;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Returns the stored adapter for the holder's key or creates one, so repeated requests for one
     * listener reuse a single binder. When the entry already existed, the put writes the same
     * adapter back.
     */
    private final LocationListenerAdapter getRequestHolder(
            ListenerHolder<LocationListener2> listenerHolder) {
        synchronized (this.requestHolders) {
            Map<ListenerKey<LocationListener2>, LocationListenerAdapter> map = this.requestHolders;
            LocationListenerAdapter adapter =
                    Integer.parseInt("0") != 0 ? null : map.get(listenerHolder.getListenerKey());
            if (adapter == null) {
                adapter = new LocationListenerAdapter(listenerHolder);
            }
            this.requestHolders.put(listenerHolder.getListenerKey(), adapter);
            return adapter;
        }
    }

    /**
     * Works map by map under each map's lock, sending one removal per entry and then clearing the
     * map. A RemoteException stops the method before that map's clear, leaving it and the later
     * maps as they were.
     */
    public final void unregisterAll() throws RemoteException {
        synchronized (this.requestHolders) {
            for (LocationListenerAdapter adapter : this.requestHolders.values()) {
                // The removal carries just the adapter's binder and no status callback.
                if (adapter != null) {
                    (this.serviceProvider.getService()).updateRequest(LocationUpdateRequest
                            .forCallback(adapter, null));
                }
            }
            this.requestHolders.clear();
        }

        synchronized (this.callbackHolders) {
            for (CallbackWrapper callbackWrapper : this.callbackHolders.values()) {
                if (callbackWrapper != null) {
                    (this.serviceProvider.getService()).updateRequest(LocationUpdateRequest
                            .forListener(callbackWrapper, null));
                }
            }
            this.callbackHolders.clear();
        }

        synchronized (this.listenerHolders) {
            for (ListenerWrapper listenerWrapper : this.listenerHolders.values()) {
                if (listenerWrapper != null) {
                    // Listener wrappers are released through registerListener with a version-2
                    // parcel that holds only their binder.
                    this.serviceProvider.getService().registerListener(
                            new ServiceRequestParcel(2, null, listenerWrapper.asBinder(), null)
                    );
                }
            }
            this.listenerHolders.clear();
        }
    }

    /**
     * Connects, rejects a null key, then removes the key's adapter; an unknown key sends nothing,
     * so statusCallback goes unused.
     */
    public final void removeLocationUpdates(
            ListenerKey<LocationListener2> listenerKey,
            StatusCallback statusCallback) throws RemoteException {
        this.serviceProvider.connect();
        int seed = TextHelper.seed();
        Preconditions.checkNotNull(listenerKey,
                TextHelper.decode(seed * 3 % seed != 0 ? StringDecoder.xorString(81, "") : "", 12));

        synchronized (this.requestHolders) {
            LocationListenerAdapter adapter = this.requestHolders.remove(listenerKey);
            if (adapter != null) {
                // The adapter is notified before its removal goes out with the caller's status
                // callback.
                adapter.onConnectionSuspended();
                (Integer.parseInt("0") != 0 ? null : this.serviceProvider.getService())
                        .updateRequest(LocationUpdateRequest.forCallback(adapter, statusCallback));
            }
        }
    }

    /**
     * Sends a version-1 LocationUpdateRequest with the wrapped request, the adapter's binder and
     * the optional status binder. createForRequest yields null on LocationRequestException, and
     * the message then carries no request.
     */
    public final void requestLocationUpdates(
            LocationRequest locationRequest,
            ListenerHolder<LocationListener2> listenerHolder,
            StatusCallback statusCallback)
            throws RemoteException {
        LocationListenerAdapter adapter;
        if (Integer.parseInt("0") != 0) {
            adapter = null;
        } else {
            this.serviceProvider.connect();
            adapter = getRequestHolder(listenerHolder);
        }

        LocationServiceApi service;
        LocationRequestInternal requestInternal;
        if (Integer.parseInt("0") != 0) {
            service = null;
            requestInternal = null;
        } else {
            service = this.serviceProvider.getService();
            requestInternal = LocationRequestInternal.createForRequest(locationRequest);
        }

        service.updateRequest(
                new LocationUpdateRequest(
                        1,
                        requestInternal,
                        adapter.asBinder(),
                        null,
                        null,
                        statusCallback != null ? statusCallback.asBinder() : null
                )
        );
    }

    /**
     * The value is recorded only after the remote call returns. A RemoteCallException2 is
     * swallowed and leaves the value unchanged, while a RemoteException propagates.
     */
    public final void setMockMode(boolean isMocking) throws RemoteException {
        try {
            if (Integer.parseInt("0") == 0) {
                this.serviceProvider.connect();
            }

            this.serviceProvider.getService().setMockMode(isMocking);

            this.connected = isMocking;
        } catch (RemoteCallException2 e) {
            // ignored
        }
    }

    /**
     * Makes no remote call unless the recorded value is true.
     */
    public final void disableMockModeIfEnabled() throws RemoteException {
        if (this.connected) {
            this.setMockMode(false);
        }
    }
}
