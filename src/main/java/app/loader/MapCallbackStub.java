/*
 * Receives a map-ready binder transaction, turns the binder it carries into an IMapEventDelegate
 * and hands that to the subclass's onMapReady. Only code 1 is handled. A MapReadyCallbackException
 * makes the transaction report as unhandled.
 */
package app.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.BaseStub;
import strings.StringDecoder;

/**
 * Stub for IMapReadyCallback. Implemented by client to receive map-ready events.
 */
public abstract class MapCallbackStub extends BaseStub implements IMapReadyCallback {

    public MapCallbackStub() {
        super(interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        int offset = StringDecoder.offset();
        return StringDecoder.decode(119,
                offset * 3 % offset == 0 ? ""
                : StringDecoder.decode(71, ""));
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                try {
                    // A null binder is passed on as a null delegate rather than being wrapped.
                    IBinder remote = data.readStrongBinder();
                    IMapEventDelegate delegate = null;
                    if (remote != null) {
                        int offset = StringDecoder.offset();
                        // queryLocalInterface returns a local object only when the binder lives in
                        // this process. Otherwise the result is null or of another type.
                        IInterface iface = remote.queryLocalInterface(StringDecoder.decode(6,
                                offset * 4 % offset == 0 ? ""
                                : StringDecoder.decode(6, "")));
                        // A local implementation is used directly. Anything else is wrapped in a
                        // RemoteCallbackProxy around the raw binder.
                        delegate = (iface instanceof IMapEventDelegate)
                                ? (IMapEventDelegate) iface
                                : new RemoteCallbackProxy(remote);
                    }
                    onMapReady(delegate);
                    reply.writeNoException();
                    return true;
                } catch (MapReadyCallbackException exception) {
                    return false;
                }
            default:
                return false;
        }
    }
}
