/*
 * Rebuilds a ServiceRequestParcel from a Parcel. It reads the object's end position, loops over
 * field headers until it reaches that end, stores each field by its id and skips unknown ids. It
 * then hands the values to the ServiceRequestParcel constructor.
 */
package app.location2;

import app.location.LocationRequestParcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class ServiceRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ServiceRequestParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            int end;
            if (Integer.parseInt("0") != 0) {
                end = 1;
            } else {
                // Integer.parseInt("0") is 0, so end always comes from the reader: the position
                // just after this object's data.
                end = SafeParcelReader.readObjectEnd(parcel);
            }
            LocationRequestParcel request = null;
            // Defaults kept when a field is absent: version 1, and a null request and binders.
            int versionCode = 1;
            IBinder raw = null;
            IBinder listener = null;
            // Fields may come in any order. Ids 1 to 4 map to version, request, client callbacks
            // binder and status binder; any other id is skipped by the length in its header, so
            // extra fields are passed over.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipField(parcel, header);
                            } else {
                                listener = SafeParcelReader.readStrongBinder(parcel, header);
                            }
                        } else {
                            raw = SafeParcelReader.readStrongBinder(parcel, header);
                        }
                    } else {
                        request = SafeParcelReader.readParcelable(parcel, header, LocationRequestParcel.CREATOR);
                    }
                } else {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                }
            }
            // Checks that reading stopped exactly at end, so a field that ran past the object is
            // caught.
            SafeParcelReader.validateDataPosition(parcel, end);
            return new ServiceRequestParcel(versionCode, request, raw, listener);
        } catch (ParcelReadException e) {
            return null;
        }

    }
}
