/*
 * Wraps a Status as a Result that can be written to a Parcel in the safe-parcel layout, with the
 * status as field 1. The static block builds a shared success instance and the CREATOR; if a
 * StatusInitException is raised, both stay null.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class LocationStatusResult extends AbstractSafeParcelable implements Result {
    private final Status status;
    public static final Parcelable.Creator<LocationStatusResult> CREATOR;
    private static final LocationStatusResult SUCCESS;

    static {
        LocationStatusResult success = null;
        Parcelable.Creator<LocationStatusResult> creator = null;
        try {
            success = new LocationStatusResult(Status.RESULT_SUCCESS);
            creator = new StatusResultCreator();
        } catch (StatusInitException e) {
        }
        SUCCESS = success;
        CREATOR = creator;
    }

    public LocationStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n;
        LocationStatusResult locationStatusResult;
        if (Integer.parseInt("0") != 0) {
            n = 1;
            locationStatusResult = null;
        } else {
            n = SafeParcelWriter.beginObjectHeader(parcel);
            locationStatusResult = this;
        }
        SafeParcelWriter.writeParcelable(parcel, 1, locationStatusResult.getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }
}
