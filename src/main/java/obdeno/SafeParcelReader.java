/*
 * Reads an object laid out as a run of fields, each starting with a header int whose low 16 bits
 * hold the field id and whose high 16 bits hold the data size, or all ones when the size follows
 * as its own int. The methods fit one order: readObjectEnd for the end offset, then per field
 * readHeader, getFieldId to choose a reader, a typed reader or skipField, and finally
 * validateDataPosition against that end. Fixed-size readers throw ParcelBoundsException on a wrong
 * size, which their ParcelReadException handlers do not catch.
 */
package obdeno;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;
import app.location.TextHelper;

public class SafeParcelReader {
    /**
     * Variable-length readers share one pattern: decode the size, note the position just after it,
     * return null for size zero (the form the writer uses for a null it chose to record),
     * otherwise read the value and set the position to that mark plus size.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            Bundle bundle = parcel.readBundle();
            // Seeking by the recorded size rather than trusting the read keeps the cursor on the
            // next header whatever the Bundle read consumed; mark 60 and size 24 put the cursor at
            // 84.
            parcel.setDataPosition(position + size);
            return bundle;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            Parcelable parcelable = creator.createFromParcel(parcel);
            parcel.setDataPosition(position + size);
            return (T)parcelable;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    public static String readString(Parcel parcel, int header) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            String value = parcel.readString();
            parcel.setDataPosition(position + size);
            return value;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            Object[] values = parcel.createTypedArray(creator);
            parcel.setDataPosition(position + size);
            return (T[])values;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            ArrayList<T> list = parcel.createTypedArrayList(creator);
            parcel.setDataPosition(position + size);
            return list;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    /**
     * Called after the field loop with the end from readObjectEnd; any position other than end,
     * short of it or past it, throws ParcelBoundsException whose message ends with the expected
     * end.
     */
    public static void validateDataPosition(Parcel parcel, int end) {
        if (parcel.dataPosition() == end) return;
        int seed = StringDecoder.seed();
        String prefix = "";
        if (seed * 3 % seed != 0) {
            prefix = TextHelper.decodeString("", 48);
        }
        prefix = StringDecoder.decode(6, prefix);
        String message = new StringBuilder(37).append(prefix).append(end).toString();
        throw new ParcelBoundsException(message, parcel);
    }

    /**
     * Masks off the size half: header 0x00040002 gives field id 2.
     */
    public static int getFieldId(int header) {
        return 65535 & header;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        try {
            // A size other than 4 throws ParcelBoundsException, which is not a
            // ParcelReadException, so it reaches the caller instead of yielding false.
            SafeParcelReader.assertFieldSize(parcel, header, 4);
            // Booleans occupy a 4-byte int; any nonzero value reads as true.
            if (parcel.readInt() != 0) {
                return true;
            }
        }
        catch (ParcelReadException parcelReadException) {
        }
        return false;
    }

    public static byte readByte(Parcel parcel, int header) {
        int value;
        try {
            SafeParcelReader.assertFieldSize(parcel, header, 4);
            value = parcel.readInt();
        }
        catch (ParcelReadException parcelReadException) {
            return 0;
        }
        // The 4-byte int is narrowed to its low 8 bits, so 0x1FF becomes -1.
        return (byte)value;
    }

    public static double readDouble(Parcel parcel, int header) {
        try {
            SafeParcelReader.assertFieldSize(parcel, header, 8);
            return parcel.readDouble();
        }
        catch (ParcelReadException parcelReadException) {
            return 0.0;
        }
    }

    public static float readFloat(Parcel parcel, int header) {
        try {
            SafeParcelReader.assertFieldSize(parcel, header, 4);
            return parcel.readFloat();
        }
        catch (ParcelReadException parcelReadException) {
            return 0.0f;
        }
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            if (size == 0) {
                return null;
            }
            // A present Float must still be exactly 4 bytes; size zero has already returned null,
            // so a recorded null never reaches this check.
            SafeParcelReader.assertSize(parcel, header, size, 4);
            return parcel.readFloat();
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    /**
     * Returns the raw header int; pass it unchanged to getFieldId and to the reader or skipField
     * for that field.
     */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static IBinder readStrongBinder(Parcel parcel, int header) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            IBinder iBinder = parcel.readStrongBinder();
            parcel.setDataPosition(position + size);
            return iBinder;
        }
        catch (ParcelReadException parcelReadException) {
            return null;
        }
    }

    public static int readInt(Parcel parcel, int header) {
        try {
            SafeParcelReader.assertFieldSize(parcel, header, 4);
            return parcel.readInt();
        }
        catch (ParcelReadException parcelReadException) {
            return 0;
        }
    }

    /**
     * Fills the caller's list rather than returning one; size zero leaves it untouched.
     */
    public static void readList(Parcel parcel, int header, List list, ClassLoader classLoader) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return;
            }
            parcel.readList(list, classLoader);
            parcel.setDataPosition(position + size);
        }
        catch (ParcelReadException parcelReadException) {
        }
    }

    public static long readLong(Parcel parcel, int header) {
        try {
            SafeParcelReader.assertFieldSize(parcel, header, 8);
            return parcel.readLong();
        }
        catch (ParcelReadException parcelReadException) {
            return 0L;
        }
    }

    /**
     * Header 0x00040002 yields size 4 without consuming anything; header 0xFFFF0003 has an
     * all-ones upper half, so the size is the next int and the cursor moves 4 bytes. Callers that
     * save dataPosition must do so after this call.
     */
    public static int readSize(Parcel parcel, int header) {
        // a size that does not fit in the header's upper half follows as its own int
        if ((header & -65536) != -65536) {
            return header >> 16 & 65535;
        }
        try {
            return parcel.readInt();
        }
        catch (ParcelReadException parcelReadException) {
            return 0;
        }
    }

    public static void skipField(Parcel parcel, int header) {
        try {
            int size = SafeParcelReader.readSize(parcel, header);
            // A field of any type can be passed over by its size alone, without knowing its
            // layout.
            parcel.setDataPosition(parcel.dataPosition() + size);
        }
        catch (ParcelReadException parcelReadException) {
        }
    }

    /**
     * Reads the object header written by beginObjectHeader and returns the offset where its fields
     * end. Integer.parseInt("0") is zero, so the second branch runs: header keeps the raw header,
     * size gets its decoded size, and value becomes the position just after the size.
     */
    public static int readObjectEnd(Parcel parcel) {
        int value = SafeParcelReader.readHeader(parcel);
        int size = 1;
        int header;
        int step;
        if (Integer.parseInt("0") != 0) {
            header = 1;
            step = 5;
        } else {
            int fieldSize = SafeParcelReader.readSize(parcel, value);
            step = 7;
            header = value;
            value = fieldSize;
        }
        if (step != 0) {
            int position = parcel.dataPosition();
            size = value;
            value = position;
        }
        // The field id must be 20293, the id beginObjectHeader writes; otherwise the message
        // carries the header in hex.
        if (SafeParcelReader.getFieldId(header) != 20293) {
            int seed = TextHelper.randomOffset();
            String prefix = TextHelper.decodeString(seed * 3 % seed != 0 ? StringDecoder.decode(2, "") : "", 5);
            String hex = String.valueOf(Integer.toHexString(header));
            String message = prefix + hex;
            throw new ParcelBoundsException(message, parcel);
        }
        int end = size + value;
        // end >= value rejects a negative or overflowing size and end <= dataSize rejects one past
        // the data: position 100 with size 40 gives 140, valid only if the parcel holds at least
        // 140 bytes, while size -8 gives 92 and throws.
        if (end >= value && end <= parcel.dataSize()) {
            return end;
        }
        StringBuilder stringBuilder = new StringBuilder(54);
        int seed = TextHelper.randomOffset();
        stringBuilder.append(TextHelper.decodeString(seed * 5 % seed == 0 ? "" : StringDecoder.decode(35, ""), 1107)).append(value);
        int seed2 = TextHelper.randomOffset();
        String message = stringBuilder.append(TextHelper.decodeString(seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(89, ""), -63)).append(end).toString();
        throw new ParcelBoundsException(message, parcel);
    }

    /**
     * Reads the size from the header and throws ParcelBoundsException unless it equals expected;
     * the message holds the expected size, the actual size and that size in hex.
     */
    private static void assertFieldSize(Parcel parcel, int header, int expected) {
        int size = SafeParcelReader.readSize(parcel, header);
        if (size == expected) return;
        String hex = Integer.toHexString(size);
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(hex).length() + 46);
        int seed = TextHelper.randomOffset();
        stringBuilder.append(TextHelper.decodeString(seed * 2 % seed == 0 ? "" : StringDecoder.decode(21, ""), 97)).append(expected);
        int seed2 = TextHelper.randomOffset();
        stringBuilder.append(TextHelper.decodeString(seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(55, ""), -69)).append(size);
        int seed3 = TextHelper.randomOffset();
        String message = stringBuilder.append(TextHelper.decodeString(seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(86, ""), 3)).append(hex).append("").toString();
        throw new ParcelBoundsException(message, parcel);
    }

    /**
     * Same check as assertFieldSize for a size the caller has already decoded, used where size
     * zero must first be let through as null.
     */
    private static void assertSize(Parcel parcel, int header, int size, int expected) {
        if (size == expected) return;
        String hex = Integer.toHexString(size);
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(hex).length() + 46);
        int seed = StringDecoder.seed();
        stringBuilder.append(StringDecoder.decode(45, seed * 2 % seed == 0 ? "" : StringDecoder.decode(32, ""))).append(expected);
        int seed2 = StringDecoder.seed();
        stringBuilder.append(StringDecoder.decode(3, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(76, "") : "")).append(size);
        int seed3 = StringDecoder.seed();
        String message = stringBuilder.append(StringDecoder.decode(6, seed3 * 4 % seed3 == 0 ? "" : TextHelper.decodeString("", 115))).append(hex).append("").toString();
        throw new ParcelBoundsException(message, parcel);
    }

    /**
     * Thrown for any layout mismatch; the constructor appends the parcel's current position and
     * total data size to the given text.
     */
    public static class ParcelBoundsException
    extends RuntimeException {
        public ParcelBoundsException(String message, Parcel parcel) {
            super(ParcelBoundsException.buildMessage(message, parcel));
        }

        private static String buildMessage(String message, Parcel parcel) {
            int position = parcel.dataPosition();
            int dataSize = parcel.dataSize();
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(message).length() + 41).append(message);
            int seed = StringDecoder.seed();
            stringBuilder.append(StringDecoder.decode(6, seed * 4 % seed != 0 ? TextHelper.decodeString("", 57) : "")).append(position);
            int seed2 = StringDecoder.seed();
            return stringBuilder.append(StringDecoder.decode(5, seed2 * 4 % seed2 == 0 ? "" : TextHelper.decodeString("", 68))).append(dataSize).toString();
        }
    }

}
