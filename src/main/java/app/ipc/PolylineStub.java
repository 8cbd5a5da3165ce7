/*
 * Both sides use the one descriptor from interfaceDescriptor(): the stub registers it through
 * BaseStub and the proxy hands it to BaseProxy, so queryLocalInterface finds only an
 * implementation in the same process. Each Proxy method fills a parcel from obtainRequestParcel
 * and then calls transactVoid for setters or transactAndRead for queries. A query reads its single
 * result and recycles the reply. Each code and the order of the writes must match what the remote
 * implementation reads.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.lifecycle.RemoteService;
import maps.parcel.PatternItem;
import strings.StringDecoder;

/**
 * Binder side of IPolylineDelegate: asInterface hands out the local delegate or a proxy that sends
 * each call as a transaction of the polygon layout.
 */
public abstract class PolylineStub extends BaseStub implements IPolylineDelegate {

    /**
     * Computed again on every call; the stub and the proxy must get the same value, or the local
     * lookup cannot match.
     */
    private static String interfaceDescriptor() {
        return StringDecoder.decode(30, "");
    }

    protected PolylineStub() {
        super(interfaceDescriptor());
    }

    public static IPolylineDelegate asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(interfaceDescriptor());
        // Any other binder gets a Proxy, including a local object registered under the descriptor
        // that is not an IPolylineDelegate.
        return local instanceof IPolylineDelegate ? (IPolylineDelegate) local : new Proxy(binder);
    }

    static final class Proxy extends BaseProxy implements IPolylineDelegate {
        Proxy(IBinder binder) {
            super(binder, interfaceDescriptor());
        }

        @Override
        public void setWidth(float width) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeFloat(width);
            // Setters use transactVoid and read no result back.
            transactVoid(7, data);
        }

        @Override
        public void setColor(int color) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeInt(color);
            transactVoid(9, data);
        }

        @Override
        public void setJointType(int jointType) throws RemoteException {
            Parcel data = obtainRequestParcel();
            data.writeInt(jointType);
            transactVoid(23, data);
        }

        @Override
        public void setPattern(List<PatternItem> pattern) throws RemoteException {
            Parcel data = obtainRequestParcel();
            // writeTypedList writes the count followed by each item, and a null list is written as
            // a marker that reads back as null.
            data.writeTypedList(pattern);
            transactVoid(25, data);
        }

        @Override
        public boolean equalsRemote(IPolylineDelegate other) throws RemoteException {
            Parcel data = obtainRequestParcel();
            // The other delegate is sent as an interface reference written by ParcelUtils.
            ParcelUtils.writeInterface(data, other);
            Parcel reply = transactAndRead(19, data);
            boolean result = ParcelUtils.readBoolean(reply);
            // The reply is recycled once its value has been read, which returns it to the Parcel
            // pool.
            reply.recycle();
            return result;
        }

        @Override
        public int hashCodeRemote() throws RemoteException {
            Parcel reply = transactAndRead(20, obtainRequestParcel());
            int result = reply.readInt();
            reply.recycle();
            return result;
        }

        @Override
        public void setTag(RemoteService tag) throws RemoteException {
            Parcel data = obtainRequestParcel();
            ParcelUtils.writeInterface(data, tag);
            transactVoid(27, data);
        }

        @Override
        public RemoteService getTag() throws RemoteException {
            Parcel reply = transactAndRead(28, obtainRequestParcel());
            // The tag comes back as a strong binder and is turned into a RemoteService through its
            // stub.
            RemoteService result = RemoteService.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return result;
        }
    }
}
