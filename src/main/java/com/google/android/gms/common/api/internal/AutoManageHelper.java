/*
 * Ties ApiClients to an activity's lifecycle through one helper registered on its
 * LifecycleFragment. Clients are kept by id; all of them are connected on onStart and disconnected
 * on onStop, and a client added while started is connected at once.
 */
package com.google.android.gms.common.api.internal;

import android.util.SparseArray;

import api.client.ApiClient;

/**
 * Connects the ApiClients that an activity manages while the activity is started, and disconnects
 * them when it stops.
 */
public final class AutoManageHelper extends LifecycleCallback {
    private static final String TAG = AutoManageHelper.class.getSimpleName();

    private final SparseArray<ApiClient> managed = new SparseArray<>();
    private boolean started;

    private AutoManageHelper(LifecycleFragment fragment) {
        super(fragment);
        // Registering under TAG is what lets getInstance find this same helper again on the
        // fragment.
        fragment.addCallback(TAG, this);
    }

    public static AutoManageHelper getInstance(LifecycleActivity activity) {
        LifecycleFragment fragment = getFragment(activity);
        AutoManageHelper helper = fragment.getCallbackOrNull(TAG, AutoManageHelper.class);
        // Keeps one helper per fragment: an existing one is returned, otherwise the constructor
        // creates and registers a new one.
        return helper != null ? helper : new AutoManageHelper(fragment);
    }

    /** Manages a client under an id; a failed connection reaches the listener. */
    public void manage(int clientId, ApiClient client, ApiClient.ConnectionFailedListener listener) {
        // put replaces any client kept under the same id, and the replaced client is no longer
        // connected or disconnected by this helper.
        managed.put(clientId, client);
        if (listener != null) {
            client.registerConnectionFailedListener(listener);
        }
        // A client added between onStart and onStop would otherwise wait for the next onStart to
        // connect.
        if (started) {
            client.connect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        for (int i = 0; i < managed.size(); i++) {
            managed.valueAt(i).connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        for (int i = 0; i < managed.size(); i++) {
            managed.valueAt(i).disconnect();
        }
    }
}
