package app.location;

import api.client.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import api.client.Result;

import strings.StringDecoder;

import app.location2.e0_2;
import app.location2.e1_2;
import app.location2.j_2;
import app.location2.p0_2;

public class LocationClientConstants {
  private static final Api.ClientKey<e0_2> clientKey = new Api.ClientKey<e0_2>();
  private static final Api.AbstractClientBuilder<e0_2, Object> clientBuilder = new LocationClientFactory();
  public static final Api<Object> API;

  static {
    int seed = StringDecoder.randomOffset();
    API = new Api<Object>(StringDecoder.decode(1711, (seed * 2) % seed != 0 ? TextHelper.decodeString("", 125) : ""), clientBuilder, clientKey);
  }

  @Deprecated
  public static final LocationApi fusedLocationApi = new e1_2();
  @Deprecated
  public static final GeofencingApi geofencingApi = new j_2();
  @Deprecated
  public static final SettingsApi settingsApi = new p0_2();

  public static abstract class LocationApiResult<R extends Result>
      extends com.google.android.gms.common.api.internal.b_2<R, e0_2> {

    public LocationApiResult(GoogleApiClient apiClient) {
      super(API, apiClient);
    }
  }
}
