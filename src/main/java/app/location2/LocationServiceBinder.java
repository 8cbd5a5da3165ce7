/*
 * Base for service-side Binder objects. The constructor registers this object under a descriptor,
 * so local lookups return it directly. onTransact passes codes above 16777215 to Binder; for other
 * codes it checks the caller's interface token and then hands the call to dispatchTransaction,
 * which subclasses override.
 */
package app.location2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationServiceBinder extends Binder implements IInterface {
    protected LocationServiceBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        if (Integer.parseInt("0") == 0) {
            return this;
        }
        return null;
    }

    /**
     * Subclasses must override this; the base version throws a NullPointerException for every
     * code.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            boolean processed;
            // Codes above the user transaction range are handled by the framework.
            if (code > 16777215) {
                processed = super.onTransact(code, data, reply, flags);
            } else {
                // Throws SecurityException when the caller's token does not match this descriptor,
                // so such a call never reaches dispatchTransaction.
                data.enforceInterface(getInterfaceDescriptor());
                processed = false;
            }
            if (processed) {
                return true;
            }
            return dispatchTransaction(code, data, reply, flags);
        } catch (TransactException e) {
            return false;
        }
    }
}
