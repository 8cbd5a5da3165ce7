/*
 * Carries a location request and two optional callback binders across a Binder call in the
 * safe-parcel layout. Field 1 is the version, 2 the request, 3 the client callbacks binder and 4
 * the status callback binder. ServiceRequestParcelCreator reads those fields and calls the
 * constructor, which turns each IBinder back into an interface; writeToParcel writes them out
 * again as binders.
 */
package app.location2;

import app.location.LocationRequestParcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.location.ClientCallbacks;
import app.location.ClientCallbacksBinder;
import app.location.TextHelper;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class ServiceRequestParcel extends AbstractSafeParcelable {
    private LocationRequestParcel request;
    private ClientCallbacks callbackStub;
    private StatusCallback listener;
    private int versionCode;
    public static final Parcelable.Creator<ServiceRequestParcel> CREATOR;

    static {
        // The loop body runs once; a CreatorInitException leaves CREATOR null.
        Parcelable.Creator<ServiceRequestParcel> creator = null;
        do{
            try {
                creator = new ServiceRequestParcelCreator();
            } catch (CreatorInitException e) {}
            break;
        }while(true);
        CREATOR = creator;
    }

    /**
     * Null binders stay null. For listenerBinder, a local StatusCallback found under the interface
     * descriptor is used directly; otherwise the binder is wrapped in a StatusCallbackProxy, so
     * calls go through the Binder.
     */
    ServiceRequestParcel(int versionCode, LocationRequestParcel request, IBinder raw, IBinder listenerBinder) {
        ClientCallbacks x;
        StatusCallback status = null;
        this.versionCode = versionCode;
        this.request = request;
        x = raw == null ? null : ClientCallbacksBinder.asInterface(raw);
        this.callbackStub = x;
        if (listenerBinder != null) {
            int offset = TextHelper.randomOffset();
            IInterface interface_ = listenerBinder.queryLocalInterface(TextHelper.decodeString(offset * 2 % offset != 0 ? TextHelper.decodeString("z=\u007f9|5e ", 75)
                    : "585w=43:2:n ,'6*/#f.'8b!!,1%;<:{?9,<(5=1p\u0016Ftqf`Iidi}cdb]|`fxvvfVw{t{{xw", -42));
            status = interface_ instanceof StatusCallback ? (StatusCallback) interface_ : new StatusCallbackProxy(listenerBinder);
        }
        this.listener = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i;
        int n;
        ServiceRequestParcel serviceRequestParcel;
        if (Integer.parseInt("0") != 0) {
            n = 1;
            serviceRequestParcel = null;
            i = 1;
        } else {
            n = SafeParcelWriter.beginObjectHeader(parcel);
            i = 9;
            serviceRequestParcel = this;
        }
        // Integer.parseInt("0") is 0 in both checks, so the header is begun, the version is
        // written, and i ends equal to n, the header position that finishObjectHeader needs.
        if (Integer.parseInt("0") == 0) {
            SafeParcelWriter.writeInt(parcel, 1, serviceRequestParcel.versionCode);
            i = n;
        }
        SafeParcelWriter.writeParcelable(parcel, 2, serviceRequestParcel.request, flags, false);
        IInterface interfaceC = serviceRequestParcel.callbackStub;
        // Each interface is turned back into its binder for the parcel; a null interface gives a
        // null binder.
        SafeParcelWriter.writeStrongBinder(parcel, 3, interfaceC == null ? null : interfaceC.asBinder(), false);
        interfaceC = serviceRequestParcel.listener;
        SafeParcelWriter.writeStrongBinder(parcel, 4, interfaceC != null ? interfaceC.asBinder() : null, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
