/*
 * Receiving side of StatusCallback: subclasses implement onStatusResult, and dispatchTransaction
 * turns an incoming code-1 transaction into a call of it.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import app.ipc.ParcelUtils;
import app.location.TextHelper;
import strings.StringDecoder;

public abstract class StatusCallbackStub extends LocationServiceBinder implements StatusCallback {
    public StatusCallbackStub() {
        super(descriptor());
    }

    private static String descriptor() {
        int seed = StringDecoder.seed();
        return StringDecoder.xorString(705, seed * 5 % seed != 0 ? TextHelper.decode("", 29) : "");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 matches StatusCallbackProxy, and the result is read with
        // LocationStatusResult.CREATOR. True marks the transaction as handled; a
        // ParcelValueException or any other code returns false, so the binder layer treats it as
        // unhandled.
        if (code == 1) {
            try {
                Parcelable parcelable = app.ipc.ParcelUtils.readParcelable(data, LocationStatusResult.CREATOR);
                int parseInt = Integer.parseInt("0");
                LocationStatusResult result = null;
                StatusCallback callback;
                if (parseInt != 0) {
                    callback = null;
                } else {
                    result = (LocationStatusResult) parcelable;
                    callback = this;
                }
                callback.onStatusResult(result);
                return true;
            } catch (ParcelValueException e) {
                return false;
            }
        }

        return false;
    }
}
