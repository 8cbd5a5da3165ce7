/*
 * Holds the static entry points for the location client. API ties a name, the
 * LocationClientFactory builder and a client key together. Deprecated handles expose fused
 * location, geofencing and settings. LocationApiResult binds API-based calls to that descriptor,
 * so a subclass only supplies the ApiClient.
 */
package app.location;

import api.client.Api;
import api.client.ApiClient;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsApi;

import strings.StringDecoder;

import app.location2.LocationServiceClient;
import app.location2.FusedLocationApiImpl;

public class LocationClientConstants {
  /**
   * The key identifies the LocationServiceClient inside an ApiClient. API is constructed with it
   * below.
   */
  private static final Api.ClientKey<LocationServiceClient> clientKey = new Api.ClientKey<LocationServiceClient>();
  private static final Api.ClientBuilder<LocationServiceClient, Api.Options> clientBuilder = new LocationClientFactory();
  public static final Api<Api.Options> API;

  static {
    // Static fields initialize in textual order, so clientKey and clientBuilder are already set
    // when API is built in this block.
    int seed = StringDecoder.randomOffset();
    API = new Api<Api.Options>(StringDecoder.decode(1711, (seed * 2) % seed != 0 ? TextHelper.decodeString("", 125) : ""), clientBuilder, clientKey);
  }

  @Deprecated
  public static final LocationApi fusedLocationApi = new FusedLocationApiImpl();
  @Deprecated
  public static final GeofencingApi geofencingApi = LocationServices.GeofencingApi;
  @Deprecated
  public static final SettingsApi settingsApi = LocationServices.SettingsApi;

  public static abstract class LocationApiResult<R extends Result>
      extends com.google.android.gms.common.api.internal.ApiCall<R, LocationServiceClient> {

    public LocationApiResult(ApiClient apiClient) {
      // Every call made through this class uses the shared API, so it runs against the client
      // registered under that key.
      super(API, apiClient);
    }
  }
}
