/*
 * Reads a LocationUpdateRequest from a safe-parcel by walking field headers up to the recorded
 * end. Ids 1 to 6 fill the version, request, callback binder, pending intent, listener binder and
 * status binder, and unknown ids are skipped. After checking that reading stopped at the end, it
 * passes the raw binders to the LocationUpdateRequest constructor, which wraps them. A
 * ParcelFormatException during any of this makes it return null.
 */
package app.location2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
    public LocationUpdateRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            int position = SafeParcelReader.readObjectEnd(parcel);

            // Default used when field 1 is absent, so a parcel without a version reads as version
            // 1.
            int version = 1;

            IBinder callback =  null;
            LocationRequestInternal request = null;
            IBinder listener = null;
            IBinder statusCallback = null;
            PendingIntent pendingIntent = null;
            while (parcel.dataPosition() < position) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        version = SafeParcelReader.readInt(parcel, header);
                        continue;
                    case 2:
                        // The nested object is read through LocationRequestInternal.CREATOR, so
                        // its own field ids apply inside it.
                        request = SafeParcelReader.readParcelable(parcel, header, LocationRequestInternal.CREATOR);
                        continue;
                    case 3:
                        callback = SafeParcelReader.readStrongBinder(parcel, header);
                        continue;
                    case 4:
                        pendingIntent = SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                        continue;
                    case 5:
                        listener = SafeParcelReader.readStrongBinder(parcel, header);
                        continue;
                    case 6:
                        statusCallback = SafeParcelReader.readStrongBinder(parcel, header);
                        continue;
                    default:
                        SafeParcelReader.skipField(parcel, header);
                        continue;
                }
            }
            SafeParcelReader.validateDataPosition(parcel, position);
            return new LocationUpdateRequest(
                    version,
                    request,
                    callback,
                    pendingIntent,
                    listener,
                    statusCallback
            );
        } catch (ParcelFormatException e) {
            return null;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationUpdateRequest[i];
    }
}
