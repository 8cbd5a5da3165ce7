/*
 * Client-side base for Binder proxies: subclasses build a request parcel stamped with the
 * interface token, send it through the held IBinder and read the reply. transactAndRead hands the
 * reply to the caller to read and recycle, while transactVoid recycles both parcels itself; both
 * recycle the request on every path.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
	private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
		this.descriptor = descriptor;
    }
	
    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Returns null instead of a parcel if a BinderException is raised while obtaining or stamping
     * it.
     */
    protected final Parcel obtainRequestParcel() {
        Parcel data = null;

        try {
            data = Parcel.obtain();
            data.writeInterfaceToken(descriptor);
        } catch (BinderException e) {
            data = null;
        }

        return data;
    }

    protected final Parcel transactAndRead(int transact_code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 make this a synchronous call that waits for the reply.
            binder.transact(transact_code, data, reply, 0);
                        reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }

        return reply;
    }

    protected final void transactVoid(int transact_code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            binder.transact(transact_code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
