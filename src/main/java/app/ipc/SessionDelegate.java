/*
 * Binder interface for a session with a comparison call, two reading calls and two calls with no
 * result.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface SessionDelegate extends IInterface {

    boolean isSameRemote(SessionDelegate session) throws RemoteException;

	int getSize() throws RemoteException;

	String getName() throws RemoteException;
	
    void remove() throws RemoteException;
	
	void stop() throws RemoteException;
}
