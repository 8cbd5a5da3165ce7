/*
 * No-op base for location callbacks, so a subclass overrides only the result or availability hook
 * it needs and the other stays empty.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public class LocationCallbackBase {

  public void onLocationResult(LocationResult locationResult) {
  }

  public void onLocationAvailability(LocationAvailability locationAvailability) {
  }
}
