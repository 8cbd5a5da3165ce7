package app.location;

import android.content.Context;
import android.os.Looper;

import api.client.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.account.rpc.ClientSettings;

import strings.StringDecoder;

import app.location2.e0_2;

final class LocationClientFactory extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    try {
      int seed = StringDecoder.randomOffset();
      return new e0_2(context, looper, connectionCallbacks, connectionFailedListener, StringDecoder.decode(1425, (seed * 2) % seed == 0 ? "" : TextHelper.decodeString("", 98)), clientSettings);
    } catch (ServiceCreationException ex) {
      return null;
    }
  }
}
