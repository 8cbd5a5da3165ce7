/*
 * Binder interface for delivering a Location, implemented by LocationListenerStub and
 * LocationListenerProxy.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

public interface LocationListenerInterface extends IInterface {
  void onLocationChanged(Location location);
}
