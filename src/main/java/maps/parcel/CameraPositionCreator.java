/*
 * Rebuilds a CameraPosition from a parcel laid out as tagged fields. createFromParcel reads the
 * object's end bound, then reads one header at a time and routes its value by field id until the
 * parcel position reaches that bound. Fields 2 to 5 fill target, zoom, tilt and bearing, and any
 * other id is skipped, so extra fields do not stop reading.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import obdeno.SafeParcelReader;

public final class CameraPositionCreator implements Parcelable.Creator {
    public CameraPositionCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            // The returned value marks where this object's data ends, and the loop stops there so
            // it never reads into data that follows.
            int skipped = SafeParcelReader.readObjectEnd(parcel);
            // Missing fields keep these defaults, so a parcel holding only field 2 gives zoom,
            // tilt and bearing of 0.0F.
            float zoom = 0.0F;
            float tilt = 0.0F;
            LatLng target = null;
            float bearing = 0.0F;

            while (parcel.dataPosition() < skipped) {
                int position = SafeParcelReader.readHeader(parcel);
                // Ids may arrive in any order, and a repeated id overwrites the earlier value.
                switch (SafeParcelReader.getFieldId(position)) {
                    case 2:
                        target = SafeParcelReader.readParcelable(parcel, position, LatLng.CREATOR);
                        break;
                    case 3:
                        zoom = SafeParcelReader.readFloat(parcel, position);
                        break;
                    case 4:
                        tilt = SafeParcelReader.readFloat(parcel, position);
                        break;
                    case 5:
                        bearing = SafeParcelReader.readFloat(parcel, position);
                        break;
                    default:
                        SafeParcelReader.skipField(parcel, position);
                }
            }

            SafeParcelReader.validateDataPosition(parcel, skipped);
            return new CameraPosition(target, zoom, tilt, bearing);
        } catch (CameraPositionParseException e) {
            // A CameraPositionParseException thrown while reading gives null instead of a camera
            // position.
            return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
