package app.location;

import api.client.Api;
import api.client.ApiClient;
import api.client.Result;

import strings.StringDecoder;

import app.location2.LocationServiceClient;
import app.location2.FusedLocationApiImpl;
import app.location2.j_2;
import app.location2.p0_2;

public class LocationClientConstants {
  private static final Api.ClientKey<LocationServiceClient> clientKey = new Api.ClientKey<LocationServiceClient>();
  private static final Api.ClientBuilder<LocationServiceClient, Object> clientBuilder = new LocationClientFactory();
  public static final Api<Object> API;

  static {
    int seed = StringDecoder.randomOffset();
    API = new Api<Object>(StringDecoder.decode(1711, (seed * 2) % seed != 0 ? TextHelper.decodeString("", 125) : ""), clientBuilder, clientKey);
  }

  @Deprecated
  public static final LocationApi fusedLocationApi = new FusedLocationApiImpl();
  @Deprecated
  public static final GeofencingApi geofencingApi = new j_2();
  @Deprecated
  public static final SettingsApi settingsApi = new p0_2();

  public static abstract class LocationApiResult<R extends Result>
      extends com.google.android.gms.common.api.internal.b_2<R, LocationServiceClient> {

    public LocationApiResult(ApiClient apiClient) {
      super(API, apiClient);
    }
  }
}
