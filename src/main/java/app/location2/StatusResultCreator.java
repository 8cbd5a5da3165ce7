/*
 * Rebuilds a LocationStatusResult from a safe-parcel. Only field 1, a Status, is kept and every
 * other field is skipped, so a parcel without field 1 yields a result with a null status. If field
 * 1 repeats, the last value wins. A ParcelReadException returns null instead of propagating.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import obdeno.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator {
    public StatusResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {

            int objectEnd = SafeParcelReader.readObjectEnd(parcel);
            Status status = null;
            while (parcel.dataPosition() < objectEnd) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) != 1) {
                    SafeParcelReader.skipField(parcel, header);
                } else {
                    status = SafeParcelReader.readParcelable(parcel, header, Status.CREATOR);
                }
            }
            SafeParcelReader.validateDataPosition(parcel, objectEnd);
            return new LocationStatusResult(status);
        } catch (ParcelReadException e) {
            return null;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationStatusResult[i];

    }
}
