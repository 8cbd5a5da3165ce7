/*
 * Client-side proxy for IMapLifecycleDelegate. Each method obtains a request parcel from
 * BaseProxy, writes its arguments in a fixed order and sends the parcel under a numeric
 * transaction code. Void calls go through transactVoid. onCreateView and onSaveInstanceState use
 * transactAndRead, read the reply and then recycle it. The codes and the argument order must match
 * the receiving side exactly, otherwise data reaches the wrong method or is misread.
 */
package app.loader;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.ipc.BaseProxy;
import app.ipc.ParcelUtils;
import app.lifecycle.RemoteService;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * Proxy for IMapLifecycleDelegate.
 */
final class MapLifecycleProxy extends BaseProxy implements IMapLifecycleDelegate {

    MapLifecycleProxy(IBinder remote) {
        super(remote, interfaceDescriptor());
    }

    /**
     * The descriptor handed to BaseProxy is decoded each time a proxy is constructed.
     */
    private static String interfaceDescriptor() {
        int offset = StringDecoder.offset();
        return StringDecoder.decode(567,
                offset * 2 % offset == 0 ? ""
                : TextHelper.decodeString("", 5));
    }

    @Override
    public final void createMap(RemoteService mapContainer, GoogleMapOptions options, Bundle extras) throws RemoteException {
        Parcel data = obtainRequestParcel();
        String flag = "0";
        int step;
        String nextFlag;
        // Trace with parseInt("0") = 0: the container is written and step becomes 5. Because step
        // is non-zero, the options are written, and because flag stays "0", the extras follow. The
        // order on the wire is container, options, extras, sent as code 2.
        if (Integer.parseInt("0") != 0) {
            step = 15;
            data = null;
            nextFlag = "0";
        } else {
            ParcelUtils.writeInterface(data, mapContainer);
            step = 5;
            nextFlag = "0";
        }
        if (step != 0) {
            ParcelUtils.writeParcelable(data, options);
        } else {
            flag = nextFlag;
        }
        if (Integer.parseInt(flag) == 0) {
            ParcelUtils.writeParcelable(data, extras);
        }
        // No reply is read here. A RemoteCallException from this call is not caught.
        transactVoid(2, data);
    }

    @Override
    public final void setMapReadyCallback(IMapReadyCallback callback) throws RemoteException {
        // The callback's binder is sent under code 12. A RemoteCallException is discarded, so the
        // caller sees no failure.
        try {
            Parcel data = obtainRequestParcel();
            if (Integer.parseInt("0") != 0) {
                data = null;
            } else {
                ParcelUtils.writeInterface(data, callback);
            }
            transactVoid(12, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onStart() throws RemoteException {
        // Lifecycle notifications carry no arguments after the header. The codes are 15 start, 16
        // resume, 5 pause, 8 stop, 6 destroy, 7 destroy view and 9 low memory.
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(15, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onResume() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(16, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onPause() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(5, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onStop() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(8, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final RemoteService onCreateView(RemoteService container, RemoteService inflater, Bundle extras) throws RemoteException {
        Parcel data = obtainRequestParcel();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        String pendingFlag = "0";
        IBinder binder = null;
        String stepFlag;
        int step;
        // Trace with parseInt("0") = 0: the container is written and step becomes 3. Since step is
        // non-zero, the inflater is written and step is reset to 0. Since stepFlag is "0", the
        // extras are written and nextStep becomes 0 + 11 = 11. Because 11 is non-zero, code 4 is
        // sent and the reply is kept, and because flag is "0", the returned binder is then read.
        if (parsed != 0) {
            stepFlag = "0";
            step = 11;
            data = null;
        } else {
            ParcelUtils.writeInterface(data, container);
            step = 3;
            stepFlag = "0";
        }
        if (step != 0) {
            ParcelUtils.writeInterface(data, inflater);
            step = 0;
            stepFlag = "0";
        } else {
            step += 9;
        }
        int nextStep;
        if (Integer.parseInt(stepFlag) != 0) {
            nextStep = step + 4;
            pendingFlag = stepFlag;
        } else {
            ParcelUtils.writeParcelable(data, extras);
            nextStep = step + 11;
        }

        Parcel reply;
        if (nextStep != 0) {
            reply = transactAndRead(4, data);
        } else {
            flag = pendingFlag;
            reply = null;
        }
        if (Integer.parseInt(flag) != 0) {
            reply = null;
        } else {
            binder = reply.readStrongBinder();
        }
        // The binder from the reply is converted into a RemoteService for the caller.
        RemoteService view = RemoteService.Stub.asInterface(binder);
        // The reply is recycled only after the binder has been read from it, since a recycled
        // parcel must not be read.
        reply.recycle();
        return view;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(6, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(7, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel data = obtainRequestParcel();
        int parsed = Integer.parseInt("0");
        Parcel reply = null;
        int step;
        // With parseInt("0") = 0 the bundle is written and step becomes 6. Code 10 is then sent
        // and its reply is read.
        if (parsed != 0) {
            step = 9;
            data = null;
        } else {
            ParcelUtils.writeParcelable(data, outState);
            step = 6;
        }

        if (step != 0) {
            reply = transactAndRead(10, data);
        }
        // The reply starts with an int flag. A non-zero flag means a bundle follows, and it is
        // read into outState in place. A flag of 0 leaves outState unchanged.
        if (reply.readInt() != 0) {
            outState.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        try {
            Parcel data = obtainRequestParcel();
            transactVoid(9, data);
        } catch (RemoteCallException ignored) {
        }
    }

    @Override
    public final void onCreateSaved(Bundle savedInstanceState) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The saved-state bundle is sent under code 3. A RemoteCallException here is not caught
        // and reaches the caller.
        if (Integer.parseInt("0") != 0) {
            data = null;
        } else {
            ParcelUtils.writeParcelable(data, savedInstanceState);
        }
        transactVoid(3, data);
    }
}
