/*
 * Single-method callback that receives a Location.
 */
package app.location;

import android.location.Location;

public interface LocationListener2 {
  void onLocationChanged(Location location);
}
