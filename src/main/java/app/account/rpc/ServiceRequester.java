/*
 * Binder interface for sending a ServiceRequest together with a ServiceCallback.
 */
package app.account.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceRequester extends IInterface {
    void requestService(final ServiceCallback callback, final ServiceRequest request) throws RemoteException;
}
