/*
 * Client-side Binder proxy for IRemoteLoader, used by RemoteLoader when the loaded binder has no
 * in-process implementation. initialize sends resources and a client version with code 6 and reads
 * nothing back; getRemoteCreator (code 2), getAdapter (code 4) and getResolver (code 5) each read
 * one strong binder from the reply. getRemoteCreator and getAdapter turn that binder into a local
 * implementation when queryLocalInterface finds one and otherwise into a proxy, while getResolver
 * leaves the choice to BitmapFactoryStub.asInterface. On the normal path each reply parcel is
 * recycled after its binder is read.
 */
package app.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.ipc.BitmapFactoryDelegate;
import app.ipc.BitmapFactoryStub;
import app.ipc.ParcelUtils;
import app.lifecycle.RemoteService;
import app.location.TextHelper;
import strings.StringDecoder;

public final class RemoteLoaderProxy extends BaseProxy implements IRemoteLoader {
    RemoteLoaderProxy(IBinder iBinder) {
        super(iBinder, interfaceDescriptor());
    }

    // Decodes the descriptor handed to the base proxy.
    private static String interfaceDescriptor() {
        int value = StringDecoder.randomOffset();
        return StringDecoder.decode(14,
                value * 5 % value != 0
                ? TextHelper.decode("", 104)
                : "");
    }

    @Override
    public final void initialize(RemoteService resources, int clientVersion) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 10;
            obtainRequestParcel = null;
        } else {
            // The resources wrapper is written first and the version int second; the receiving
            // side must read them in that order.
            ParcelUtils.writeInterface(obtainRequestParcel, resources);
            step = 4;
        }
        if (step != 0) {
            obtainRequestParcel.writeInt(clientVersion);
        }
        // Code 6; no reply value is read.
        transactVoid(6, obtainRequestParcel);
    }

    @Override
    public final IMapLifecycleDelegate getRemoteCreator(RemoteService wrapper) throws RemoteException {
        // A NullResultException thrown while transacting or reading yields null instead of
        // propagating.
        try {
            Parcel obtainRequestParcel = obtainRequestParcel();
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 8;
                obtainRequestParcel = null;
            } else {
                ParcelUtils.writeInterface(obtainRequestParcel, wrapper);
                step = 11;
            }
            Parcel transactAndRead = step != 0 ? transactAndRead(2, obtainRequestParcel) : null;
            // The reply carries one strong binder; a null binder maps straight to a null delegate.
            IBinder readStrongBinder = transactAndRead.readStrongBinder();
            IMapLifecycleDelegate delegate;
            if (readStrongBinder == null) {
                delegate = null;
            } else {
                int value = StringDecoder.randomOffset();
                // An in-process implementation found under the decoded descriptor is returned
                // directly; otherwise MapLifecycleProxy wraps the binder for cross-process calls.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringDecoder.decode(-14,
                        value * 3 % value != 0 ? TextHelper.decode("", 40)
                        : ""));
                delegate = queryLocalInterface instanceof IMapLifecycleDelegate ? (IMapLifecycleDelegate) queryLocalInterface : new MapLifecycleProxy(readStrongBinder);
            }
            transactAndRead.recycle();
            return delegate;
        } catch (NullResultException unused) {
            return null;
        }
    }

    @Override
    public final IProjectionDelegate getAdapter() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int parseInt = Integer.parseInt("0");
        IProjectionDelegate iProjectionProxy = null;
        int step;
        int code;
        RemoteLoaderProxy proxy;
        if (parseInt != 0) {
            step = 8;
            code = 1;
            obtainRequestParcel = null;
            proxy = null;
        } else {
            code = 4;
            proxy = this;
            step = 5;
        }
        // Code 4 is sent with no arguments written to the request.
        Parcel transactAndRead = step != 0 ? proxy.transactAndRead(code, obtainRequestParcel) : null;
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        if (readStrongBinder != null) {
            int value = StringDecoder.randomOffset();
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringDecoder.decode(51,
                    value * 4 % value != 0 ? StringDecoder.decode(17, "")
                    : ""));
            // Same local-or-proxy choice as getRemoteCreator, here producing ProjectionProxy.
            iProjectionProxy = queryLocalInterface instanceof IProjectionDelegate ? (IProjectionDelegate) queryLocalInterface : new ProjectionProxy(readStrongBinder);
        }
        transactAndRead.recycle();
        return iProjectionProxy;
    }

    @Override
    public final BitmapFactoryDelegate getResolver() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int parseInt = Integer.parseInt("0");
        BitmapFactoryDelegate resolverStub = null;
        int step;
        String text;
        int code;
        RemoteLoaderProxy proxy;
        if (parseInt != 0) {
            step = 4;
            text = "0";
            code = 1;
            obtainRequestParcel = null;
            proxy = null;
        } else {
            text = "0";
            proxy = this;
            step = 12;
            code = 5;
        }
        Parcel transactAndRead;
        if (step != 0) {
            // Code 5 with no arguments; the reply's binder is converted by
            // BitmapFactoryStub.asInterface rather than by an inline queryLocalInterface check.
            transactAndRead = proxy.transactAndRead(code, obtainRequestParcel);
            text = "0";
        } else {
            transactAndRead = null;
        }
        if (Integer.parseInt(text) != 0) {
            transactAndRead = null;
        } else {
            resolverStub = BitmapFactoryStub.asInterface(transactAndRead.readStrongBinder());
        }
        // Recycled only after the binder has been read.
        transactAndRead.recycle();
        return resolverStub;
    }
}
