/*
 * Client-side Binder proxy that forwards map event settings and object creation to a remote
 * service. Each method takes a request parcel from BaseProxy, writes its single argument with
 * ParcelUtils or a plain writeInt, and sends it under a fixed transaction code. Setters use
 * transactVoid, while addMarker and addPolyline use transactAndRead and turn the returned binder
 * into a delegate. The codes and argument encodings must match what the remote side expects for
 * each call, so renumbering or reordering them breaks the protocol.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.ipc.ParcelUtils;
import app.ipc.PolylineStub;
import app.ipc.IPolylineDelegate;
import app.ipc.SessionDelegate;
import app.ipc.SessionStub;
import app.lifecycle.RemoteService;
import app.location.TextHelper;
import maps.parcel.MarkerOptions;
import maps.parcel.PolylineOptions;

public final class RemoteCallbackProxy extends BaseProxy implements IMapEventDelegate {
    /**
     * Binds the proxy to the remote binder together with the descriptor computed by
     * interfaceDescriptor.
     */
    RemoteCallbackProxy(IBinder iBinder) {
        super(iBinder, interfaceDescriptor());
    }

    // Decodes the descriptor handed to the base proxy.
    private static String interfaceDescriptor() {
        int value = TextHelper.randomOffset();
        return TextHelper.decode(value * 5 % value == 0 ? ""
                : TextHelper.decode("", 77), 6);
    }

    @Override
    public final void setInfoWindowAdapter(RemoteService infoWindowAdapter) throws RemoteException {
        Parcel parcel = null;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") == 0) {
            parcel = obtainRequestParcel;
            ParcelUtils.writeInterface(obtainRequestParcel, infoWindowAdapter);
        }
        // Code 4; transactVoid sends the request and no result is read here.
        transactVoid(4, parcel);
    }

    @Override
    public final void setOnCameraChangeListener(ICameraChangeListener cameraChangeListener) throws RemoteException {
        Parcel parcel = null;
        // A ConnectionLostException from obtaining or sending the request is caught and dropped,
        // so the caller sees a normal return and cannot tell the call failed.
        try {
            Parcel obtainRequestParcel = obtainRequestParcel();
            if (Integer.parseInt("0") == 0) {
                parcel = obtainRequestParcel;
                ParcelUtils.writeInterface(obtainRequestParcel, cameraChangeListener);
            }
            // Code 37 carries the camera change listener.
            transactVoid(37, parcel);
        } catch (ConnectionLostException unused) {
        }
    }

    @Override
    public final void setOnLocationChangeListener(ILocationChangeListener locationChangeListener) throws RemoteException {
        Parcel parcel = null;
        try {
            Parcel obtainRequestParcel = obtainRequestParcel();
            if (Integer.parseInt("0") == 0) {
                parcel = obtainRequestParcel;
                ParcelUtils.writeInterface(obtainRequestParcel, locationChangeListener);
            }
            // Same swallowing as the camera listener, sent with code 107.
            transactVoid(107, parcel);
        } catch (ConnectionLostException unused) {
        }
    }

    @Override
    public final void setIconGenerator(RemoteService iconGenerator) throws RemoteException {
        Parcel parcel = null;
        // Unlike the two listener setters above, failures here propagate: RemoteException through
        // the throws clause and any runtime exception from transactVoid. Sent with code 5.
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") == 0) {
            parcel = obtainRequestParcel;
            ParcelUtils.writeInterface(obtainRequestParcel, iconGenerator);
        }
        transactVoid(5, parcel);
    }

    @Override
    public final void setOnMapClickListener(ILatLngCallback mapClickListener) throws RemoteException {
        Parcel parcel = null;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") == 0) {
            parcel = obtainRequestParcel;
            ParcelUtils.writeInterface(obtainRequestParcel, mapClickListener);
        }
        // Code 28 carries the map click listener.
        transactVoid(28, parcel);
    }

    @Override
    public final void setTrafficEnabled(boolean isTrafficEnabled) throws RemoteException {
        Parcel parcel;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") != 0) {
            parcel = null;
            isTrafficEnabled = true;
        } else {
            parcel = obtainRequestParcel;
        }
        // The flag goes through ParcelUtils.writeBoolean on the request parcel, then code 22 sends
        // it.
        ParcelUtils.writeBoolean(obtainRequestParcel, isTrafficEnabled);
        transactVoid(22, parcel);
    }

    @Override
    public final SessionDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel parcel = null;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") == 0) {
            parcel = obtainRequestParcel;
            ParcelUtils.writeParcelable(obtainRequestParcel, markerOptions);
        }
        // Code 11 returns a reply parcel whose strong binder is the new marker's session delegate,
        // converted with SessionStub.asInterface.
        Parcel readResult = transactAndRead(11, parcel);
        SessionDelegate asInterface = SessionStub.asInterface(Integer.parseInt("0") != 0 ? null : readResult.readStrongBinder());
        // The reply is recycled only after its binder has been read; reading after recycle would
        // touch a parcel already returned to the pool.
        readResult.recycle();
        return asInterface;
    }

    @Override
    public final void setMapType(int mapType) throws RemoteException {
        Parcel parcel;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") != 0) {
            parcel = null;
            mapType = 1;
        } else {
            parcel = obtainRequestParcel;
        }
        // The map type is written as a raw int, not through ParcelUtils, and sent with code 16.
        obtainRequestParcel.writeInt(mapType);
        transactVoid(16, parcel);
    }

    @Override
    public final IPolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException {
        String str = "0";
        Parcel parcel = null;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt(str) == 0) {
            // The options are written before the parcel reference is assigned, which has the same
            // effect as in the other methods: the written parcel is the one sent with code 10.
            ParcelUtils.writeParcelable(obtainRequestParcel, polylineOptions);
            parcel = obtainRequestParcel;
        }
        Parcel readResult = transactAndRead(10, parcel);
        // Converted with PolylineStub.asInterface rather than SessionStub, since this call returns
        // an IPolylineDelegate.
        IPolylineDelegate asInterface = PolylineStub.asInterface(Integer.parseInt(str) != 0 ? null : readResult.readStrongBinder());
        readResult.recycle();
        return asInterface;
    }

    @Override
    public final void setOnMapLongClickListener(WrapperCallback mapLongClickListener) throws RemoteException {
        Parcel parcel = null;
        Parcel obtainRequestParcel = obtainRequestParcel();
        if (Integer.parseInt("0") == 0) {
            parcel = obtainRequestParcel;
            ParcelUtils.writeInterface(obtainRequestParcel, mapLongClickListener);
        }
        // Code 33 carries the long-click callback, typed as WrapperCallback.
        transactVoid(33, parcel);
    }
}
