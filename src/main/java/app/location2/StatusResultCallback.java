/*
 * Adapts a StatusCallbackStub, so the Status inside each LocationStatusResult from the service
 * goes to a ResultCallback, here the operation that made the request. A StatusDeliveryException
 * from that callback is dropped.
 */
package app.location2;

import com.google.android.gms.common.api.Status;

import api.client.ResultCallback;

final class StatusResultCallback extends StatusCallbackStub {
    private final ResultCallback<Status> resultCallback;

    public StatusResultCallback(ResultCallback<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStatusResult(LocationStatusResult v) {
        try {
            this.resultCallback.onResult(v.getStatus());
        } catch (StatusDeliveryException e) {
        }
    }
}
