/*
 * Creates the LocationServiceClient when an ApiClient connects the location Api. The context,
 * looper, connection callbacks and client settings are handed to the new client.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import api.client.Api;
import api.client.ApiClient;
import app.account.rpc.ClientSettings;

import strings.StringDecoder;

import app.location2.LocationServiceClient;

final class LocationClientFactory extends Api.ClientBuilder {

  @Override
  public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
    try {
      int seed = StringDecoder.randomOffset();
      return new LocationServiceClient(context, looper, connectionCallbacks, connectionFailedListener, StringDecoder.decode(1425, (seed * 2) % seed == 0 ? "" : TextHelper.decodeString("", 98)), clientSettings);
    } catch (ServiceCreationException ex) {
      // A ServiceCreationException makes the builder return null instead of a client, so callers
      // must handle a missing client.
      return null;
    }
  }
}
