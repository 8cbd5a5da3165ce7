/*
 * Adapts ServiceClient to the Api.Client interface. The constructors wrap the ApiClient connection
 * listeners in ServiceClient callback adapters and hand them to ServiceClient along with the class
 * name from ClientSettings. They then keep the account and a scope set taken from those settings.
 * Most Api.Client methods forward to ServiceClient methods under other names: for example,
 * usesDefaultAccount returns requiresSignIn and notifyCallback calls signOut. Subclasses may
 * override expandScopes, but its result must stay within the settings' scopes or construction
 * throws IllegalStateException.
 */
package app.account.rpc;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import api.client.Api;
import api.client.ApiClient;
import app.availability.PageRecord;
import app.availability.PlayServicesErrorHelper;
import app.location.TextHelper;

public abstract class ApiClientBase<T extends IInterface> extends ServiceClient<T> implements Api.Client, GmsClientEventManager.ConnectionState {
    private final Account account;
    private final Set<Scope> scopes;
    private final ClientSettings clientSettings;

    /**
     * Short form that obtains the ConnectionManager and PlayServicesErrorHelper instances and
     * passes both listeners through Preconditions.checkNotNull before delegating to the full
     * constructor.
     */
    protected ApiClientBase(Context context, Looper looper, int i, ClientSettings clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        this(context, looper, ConnectionManager.getInstance(context), PlayServicesErrorHelper.getInstance(), i, clientSettings, Preconditions.checkNotNull(connectionCallbacks), Preconditions.checkNotNull(connectionFailedListener));
    }

    protected ApiClientBase(Context context, Looper looper, ConnectionManager connectionManager, PlayServicesErrorHelper playServicesErrorHelper, int i, ClientSettings clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // The ServiceClient constructor runs first with the wrapped listeners and the settings'
        // class name, so the three fields below are still null while it runs.
        super(context, looper, connectionManager, playServicesErrorHelper, i, wrapConnectedListener(connectionCallbacks), wrapFailedListener(connectionFailedListener), clientSettings.getClassName());
        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        // validateScopes calls the overridable expandScopes here, so an override runs before any
        // subclass field is initialized.
        this.scopes = validateScopes(clientSettings.getAllScopes());
    }

    // Expanded scopes must all be contained in the original set.
    private final Set<Scope> validateScopes(Set<Scope> set) {
        // Example: the settings hold scopes {A}. An override returning {A, B} throws on B, while
        // the default identity expansion always passes.
        Set<Scope> expandScopes = expandScopes(set);
        for (Scope scope : expandScopes) {
            if (!set.contains(scope)) {
                int offset;
                throw new IllegalStateException(TextHelper.decodeString((offset = TextHelper.randomOffset()) * 5 % offset != 0 ? TextHelper.decodeString("", 88) : "", 34));
            }
        }
        return expandScopes;
    }

    /**
     * Returns null for a null listener, or when building the adapter throws CallbackException;
     * wrapFailedListener below follows the same rule.
     */
    private static ServiceClient.ConnectedCallbacks wrapConnectedListener(ApiClient.ConnectionCallbacks connectionCallbacks) {
        if (connectionCallbacks == null) {
            return null;
        }
        try {
            return new ConnectedListenerAdapter(connectionCallbacks);
        } catch (CallbackException e) {
            return null;
        }
    }

    private static ServiceClient.ResultCallback wrapFailedListener(ApiClient.ConnectionFailedListener connectionFailedListener) {
        if (connectionFailedListener == null) {
            return null;
        }
        try {
            return new ConnectionFailedForwarder(connectionFailedListener);
        } catch (CallbackException e) {
            return null;
        }
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public int getMinApkVersion() {
        return super.getMinVersion();
    }

    @Override
    public boolean isConnecting() {
        return isConnectingOrConnected();
    }

    @Override
    public boolean needsAvailabilityCheck() {
        return requiresPlayServices();
    }

    @Override
    public PageRecord[] getCurrentFeatures() {
        return getAvailableFeatures();
    }

    @Override
    public boolean usesDefaultAccount() {
        return requiresSignIn();
    }

    @Override
    public IBinder getBinder() {
        return getServiceBrokerBinder();
    }

    @Override
    public void notifyCallback(ServiceClient.Callback callback) {
        signOut(callback);
    }

    @Override
    protected final Set<Scope> getScopes() {
        return this.scopes;
    }

    protected Set<Scope> expandScopes(Set<Scope> set) {
        return set;
    }
}
