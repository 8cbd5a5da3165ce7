/*
 * Client proxy for SessionDelegate that sends one transaction per call after the interface token.
 * Calls with results read them from the reply and recycle it; remove and stop use transactVoid,
 * which recycles both parcels.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;

public final class SessionProxy extends BaseProxy implements SessionDelegate {

	SessionProxy(IBinder binder) {
        super(binder, interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        return StringDecoder.decode(30, "");
    }

    @Override
	public final boolean isSameRemote(SessionDelegate session) throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        boolean result = false;

        data = obtainRequestParcel();
                    // The other session is sent as its binder, or as a null binder when session is
                    // null.
                    ParcelUtils.writeInterface(data,session);
        reply = transactAndRead(16, data);
                    // The reply's int is read as a boolean, so any nonzero value means true.
                    result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;

	}
	
	@Override
	public final int getSize() throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        int result = 0;

        data = obtainRequestParcel();
        reply = transactAndRead(17, data);
                         result = reply.readInt(); 
        reply.recycle();
        return result;

	}

	@Override
	public final String getName() throws RemoteException {
		String name = null;
		Parcel data = null;

        data = obtainRequestParcel();
        Parcel reply = transactAndRead(8, data);
        name = reply.readString();

        reply.recycle();
        return name;

	}
	
    @Override
    public final void remove() throws RemoteException {
        try {
            // The request parcel is obtained inline and recycled inside transactVoid; a
            // TransactionException is dropped, while a RemoteException still propagates.
            transactVoid(1, obtainRequestParcel());
        } catch (TransactionException e) {
        }
    }

    @Override
    public final void stop() throws RemoteException {
        try {
            transactVoid(11, obtainRequestParcel());
        } catch (TransactionException e) {
        }
    }
}
