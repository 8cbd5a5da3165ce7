/*
 * Rebuilds a ParcelableKey from a SafeParcelReader-encoded parcel, taking an int from field 1 and
 * a string from field 2.
 */
package app.account.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class ParcelableKeyCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            // Reads the object header and returns its end position; fields are read in a loop
            // until the parcel position reaches that end.
            int validateObjectHeader = SafeParcelReader.readObjectEnd(parcel);
            int intValue = 0;
            String stringValue = null;
            while (parcel.dataPosition() < validateObjectHeader) {
                int readHeader = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(readHeader);
                if (fieldId == 1) {
                    intValue = SafeParcelReader.readInt(parcel, readHeader);
                } else if (fieldId == 2) {
                    stringValue = SafeParcelReader.readString(parcel, readHeader);
                } else {
                    // Unknown field ids are skipped, so extra fields still parse. Missing fields
                    // leave the key with 0 and null.
                    SafeParcelReader.skipField(parcel, readHeader);
                }
            }
            SafeParcelReader.validateDataPosition(parcel, validateObjectHeader);
            return new ParcelableKey(intValue, stringValue);
        } catch (ParcelReadException e) {
            // A ParcelReadException anywhere in the read makes the creator return null.
            return null;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableKey[i];
    }
}
