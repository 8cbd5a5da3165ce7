/*
 * Base binder for ClientCallbacks. The constructor passes the interface name to
 * LocationServiceBinder as its descriptor. asInterface maps an IBinder to ClientCallbacks: null
 * for null, the local object when queryLocalInterface finds one in this process, and a
 * RemoteProxy-based Proxy otherwise.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;

import app.location2.LocationServiceBinder;
import app.location2.RemoteProxy;

public abstract class ClientCallbacksBinder extends LocationServiceBinder implements ClientCallbacks {

  protected ClientCallbacksBinder() {
    super(ClientCallbacks.class.getName());
  }

  public static ClientCallbacks asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface iInterface = iBinder.queryLocalInterface(ClientCallbacks.class.getName());
    if (iInterface instanceof ClientCallbacks) {
      return (ClientCallbacks) iInterface;
    }
    return new Proxy(iBinder);
  }

  private static final class Proxy extends RemoteProxy implements ClientCallbacks {
    Proxy(IBinder iBinder) {
      super(iBinder, ClientCallbacks.class.getName());
    }
  }
}
