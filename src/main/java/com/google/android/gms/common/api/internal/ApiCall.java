/*
 * Holds one asynchronous call's outcome: the ApiClient runs it, and the first result delivered
 * completes it for its waiting status callbacks and its result callback. Every state change is
 * synchronized on the instance, so results and callbacks may come from different threads. Once a
 * result is stored, later results are dropped and newly added callbacks are answered at once;
 * after cancel, no result is stored or delivered.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import api.client.Api;
import api.client.ApiClient;
import api.client.PendingResult;
import com.google.android.gms.common.api.Result;
import api.client.ResultCallback;

/**
 * A call to an API's client that an ApiClient executes: it runs against the client, and its result
 * (or the failed result for a Status) completes it as a PendingResult.
 */
public abstract class ApiCall<R extends Result, A extends Api.AnyClient> extends PendingResult<R> implements ResultCallback<R> {
    private final Api<?> api;
    private final ApiClient client;
    private final List<PendingResult.StatusCallback> statusCallbacks = new ArrayList<>();
    private ResultCallback<? super R> callback;
    private R result;
    private boolean canceled;

    protected ApiCall(Api<?> api, ApiClient client) {
        this.api = api;
        this.client = client;
    }

    /**
     * Subclass hook that run calls with the API's client; a RemoteException thrown here becomes a
     * failed result instead of propagating.
     */
    protected abstract void doExecute(A client) throws RemoteException;

    /**
     * Builds the result standing for a failure with the given status; run uses it with status code
     * 8.
     */
    public abstract R createFailedResult(Status status);

    public final Api<?> getApi() {
        return api;
    }

    /** Runs the call on the API's client; a failed binder call completes it with an internal error. */
    public final void run(A anyClient) {
        try {
            doExecute(anyClient);
        } catch (RemoteException e) {
            onResult(createFailedResult(new Status(8)));
        }
    }

    @Override
    public final synchronized void onResult(R result) {
        // Only the first result counts: a second delivery, or any delivery after cancel, changes
        // nothing and notifies no one.
        if (canceled || this.result != null) {
            return;
        }
        this.result = result;
        // Status callbacks are told before the result callback, and the list is then cleared so
        // each is told once.
        for (PendingResult.StatusCallback statusCallback : statusCallbacks) {
            statusCallback.onStatus(result.getStatus());
        }
        statusCallbacks.clear();
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public final synchronized void addStatusCallback(PendingResult.StatusCallback statusCallback) {
        if (result != null) {
            statusCallback.onStatus(result.getStatus());
        } else {
            statusCallbacks.add(statusCallback);
        }
    }

    @Override
    public final synchronized void cancel() {
        // The result callback is dropped, but queued status callbacks stay queued and, since
        // onResult now returns early, are never told.
        canceled = true;
        callback = null;
    }

    @Override
    public final Integer getPriority() {
        return null;
    }

    @Override
    public final synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public final synchronized void setResultCallback(ResultCallback<? super R> resultCallback) {
        // A callback set after completion gets the result at once on the caller's thread;
        // otherwise it replaces any callback set earlier.
        if (result != null) {
            resultCallback.onResult(result);
        } else {
            callback = resultCallback;
        }
    }
}
