/*
 * Reads a LatLngBounds from a tagged-field parcel. After taking the object's end bound, it loops
 * over field headers, reads field 2 as the southwest corner and field 3 as the northeast corner
 * through LatLng.CREATOR, and skips any other id.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import obdeno.SafeParcelReader;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    public LatLngBoundsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int skipped = SafeParcelReader.readObjectEnd(parcel);
        // A corner whose field is absent stays null and is passed to LatLngBounds as null.
        LatLng northeast = null;
        LatLng southwest = null;

        while (parcel.dataPosition() < skipped) {
            int position = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(position)) {
                case 2:
                    southwest = SafeParcelReader.readParcelable(parcel, position, LatLng.CREATOR);
                    break;
                case 3:
                    northeast = SafeParcelReader.readParcelable(parcel, position, LatLng.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, position);
            }
        }

        SafeParcelReader.validateDataPosition(parcel, skipped);
        // Arguments go southwest then northeast, matching field ids 2 and 3 rather than the order
        // the locals are declared.
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
