/*
 * Binder callback for a LocationStatusResult; StatusCallbackProxy sends it and StatusCallbackStub
 * receives it.
 */
package app.location2;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void onStatusResult(LocationStatusResult locationStatusResult);
}
