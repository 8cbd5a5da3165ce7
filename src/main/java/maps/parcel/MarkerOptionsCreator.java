/*
 * Rebuilds MarkerOptions from a tagged-field parcel. createFromParcel first reads the object's end
 * bound, then loops: each header's field id picks one of fourteen values, ids 2 to 15, read as a
 * LatLng, strings, a strong binder, floats or booleans, and unknown ids are skipped. After the
 * loop the position is validated against the bound, and all fourteen values go to the
 * MarkerOptions constructor in field-id order. A MarkerOptionsParseException raised along the way
 * makes the method return null.
 */
package maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import obdeno.SafeParcelReader;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    public MarkerOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            int skipped = SafeParcelReader.readObjectEnd(parcel);
            // Defaults for absent fields: the info window anchor starts at U 0.5 and V 0.0, alpha
            // starts at 1.0, and the rest start at zero, false or null.
            float infoWindowAnchorU = 0.5F;
            float infoWindowAnchorV = 0.0F;
            float alpha = 1.0F;
            float zIndex = 0.0F;
            String title = null;
            String snippet = null;
            IBinder iconBinder = null;
            LatLng position = null;
            float anchorU = 0.0F;
            boolean draggable = false;
            // visible defaults to false here, so a parcel lacking field 9 passes false for
            // visible.
            boolean visible = false;
            boolean flat = false;
            float anchorV = 0.0F;
            float rotation = 0.0F;
            while (parcel.dataPosition() < skipped) {
                // Each read call below receives this header along with the parcel, while the
                // switch uses only its field id.
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        position = SafeParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                        break;
                    case 3:
                        title = SafeParcelReader.readString(parcel, header);
                        break;
                    case 4:
                        snippet = SafeParcelReader.readString(parcel, header);
                        break;
                    case 5:
                        // Field 5 is read as a raw IBinder rather than a parcelable and is passed
                        // unchanged to MarkerOptions.
                        iconBinder = SafeParcelReader.readStrongBinder(parcel, header);
                        break;
                    case 6:
                        anchorU = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 7:
                        anchorV = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 8:
                        draggable = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 9:
                        visible = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 10:
                        flat = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 11:
                        rotation = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 12:
                        infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 13:
                        infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 14:
                        alpha = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 15:
                        zIndex = SafeParcelReader.readFloat(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipField(parcel, header);
                }
            }

            SafeParcelReader.validateDataPosition(parcel, skipped);
            // Arguments follow field ids 2 through 15 in order: position, title, snippet, icon
            // binder, anchorU, anchorV, draggable, visible, flat, rotation, info window anchor U
            // and V, alpha and zIndex.
            return new MarkerOptions(position, title, snippet, iconBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
        } catch (MarkerOptionsParseException e) {
            return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
