/*
 * Binder interface of the location service covering listener registration, mock mode and update
 * requests; each call may throw RemoteException.
 */
package app.location2;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationServiceApi extends IInterface {
  void registerListener(ServiceRequestParcel serviceRequest) throws RemoteException;

  void setMockMode(boolean mockMode) throws RemoteException;

  void updateRequest(LocationUpdateRequest updateRequest) throws RemoteException;
}
