/*
 * Holds one pattern entry, an integer type and an optional Float length, and moves it through
 * parcels. writeToParcel writes type as field 2 and length as field 3. PatternItemCreator, set as
 * CREATOR in the static block, reads the same ids back and calls the constructor, so an item read
 * from a parcel passes the constructor's check again. equals and hashCode both depend on type and
 * length alone.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.rpc.ObjectUtils;
import app.account.rpc.Preconditions;
import app.location.TextHelper;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;

public class PatternItem extends AbstractSafeParcelable {
    public static Parcelable.Creator<PatternItem> CREATOR;
    /**
     * Set in the static block to the simple class name, "PatternItem".
     */
    private static String TAG;
    private final int type;
    /**
     * May be null, and the constructor permits null only when type is 1.
     */
    private final Float length;

    static {
        try {
            TAG = PatternItem.class.getSimpleName();
            CREATOR = new PatternItemCreator();
        } catch (PatternItemParseException e) {
        }
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object instanceof PatternItem) {
            PatternItem patternItem = (PatternItem)object;
            // Two items match when their types are equal and their Float lengths compare equal
            // through ObjectUtils.equal.
            return type == patternItem.type && ObjectUtils.equal(length, patternItem.length);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] objects;
        int i;
        if (Integer.parseInt("0") != 0) {
            objects = null;
            i = 1;
        } else {
            // Slot 0 holds type and slot 1 holds length, the two values equals compares, so equal
            // items get equal hashes.
            objects = new Object[2];
            objects[0] = type;
            i = 1;
        }
        objects[i] = length;
        return ObjectUtils.hash(objects);
    }

    @Override
    public String toString() {
        int type = this.type;
        String lengthText = String.valueOf(length);
        // The capacity is only a sizing hint of 39 plus the length text's size, and the builder
        // grows if the pieces exceed it.
        StringBuilder stringBuilder = new StringBuilder(39 + String.valueOf(lengthText).length());
        int value = StringDecoder.randomValue();
        String prefix = StringDecoder.decode(
                5, value * 5 % value == 0 ? "^Vf|}oybDzj}+2gmes*" : TextHelper.decodeString("<7=> $+:$'%6+)\"", 13)
        );
        stringBuilder.append(prefix);
        stringBuilder.append(type);
        int value2 = StringDecoder.randomValue();
        String separator = StringDecoder.decode(
                6, value2 * 3 % value2 != 0 ? StringDecoder.decode(80, "gh3ee7g2umn9npjisro!qs'j.-z}u{}x`7j7") : "&kmgm\u007fd0"
        );
        stringBuilder.append(separator);
        stringBuilder.append(lengthText);
        // The result is a decoded prefix, the type, a decoded separator, the length text and a
        // closing bracket.
        return stringBuilder.append("]").toString();
    }

    public PatternItem(int type, Float length) {
        // Type 1 passes with any length, including null, and other types need a non-null length of
        // at least 0. For example, (0, 2.5F) and (1, null) pass, while (0, null) and (2, -1.0F)
        // fail.
        boolean check = type == 1 || length != null && length >= 0.0F;

        String lengthText = String.valueOf(length);
        // The failure message is built on every call, even when check is true, because
        // checkArgument receives it as a finished string.
        StringBuilder stringBuilder = new StringBuilder(
                lengthText.length() + 45
        );
        // The failure message is assembled from encoded fragments
        int value = StringDecoder.randomValue();
        stringBuilder.append(StringDecoder.decode(
                5, value * 4 % value != 0 ? TextHelper.decodeString("\ud86f\ude91", 82) : "Lhqieco,]o{dt`}]asz\"9nblx#"
        ));
        stringBuilder.append(type);
        int value2 = StringDecoder.randomValue();
        stringBuilder.append(StringDecoder.decode(
                4, value2 * 5 % value2 != 0 ? TextHelper.decodeString("XSFtl<Y,", 10) : "$icio}b6"
        ));
        stringBuilder.append(lengthText);
        // The fields are assigned only after this call returns.
        Preconditions.checkArgument(check, stringBuilder.toString());
        this.type = type;
        this.length = length;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        try {
            int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, type);
            // length is written as a nullable Float object so a null length can be parceled, and
            // PatternItemCreator reads it back with readFloatObject.
            SafeParcelWriter.writeFloatObject(parcel, 3, length, false);
            SafeParcelWriter.finishObjectHeader(parcel, headerStart);
        } catch (PatternItemParseException e) {
        }
    }
}
