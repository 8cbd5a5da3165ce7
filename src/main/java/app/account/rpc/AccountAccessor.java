/*
 * Binder interface that reports an account call's status code and a remote resolution service.
 */
package app.account.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.RemoteService;

public interface AccountAccessor extends IInterface {
        int getStatusCode() throws RemoteException;

        RemoteService getResolution() throws RemoteException;
    }
