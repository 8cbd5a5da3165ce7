/*
 * Sends a LocationStatusResult across binder to a remote StatusCallback as transaction code 1, the
 * code that StatusCallbackStub dispatches. A RemoteException from the call is swallowed, so the
 * caller never learns whether delivery failed.
 */
package app.location2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ParcelUtils;

import strings.StringDecoder;

public final class StatusCallbackProxy extends RemoteProxy implements StatusCallback {
    StatusCallbackProxy(IBinder iBinder) {
        super(iBinder, descriptor());
    }

    private static String descriptor() {
        int seed = StringDecoder.seed();
        return StringDecoder.xorString(5, seed * 3 % seed == 0 ? "" : StringDecoder.xorString(87, ""));
    }

    @Override
    public final void onStatusResult(LocationStatusResult locationStatusResult) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, locationStatusResult);
        try {
            transactAndCheck(1, data);
        } catch (RemoteException e) {
        }
    }
}
