/*
 * Connection callbacks plus a failure report that also carries the Api and a priority flag.
 */
package app.signin;

import api.client.Api;
import api.client.ApiClient;
import app.availability.Status2;

public interface ConnectionListener extends ApiClient.ConnectionCallbacks {

  void onConnectionResult(Status2 connectionResult, Api<?> api, boolean isPriority);
}
