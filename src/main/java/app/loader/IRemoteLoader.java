/*
 * Binder interface for the loader returned by RemoteLoader.getLoader, which calls initialize with
 * wrapped module resources and a client version before caching it.
 */
package app.loader;

import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.BitmapFactoryDelegate;
import app.lifecycle.RemoteService;

public interface IRemoteLoader extends IInterface {
    IProjectionDelegate getAdapter() throws RemoteException;

    IMapLifecycleDelegate getRemoteCreator(RemoteService iObjectWrapper) throws RemoteException;

    void initialize(RemoteService resources, int clientVersion) throws RemoteException;

    BitmapFactoryDelegate getResolver() throws RemoteException;
}
