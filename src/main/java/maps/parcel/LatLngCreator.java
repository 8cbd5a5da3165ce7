/*
 * Reads a LatLng from a tagged-field parcel, taking field 2 as latitude and field 3 as longitude
 * as doubles and skipping every other id until the object's end bound is reached.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import obdeno.SafeParcelReader;

public final class LatLngCreator implements Parcelable.Creator {
    public LatLngCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            int skipped = SafeParcelReader.readObjectEnd(parcel);
            // Absent fields leave 0.0, so a parcel holding only field 2 with 51.5 yields
            // LatLng(51.5, 0.0).
            double latitude = 0.0;
            double longitude = 0.0;
            while (parcel.dataPosition() < skipped) {
                int position = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(position)) {
                    case 2:
                        latitude = SafeParcelReader.readDouble(parcel, position);
                        break;
                    case 3:
                        longitude = SafeParcelReader.readDouble(parcel, position);
                        break;
                    default:
                        SafeParcelReader.skipField(parcel, position);
                }
            }
            // Runs after the loop and compares the final parcel position with the end bound from
            // readObjectEnd.
            SafeParcelReader.validateDataPosition(parcel, skipped);
            return new LatLng(latitude, longitude);
        } catch (LatLngParseException e) {
            // A LatLngParseException during reading makes this creator return null rather than a
            // LatLng.
            return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
