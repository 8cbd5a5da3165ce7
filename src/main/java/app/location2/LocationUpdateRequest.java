/*
 * Parcelable message that LocationClient sends to add or remove location updates. It holds a
 * version, an optional LocationRequestInternal, a PendingIntent and up to three binder endpoints.
 * The constructor turns raw binders into interfaces. The forListener and forCallback factories
 * build version-2 messages with no request, which LocationClient uses for removals. writeToParcel
 * writes fields 1 to 6 in the layout that LocationUpdateRequestCreator reads back.
 */
package app.location2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.location.LocationCallbackInterface;
import app.location.LocationCallbackStub;
import app.location.LocationListenerInterface;
import app.location.LocationListenerStub;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;
import app.location.TextHelper;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
    private int version;
    private LocationRequestInternal request;
    private LocationListenerInterface callback;
    private PendingIntent pendingIntent;
    private LocationCallbackInterface listener;
    private StatusCallback statusCallback;

    /**
     * Null binders stay null, and non-null callback and listener binders become
     * LocationListenerStub and LocationCallbackStub interfaces.
     */
    LocationUpdateRequest(
            int version,
            LocationRequestInternal request,
            IBinder callback,
            PendingIntent intent,
            IBinder listener,
            IBinder statusCallback) {
        StatusCallback local;

        this.version = version;
        this.request = request;
        this.callback = callback != null ? LocationListenerStub.asInterface(callback) : null;
        this.pendingIntent = intent;
        this.listener = listener != null ? LocationCallbackStub.asInterface(listener) : null;
        if (statusCallback != null) {
            int seed = StringDecoder.seed();
            IInterface iface =
                    statusCallback.queryLocalInterface(StringDecoder.xorString(67,
                            seed * 2 % seed == 0 ? "" : TextHelper.decode("", 24)));
            // A local StatusCallback is used as is; any other query result, including null, gets a
            // StatusCallbackProxy around the binder.
            local = iface instanceof StatusCallback
                    ? (StatusCallback) iface : new StatusCallbackProxy(statusCallback);
        } else {
            local = null;
        }
        this.statusCallback = local;
    }

    /**
     * Builds a version-2 request with only the listener slot, field 5, set. The callback must be
     * non-null because its asBinder is called, and a ParcelFieldException yields null.
     */
    public static LocationUpdateRequest forListener(LocationCallbackInterface callback, StatusCallback statusCallback) {
        try {
            return new LocationUpdateRequest(2, null, null, null,
                    callback.asBinder(), statusCallback != null ? statusCallback.asBinder() : null);
        } catch (ParcelFieldException e) {
            return null;

        }
    }

    /**
     * Same shape as forListener, but fills the callback slot, field 3, instead of the listener
     * slot.
     */
    public static LocationUpdateRequest forCallback(
            LocationListenerInterface callback,
            StatusCallback statusCallback) {
        try {
            return new LocationUpdateRequest(2, null, callback.asBinder(), null, null,
                    statusCallback != null ? statusCallback.asBinder() : null);

        } catch (ParcelFieldException e) {
            return null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int parseInt = Integer.parseInt("0");
        int header;
        LocationUpdateRequest self;
        if (parseInt != 0) {
            header = 1;
            self = null;
        } else {
            header = SafeParcelWriter.beginObjectHeader(parcel);
            self = this;
        }
        SafeParcelWriter.writeInt(parcel, 1, self.version);
        SafeParcelWriter.writeParcelable(parcel, 2, self.request, flags, false);
        // Null interfaces are written as null binders, so the creator reads them back as null and
        // the constructor keeps them null.
        IInterface callbackInterface = self.callback;
        SafeParcelWriter.writeStrongBinder(parcel, 3,
                callbackInterface == null ? null : callbackInterface.asBinder(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, self.pendingIntent, flags, false);
        IInterface listenerInterface = self.listener;
        SafeParcelWriter.writeStrongBinder(parcel, 5,
                listenerInterface == null ? null : listenerInterface.asBinder(), false);
        IInterface statusInterface = self.statusCallback;
        SafeParcelWriter.writeStrongBinder(parcel, 6,
                statusInterface != null ? statusInterface.asBinder() : null, false);
        // Fills in the object length using the header position taken at the start.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
