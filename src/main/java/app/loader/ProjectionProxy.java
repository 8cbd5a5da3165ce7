/*
 * Client-side proxy for IProjectionDelegate. It parcels a LatLng, plus a float for the zoom
 * variant, and sends the request with transactAndRead. It returns the binder from the reply as a
 * RemoteService. toScreenLocation uses code 8 and toScreenLocationAtZoom uses code 9, and each
 * reply is recycled after its binder is read.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.ipc.BaseProxy;
import app.ipc.ParcelUtils;
import app.lifecycle.RemoteService;
import app.location.TextHelper;

/**
 * Projection delegate proxy.
 */
final class ProjectionProxy extends BaseProxy implements IProjectionDelegate {

    ProjectionProxy(IBinder remote) {
        super(remote, interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        int offset = TextHelper.randomOffset();
        return TextHelper.decodeString(offset * 4 % offset == 0 ? ""
                : TextHelper.decodeString("", 69), -13);
    }

    @Override
    public final RemoteService toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = obtainRequestParcel();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        IBinder binder = null;
        int step;
        String nextFlag;
        // Trace with parseInt("0") = 0: the LatLng is written and step becomes 13, so code 8 is
        // sent. Because flag stays "0", the reply's binder is read.
        if (parsed != 0) {
            step = 7;
            nextFlag = "0";
            data = null;
        } else {
            ParcelUtils.writeParcelable(data, latLng);
            step = 13;
            nextFlag = "0";
        }

        Parcel reply;
        if (step != 0) {
            reply = transactAndRead(8, data);
        } else {
            flag = nextFlag;
            reply = null;
        }
        if (Integer.parseInt(flag) != 0) {
            reply = null;
        } else {
            binder = reply.readStrongBinder();
        }
        RemoteService view = RemoteService.Stub.asInterface(binder);
        // The reply is recycled only after its binder has been extracted.
        reply.recycle();
        return view;
    }

    @Override
    public final RemoteService toScreenLocationAtZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainRequestParcel();
        String flag = "0";
        int parsed = Integer.parseInt("0");
        IBinder binder = null;
        String nextFlag;
        int step;
        // Trace: the LatLng is written and step becomes 6. Since step is non-zero, zoom is written
        // and nextStep is set to 0. Since flag is "0", code 9 is sent and nextStep rises to 2.
        // Because 2 is non-zero, the reply's binder is read.
        if (parsed != 0) {
            nextFlag = "0";
            step = 14;
            data = null;
        } else {
            ParcelUtils.writeParcelable(data, latLng);
            step = 6;
            nextFlag = "0";
        }
        int nextStep;
        if (step != 0) {
            // The zoom goes after the LatLng, so the receiver must read the two values in that
            // order.
            data.writeFloat(zoom);
            nextStep = 0;
        } else {
            nextStep = step + 14;
            flag = nextFlag;
        }

        Parcel reply;
        if (Integer.parseInt(flag) != 0) {
            nextStep += 4;
            reply = null;
        } else {
            reply = transactAndRead(9, data);
            nextStep += 2;
        }
        if (nextStep != 0) {
            binder = reply.readStrongBinder();
        } else {
            reply = null;
        }
        RemoteService view = RemoteService.Stub.asInterface(binder);
        // The reply is recycled after the binder is read, as in toScreenLocation.
        reply.recycle();
        return view;
    }
}
