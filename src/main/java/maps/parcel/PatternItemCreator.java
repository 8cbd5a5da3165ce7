/*
 * Reads a PatternItem back from a tagged-field parcel: field 2 becomes the type, field 3 the
 * nullable length, other ids are skipped, and the pair goes to the PatternItem constructor.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class PatternItemCreator implements Parcelable.Creator {
    public PatternItemCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int skipped = SafeParcelReader.readObjectEnd(parcel);
        // If field 2 is absent, type stays 0, and if field 3 is absent, length stays null; with
        // both absent, that pair fails the constructor's check.
        int type = 0;
        Float length = null;

        while(parcel.dataPosition() < skipped) {
            int position = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(position)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, position);
                    break;
                case 3:
                    length = SafeParcelReader.readFloatObject(parcel, position);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, position);
            }
        }

        SafeParcelReader.validateDataPosition(parcel, skipped);
        return new PatternItem(type, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PatternItem[size];
    }
}
