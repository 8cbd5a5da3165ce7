/*
 * Service-side base for Binder stubs: registers itself as the local interface under the given
 * descriptor and routes incoming transactions to onTransactInternal after checking the caller's
 * interface token.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub extends Binder implements IInterface {
	
    protected BaseStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The base version throws a NullPointerException, so any transaction reaching it without an
     * override fails.
     */
    protected boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onInterfaceDone = false;
        // Codes above 0xFFFFFF (LAST_CALL_TRANSACTION) are Binder system codes handled by the
        // superclass; if it declines, the call still falls through.
        if (code > 0xFFFFFF) {
            onInterfaceDone = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (onInterfaceDone) {
            return true;
        }
        return onTransactInternal(code, data, reply, flags);
    }
}
