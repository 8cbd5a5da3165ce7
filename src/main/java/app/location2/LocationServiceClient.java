package app.location2;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import javax.annotation.Nullable;

import api.client.ApiClient;
import app.account.rpc.ClientSettings;
import app.location.LocationListener2;
import app.location.TextHelper;
import strings.StringDecoder;

public final class LocationServiceClient extends LocationClientBase {
    private final LocationClient locationHelper;

    public LocationServiceClient(Context context, Looper looper, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener callbackAdapter, String service, @Nullable ClientSettings clientSettings) {
        super(context, looper, connectionCallbacks, callbackAdapter, service, clientSettings);
        this.locationHelper = new LocationClient(context, this.serviceBroker);
    }

    @Override
    public final void disconnect() {
        synchronized (this.locationHelper) {
            if (isConnected()) {
                try {
                    this.locationHelper.unregisterAll();
                    this.locationHelper.disableMockModeIfEnabled();
                } catch (Exception e) {
                    int offset = TextHelper.randomOffset();
                    String str;
                    if (offset * 5 % offset != 0) {
                        str = StringDecoder.decode(120, "ikioik");
                    } else {
                        str = "OkfgsafdH`dkadX\u007fcx";
                    }
                    str = TextHelper.decodeString(str, 3);
                    int messageOffset = TextHelper.randomOffset();
                    Log.e(str, TextHelper.decodeString(messageOffset * 3 % messageOffset != 0 ? TextHelper.decodeString("\ud827\ude51", 26)
                            : "\u0004$ /%8m*&#2==:05#==z99;1-e!njwqcim{y+ob{ct1pv4vzryw\u007f\u007f<hn", 231), e);
                }
            }
            super.disconnect();
        }
    }

    public final void requestLocationUpdates(LocationRequest request, com.google.android.gms.common.api.internal.ListenerHolder<LocationListener2> listener, StatusCallback callback) throws RemoteException {
        synchronized (this.locationHelper) {
            this.locationHelper.requestLocationUpdates(request, listener, callback);
        }
    }

    public final void addListener(com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey<LocationListener2> removalKey, StatusCallback callback) throws RemoteException {
        try {
            this.locationHelper.removeLocationUpdates(removalKey, callback);
        } catch (ListenerRegistrationException e) {
        }
    }
}
