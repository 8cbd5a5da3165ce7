/*
 * Forwards the ApiClientBase hooks (log tag, service descriptor, binder-to-interface conversion
 * and state changes) to the Api.ServiceBridge given at construction. Each forwarded call catches
 * ResultException and then returns null or does nothing.
 */
package app.account.rpc;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.client.Api;
import api.client.ApiClient;

public class RemoteServiceClient<T extends IInterface> extends ApiClientBase<T>
{
    private Api.ServiceBridge<T> delegate;

    protected RemoteServiceClient(Context context, Looper looper, int i, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener, ClientSettings clientSettings, Api.ServiceBridge<T> delegate) {
        // The superclass takes clientSettings before the two callbacks, unlike this constructor's
        // parameter order.
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener);
        this.delegate = delegate;
    }

    @Override
    protected String getLogTag() {
        try {
            return delegate.getServiceName();

        }
        catch (ResultException ex) {
            return null;
        }
    }

    
    public Api.ServiceBridge<T> getDelegate() {
        return delegate;
    }

    @Override
    public int getMinApkVersion() {
        return super.getMinApkVersion();
    }

    @Override
    protected String getServiceDescriptor() {
        try {
            return delegate.getServiceDescriptor();

        }
        catch (ResultException ex) {
            return null;
        }
    }

    /**
     * Passes the state code and service interface to the bridge. If the bridge throws
     * ResultException, the change is dropped silently.
     */
    @Override
    protected void onStateChanged(final int n, final T t) {
        try {
            delegate.setService(n, t);

        }
        catch (ResultException ex) {
            return;
        }
    }

    @Override
    protected T createServiceInterface(final IBinder binder) {
        try {
            return delegate.asInterface(binder);

        }
        catch (ResultException ex) {
            return null;
        }
    }
}
