/*
 * Value pair of an integer code and a string label that can be written to a Parcel through
 * SafeParcelWriter, with CREATOR supplying the Parcelable.Creator. equals compares both fields
 * while hashCode uses only the code, so equal keys always share a hash and keys that differ only
 * by label collide.
 */
package app.account.rpc;

import android.os.Parcel;
import android.os.Parcelable;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public class ParcelableKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableKey> CREATOR = new ParcelableKeyCreator();

    private final int code;

    private final String label;

    public ParcelableKey(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        try {
            if (obj != null && (obj instanceof ParcelableKey)) {
                ParcelableKey parcelableKey = (ParcelableKey) obj;
                // ObjectUtils.equal treats two null labels as equal and a null label as unequal to
                // any non-null one.
                return parcelableKey.code == code && ObjectUtils.equal(parcelableKey.label, label);
            }
        } catch (ParcelException ignored) {
        }

        return false;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        try {
            // A null label prints as "null", so code 7 with no label gives "7:null".
            return code + ":" + String.valueOf(label);
        } catch (ParcelException ignored) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be handed to finishObjectHeader after the last field, so
        // every field write stays between these two calls.
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field numbers 1 and 2 identify code and label in the parcel and must stay stable for
        // readers.
        SafeParcelWriter.writeInt(parcel, 1, code);
        SafeParcelWriter.writeString(parcel, 2, label, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
