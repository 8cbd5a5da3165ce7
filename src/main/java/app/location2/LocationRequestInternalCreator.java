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

        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        boolean hideFromAppOps = false;
        boolean forceCoarse = false;
        boolean forceBypass = false;
        List clients = LocationRequestInternal.EMPTY_CLIENTS;
        String tag = null;
        String attributionTag = null;
        LocationRequest request = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    continue;
                case 5:
                    clients = SafeParcelReader.createTypedList(parcel, header, ParcelableKey.CREATOR);
                    continue;
                case 6:
                    tag = SafeParcelReader.createString(parcel, header);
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
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new LocationRequestInternal(request, clients, tag, hideFromAppOps, forceCoarse, forceBypass, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestInternal[i];
    }
}
