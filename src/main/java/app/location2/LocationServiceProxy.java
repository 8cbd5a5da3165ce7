/*
 * Client-side binder proxy for LocationServiceApi. Each method takes a parcel from obtainParcel,
 * writes its single argument and passes it to transactAndCheck with a fixed code: 75 for
 * registerListener, 12 for setMockMode and 59 for updateRequest. The descriptor handed to
 * RemoteProxy comes from TextHelper.decode.
 */
package app.location2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ParcelUtils;
import app.location.TextHelper;
import strings.StringDecoder;

public final class LocationServiceProxy extends RemoteProxy implements LocationServiceApi {
    LocationServiceProxy(IBinder iBinder) {
        super(iBinder, descriptor());
    }

    private static String descriptor() {
        int seed = TextHelper.seed();
        return TextHelper.decode(seed * 4 % seed == 0 ? "" : TextHelper.decode("", 91), 24);
    }

    @Override
    public final void registerListener(ServiceRequestParcel serviceRequest) throws RemoteException {
        Parcel data = obtainParcel();
        if (Integer.parseInt("0") != 0) {
            data = null;
        } else {
            app.ipc.ParcelUtils.writeParcelable(data, serviceRequest);
        }
        // The transaction code selects the remote method, so these three codes must stay in step
        // with the service.
        transactAndCheck(75, data);
    }

    @Override
    public final void setMockMode(boolean mockMode) throws RemoteException {
        Parcel data = obtainParcel();
        Parcel request;
        if (Integer.parseInt("0") != 0) {
            mockMode = true;
            request = null;
        } else {
            request = data;
        }
        app.ipc.ParcelUtils.writeBoolean(data, mockMode);
        transactAndCheck(12, request);
    }

    @Override
    public final void updateRequest(LocationUpdateRequest updateRequest) throws RemoteException {
        Parcel data = obtainParcel();
        if (Integer.parseInt("0") != 0) {
            data = null;
        } else {
            app.ipc.ParcelUtils.writeParcelable(data, updateRequest);
        }
        transactAndCheck(59, data);
    }
}
