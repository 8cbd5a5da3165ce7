package app.account.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceRequester extends IInterface {
    void requestService(final ServiceCallback p0, final ServiceRequest p1) throws RemoteException;
}
