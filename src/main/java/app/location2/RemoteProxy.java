/*
 * Client-side stub for a remote Binder. obtainParcel starts a request parcel carrying the
 * interface token, callers write their arguments into it, and transactAndCheck sends it and
 * rethrows any exception the service wrote into the reply.
 */
package app.location2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String iface) {
        this.remote = remote;
        this.descriptor = iface;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainParcel() {
        try {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(this.descriptor);
            return data;
        } catch (ParcelWriteException e) {
            return null;
        }
    }

    /**
     * Both parcels are recycled in the finally block, so a parcel from obtainParcel must not be
     * reused after this call, even when transact or readException throws.
     */
    protected final void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        if (Integer.parseInt("0") == 0) {
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
