/*
 * Connects through ApiClientBase to the location service whose descriptor is the service string
 * given to the constructor, and turns the binder it gets back into a LocationServiceApi.
 * createServiceInterface answers null for a null binder. The getLogTag text serves both as the log
 * tag and as the descriptor for the local-interface lookup.
 */
package app.location2;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.client.ApiClient;
import app.account.rpc.ApiClientBase;
import app.account.rpc.ClientSettings;
import app.location.TextHelper;

/**
 * Client of the location service; its serviceBroker hands the connected service to LocationClient.
 */
public class LocationClientBase extends ApiClientBase<LocationServiceApi> {
    /**
     * connect only checks that this client is connected, and getService reads the outer client's
     * service, which can throw DeadObjectException when the remote side has died.
     */
    protected final ServiceProvider<LocationServiceApi> serviceBroker = new ServiceProvider<LocationServiceApi>() {
        @Override
        public void connect() {
            checkConnected();
        }

        @Override
        public LocationServiceApi getService() throws DeadObjectException {
            return LocationClientBase.this.getService();
        }
    };
    private final String service;

    public LocationClientBase(Context context, Looper looper, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener, String service, ClientSettings clientSettings) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
        this.service = service;
    }

    @Override
    protected String getServiceDescriptor() {
        return service;
    }

    @Override
    protected String getLogTag() {
        int seed = TextHelper.seed();
        return TextHelper.decode(seed * 4 % seed == 0 ? "" : TextHelper.decode("", 91), 24);
    }

    @Override
    protected LocationServiceApi createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local object found under the getLogTag text is used directly when it is a
        // LocationServiceApi; any other binder is wrapped in a LocationServiceProxy.
        IInterface local = binder.queryLocalInterface(getLogTag());
        return local instanceof LocationServiceApi ? (LocationServiceApi) local : new LocationServiceProxy(binder);
    }
}
