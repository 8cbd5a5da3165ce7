/*
 * Rebuilds PolylineOptions from a SafeParcelable parcel by walking field headers up to the
 * object's end. Each header's id selects which value to read, and settings absent from the parcel
 * keep their defaults. The options are built only after the walk has stopped at the recorded end.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import obdeno.SafeParcelReader;

/**
 * Rebuilds PolylineOptions from fields 2 to 12, the ids its writeToParcel uses; any other id is
 * skipped.
 */
public final class PolylineOptionsCreator implements Parcelable.Creator<PolylineOptions> {

    @Override
    public PolylineOptions createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position at which this object's data ends.
        int end = SafeParcelReader.readObjectEnd(parcel);
        // Defaults for missing fields: null points and pattern, an empty holes list, zero numbers
        // and false flags.
        List<LatLng> points = null;
        List holes = new ArrayList();
        float width = 0.0F;
        int color = 0;
        int jointType = 0;
        float zIndex = 0.0F;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int capType = 0;
        List<PatternItem> pattern = null;
        // Each pass consumes one field, so the fields may arrive in any order; a repeated id
        // simply overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    points = SafeParcelReader.readTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    // The holes list is filled in place, using this class's class loader for its
                    // elements.
                    SafeParcelReader.readList(parcel, header, holes, PolylineOptionsCreator.class.getClassLoader());
                    break;
                case 4:
                    width = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    color = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    jointType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    capType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    pattern = SafeParcelReader.readTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields from a writer
                    // do not stop the read.
                    SafeParcelReader.skipField(parcel, header);
            }
        }
        // Confirms that reading stopped at the recorded end before the options are built.
        SafeParcelReader.validateDataPosition(parcel, end);
        return new PolylineOptions(points, holes, width, color, jointType, zIndex, visible, geodesic, clickable, capType, pattern);
    }

    @Override
    public PolylineOptions[] newArray(int size) {
        // Required by Parcelable.Creator; the new array holds only nulls.
        return new PolylineOptions[size];
    }
}
