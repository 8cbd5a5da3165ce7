package app.account.rpc;

import android.os.IBinder;
import android.os.IInterface;

import api.client.Api;

public class RemoteServiceClient<T extends IInterface> extends ApiClientBase<T>
{
    private Api.ServiceBridge<T> delegate;

    protected RemoteServiceClient() {
        super(null, null, 0, null, null, null);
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
