package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import api.client.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface LocationApi {
  PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest locationRequest,
      LocationListener2 listener);

  PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener2 listener);
}
