/*
 * Rebuilds a LocationRequestInternal from a safe-parcel. It reads the object's end position, then
 * loops over field headers, storing ids 1 and 5 to 10 and skipping any other id, and finally
 * checks that reading stopped at that end. Fields missing from the parcel keep the defaults set
 * before the loop, so a parcel holding only field 1 gives an empty client list, null tags and
 * every flag false.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import app.account.rpc.ParcelableKey;
import obdeno.SafeParcelReader;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    public LocationRequestInternalCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int objectEnd = SafeParcelReader.readObjectEnd(parcel);
        boolean hideFromAppOps = false;
        boolean forceCoarse = false;
        boolean forceBypass = false;
        List clients = LocationRequestInternal.EMPTY_CLIENTS;
        String tag = null;
        String attributionTag = null;
        LocationRequest request = null;
        // Each branch consumes its field before continue returns to this test, so the position
        // always advances.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    request = SafeParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
                    continue;
                case 5:
                    clients = SafeParcelReader.readTypedList(parcel, header, ParcelableKey.CREATOR);
                    continue;
                case 6:
                    tag = SafeParcelReader.readString(parcel, header);
                    continue;
                case 7:
                    hideFromAppOps = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 8:
                    forceCoarse = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 9:
                    forceBypass = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 10:
                    attributionTag = SafeParcelReader.readString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        // Checks that reading ended exactly at objectEnd before the object is built.
        SafeParcelReader.validateDataPosition(parcel, objectEnd);
        return new LocationRequestInternal(request, clients, tag, hideFromAppOps, forceCoarse, forceBypass, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestInternal[i];
    }
}
