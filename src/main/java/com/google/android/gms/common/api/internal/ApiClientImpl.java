/*
 * Puts a map of API clients behind one ApiClient. connect and disconnect reach every client under
 * the shared lock, and execute runs a call against the client found by its API's key. isConnected
 * holds only when the map is non-empty and every client reports connected. As a ConnectionListener
 * it counts onConnected events: the connection callbacks fire when the count reaches the number of
 * clients, and every connection failure goes to the failure listeners. connect resets the count,
 * so a full round of onConnected events is needed after each connect.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import api.client.Api;
import api.client.ApiClient;
import com.google.android.gms.common.api.Result;
import app.account.rpc.ClientSettings;
import app.account.rpc.ServiceClient;
import app.availability.PlayServicesErrorHelper;
import app.availability.Status2;
import app.signin.ConnectionForwarder;
import app.signin.ConnectionListener;

/**
 * The ApiClient that ApiClient.Builder builds: it connects, disconnects and dumps its APIs'
 * clients together, executes calls on them and tells its callbacks when all are connected or one
 * fails.
 */
public final class ApiClientImpl extends ApiClient implements ConnectionListener {
    private final Lock lock;
    private final Looper looper;
    private final Map<Api.AbstractKey<?>, Api.Client> clients;
    private final List<ApiClient.ConnectionCallbacks> connectionCallbacks;
    private final List<ApiClient.ConnectionFailedListener> failedListeners;
    private int connected;

    public ApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings settings, PlayServicesErrorHelper errorHelper,
               Api.ClientBuilder<?, ?> signInBuilder, Map apiFlags, List<ApiClient.ConnectionCallbacks> connectionCallbacks,
               List<ApiClient.ConnectionFailedListener> failedListeners, Map clients, int clientId, int clientMode,
               List<ConnectionForwarder> forwarders, boolean signInRequired) {
        this.lock = lock;
        this.looper = looper;
        this.clients = clients;
        // Both listener lists are copied, so later changes to the caller's lists do not reach this
        // client; the clients map is kept as passed.
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
        this.failedListeners = new ArrayList<>(failedListeners);
        for (ConnectionForwarder forwarder : forwarders) {
            forwarder.setDelegate(this);
        }
    }

    /** 1 when a client needs the user signed in, 3 when none does. */
    public static int selectSignInMode(Collection<Api.Client> clients, boolean onlySignIn) {
        // Returns on the first client that uses the default account; the onlySignIn flag plays no
        // part in the choice.
        for (Api.Client client : clients) {
            if (client.usesDefaultAccount()) {
                return 1;
            }
        }
        return 3;
    }

    @Override
    public void connect() {
        lock.lock();
        try {
            // The count restarts at zero, so onConnected events from an earlier connection cannot
            // fire the callbacks early.
            connected = 0;
            for (Api.Client client : clients.values()) {
                // Every client must be a ServiceClient or this cast throws ClassCastException;
                // each client gets its own DefaultFailedListener instance.
                client.connect(((ServiceClient<?>) client).new DefaultFailedListener());
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void disconnect() {
        lock.lock();
        try {
            for (Api.Client client : clients.values()) {
                client.disconnect();
            }
            // Reset only after every client is disconnected, still under the lock.
            connected = 0;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Runs without taking the lock; each client writes its own state, in the map's order.
        for (Api.Client client : clients.values()) {
            client.dump(prefix, fd, writer, args);
        }
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiCall<? extends Result, A>> T execute(T call) {
        @SuppressWarnings("unchecked")
        A client = (A) clients.get(call.getApi().getClientKey());
        // The call runs here on the caller's thread and is then returned so the caller can attach
        // callbacks to it.
        call.run(client);
        return call;
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public boolean isConnected() {
        for (Api.Client client : clients.values()) {
            if (!client.isConnected()) {
                return false;
            }
        }
        // An empty map counts as not connected, even though the loop finds no client that is down.
        return !clients.isEmpty();
    }

    @Override
    public void registerConnectionFailedListener(ApiClient.ConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    @Override
    public void unregisterConnectionFailedListener(ApiClient.ConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Example with two clients: the first event raises the count to 1, the second to 2, which
        // equals the size and fires every callback; a third event without a new connect makes 3
        // and fires nothing.
        if (++connected == clients.size()) {
            for (ApiClient.ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(connectionHint);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The count never drops below zero, and a client that reconnects brings it back to the
        // size, firing onConnected again; each suspension is passed on even when the count was
        // already zero.
        connected = Math.max(0, connected - 1);
        for (ApiClient.ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnectionSuspended(cause);
        }
    }

    @Override
    public void onConnectionResult(Status2 connectionResult, Api<?> api, boolean isPriority) {
        // Each failure reaches every registered listener; the api and priority arguments are not
        // consulted.
        for (ApiClient.ConnectionFailedListener listener : failedListeners) {
            listener.onConnectionFailed(connectionResult);
        }
    }
}
