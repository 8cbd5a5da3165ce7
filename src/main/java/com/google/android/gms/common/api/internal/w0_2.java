package com.google.android.gms.common.api.internal;

import android.util.SparseArray;

import api.client.ApiClient;

/**
 * Connects the ApiClients that an activity manages while the activity is started, and disconnects
 * them when it stops.
 */
public final class w0_2 extends LifecycleCallback {
    private static final String TAG = w0_2.class.getSimpleName();

    private final SparseArray<ApiClient> managed = new SparseArray<>();
    private boolean started;

    private w0_2(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback(TAG, this);
    }

    public static w0_2 h(LifecycleActivity activity) {
        LifecycleFragment fragment = getFragment(activity);
        w0_2 helper = fragment.getCallbackOrNull(TAG, w0_2.class);
        return helper != null ? helper : new w0_2(fragment);
    }

    /** Manages a client under an id; a failed connection reaches the listener. */
    public void j(int clientId, ApiClient client, ApiClient.ConnectionFailedListener listener) {
        managed.put(clientId, client);
        if (listener != null) {
            client.registerConnectionFailedListener(listener);
        }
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
