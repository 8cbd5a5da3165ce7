/*
 * Client side of ServiceRequester that sends a request over a raw IBinder. requestService writes
 * the interface token, the callback binder and then the request, and transacts with code 46. It
 * then lets readException rethrow any error the remote side wrote into the reply.
 */
package app.account.rpc;

import android.os.IBinder;
import android.os.Parcel;

import app.location.TextHelper;
import strings.StringDecoder;

final class ServiceProxy implements ServiceRequester {
    private final IBinder remote;

    ServiceProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void requestService(final ServiceCallback serviceCallback, final ServiceRequest serviceRequest) {
        try {
            final Parcel obtain = Parcel.obtain();
            final Parcel obtain2 = Parcel.obtain();
            try {
                int offset = StringDecoder.offset();
                obtain.writeInterfaceToken(StringDecoder.decode(4,
                        offset * 5 % offset != 0 ? TextHelper.decodeString("", 67) : ""));
                // A null callback is sent as a null binder.
                obtain.writeStrongBinder(serviceCallback != null ? serviceCallback.asBinder() : null);
                // The int 1 or 0 tells the receiver whether request data follows, which lets it
                // tell a null request from a present one.
                if (serviceRequest != null) {
                    obtain.writeInt(1);
                    serviceRequest.writeToParcel(obtain, 0);
                }
                else {
                    obtain.writeInt(0);
                }
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            }
            finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
        catch (Throwable thrown) {
            // Any throwable, including RemoteException, reaches the caller unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
