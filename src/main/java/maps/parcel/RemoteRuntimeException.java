/*
 * Unchecked wrapper that keeps a RemoteException as its cause, thrown by Polyline's forwarding
 * methods.
 */
package maps.parcel;

import android.os.RemoteException;

public final class RemoteRuntimeException extends RuntimeException {
    public RemoteRuntimeException(RemoteException remoteException) {
        super(remoteException);
    }
}
