/*
 * Abstract handle on a result still being produced. Callers can cancel it, query its priority, and
 * register status or result callbacks. The bound on R is the imported Play services Result,
 * because a single-type import shadows a same-package type.
 */
package api.client;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public abstract void addStatusCallback(StatusCallback callback);

    public abstract void cancel();

    public abstract Integer getPriority();

    public abstract boolean isCanceled();

    public abstract void setResultCallback(ResultCallback<? super R> callback);

    public interface StatusCallback {
        void onStatus(Status status);

    }
}
