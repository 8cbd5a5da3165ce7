/*
 * Deprecated contract for starting and stopping location updates through an ApiClient. The
 * listener is passed to both calls, and each call returns a PendingResult carrying a Status.
 */
package app.location;

import api.client.ApiClient;
import api.client.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface LocationApi {
  PendingResult<Status> requestLocationUpdates(ApiClient client, LocationRequest locationRequest,
      LocationListener2 listener);

  PendingResult<Status> removeLocationUpdates(ApiClient client, LocationListener2 listener);
}
