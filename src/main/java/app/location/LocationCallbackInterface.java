/*
 * Remote location callback with two events: a new batch of location results, and a change in
 * location availability.
 */
package app.location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackInterface extends IInterface {
  void onLocationResult(LocationResult locationResult);

  void onLocationAvailability(LocationAvailability locationAvailability);
}
