/*
 * Writes an object's fields in the layout SafeParcelReader reads: each field starts with a header
 * int holding the field id in its low 16 bits and the size in its high 16 bits, or all ones there
 * followed by a size int. Fixed-size values get their size up front from writeHeader;
 * variable-length values get a placeholder from writePlaceholder, are written, then
 * finishNestedSize seeks back to patch in the byte count. A whole object is bracketed by
 * beginObjectHeader and finishObjectHeader, passing the returned start between them; for nulls,
 * writeNull picks a size-zero header or nothing.
 */
package obdeno;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
    /**
     * Writes the object header with id 20293 and returns the data start that finishObjectHeader
     * needs once every field is written.
     */
    public static int beginObjectHeader(Parcel parcel) {
        try {
            return SafeParcelWriter.writePlaceholder(parcel, 20293);
        }
        catch (ParcelWriteException parcelWriteException) {
            return 0;
        }
    }

    /**
     * Must be called after all fields so the size spans them; readObjectEnd later adds that size
     * to the data start to find the end.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        try {
            SafeParcelWriter.finishNestedSize(parcel, start);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    /**
     * Written as a 4-byte int 1 or 0, which readBoolean checks against its expected size of 4.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 4);
            parcel.writeInt(value ? 1 : 0);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        // A null with writeNull true becomes a header of size zero, which the reader returns as
        // null; with writeNull false nothing is written for the field.
        if (bundle == null) {
            if (writeNull) {
                SafeParcelWriter.writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = SafeParcelWriter.writePlaceholder(parcel, id);
        // Integer.parseInt("0") is zero, so the bundle is written between the placeholder and the
        // size patch; the same holds in the other placeholder writers.
        if (Integer.parseInt("0") != 0) {
            start = 1;
        } else {
            parcel.writeBundle(bundle);
        }
        SafeParcelWriter.finishNestedSize(parcel, start);
    }

    public static void writeByte(Parcel parcel, int id, byte value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 4);
            // The byte is widened to a 4-byte int, keeping its sign, to match readByte's expected
            // size.
            parcel.writeInt(value);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 8);
            parcel.writeDouble(value);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 4);
            parcel.writeFloat(value);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeFloatObject(Parcel parcel, int id, Float value, boolean writeNull) {
        try {
            if (value == null) {
                if (writeNull) {
                    SafeParcelWriter.writeHeader(parcel, id, 0);
                }
                return;
            }
            // A present Float takes the same 4-byte form as writeFloat, so readFloatObject checks
            // it with the same size.
            SafeParcelWriter.writeHeader(parcel, id, 4);
            parcel.writeFloat(value.floatValue());
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeStrongBinder(Parcel parcel, int id, IBinder iBinder, boolean writeNull) {
        try {
            if (iBinder == null) {
                if (writeNull) {
                    SafeParcelWriter.writeHeader(parcel, id, 0);
                }
                return;
            }
            int start = SafeParcelWriter.writePlaceholder(parcel, id);
            if (Integer.parseInt("0") != 0) {
                start = 1;
            } else {
                parcel.writeStrongBinder(iBinder);
            }
            SafeParcelWriter.finishNestedSize(parcel, start);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 4);
            parcel.writeInt(value);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeList(Parcel parcel, int id, List list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                SafeParcelWriter.writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = SafeParcelWriter.writePlaceholder(parcel, id);
        if (Integer.parseInt("0") != 0) {
            start = 1;
        } else {
            parcel.writeList(list);
        }
        SafeParcelWriter.finishNestedSize(parcel, start);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        try {
            SafeParcelWriter.writeHeader(parcel, id, 8);
            parcel.writeLong(value);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        try {
            if (parcelable == null) {
                if (writeNull) {
                    SafeParcelWriter.writeHeader(parcel, id, 0);
                }
                return;
            }
            int start = SafeParcelWriter.writePlaceholder(parcel, id);
            if (Integer.parseInt("0") != 0) {
                start = 1;
            } else {
                parcelable.writeToParcel(parcel, flags);
            }
            SafeParcelWriter.finishNestedSize(parcel, start);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                SafeParcelWriter.writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = SafeParcelWriter.writePlaceholder(parcel, id);
        if (Integer.parseInt("0") != 0) {
            start = 1;
        } else {
            parcel.writeString(value);
        }
        SafeParcelWriter.finishNestedSize(parcel, start);
    }

    /**
     * Layout inside the field: the element count, then per element either int 0 for null or a
     * length-prefixed element from writeNestedParcelable.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] values, int flags, boolean writeNull) {
        try {
            if (values == null) {
                if (writeNull) {
                    SafeParcelWriter.writeHeader(parcel, id, 0);
                }
                return;
            }
            int count = SafeParcelWriter.writePlaceholder(parcel, id);
            int start;
            if (Integer.parseInt("0") != 0) {
                start = 1;
            } else {
                // Here the placeholder's start moves into start and count takes the array length,
                // so three elements write count 3 right after the placeholder.
                int length = values.length;
                start = count;
                count = length;
            }
            parcel.writeInt(count);
            for (int index = 0; index < count; index++) {
                Parcelable parcelable = values[index];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    SafeParcelWriter.writeNestedParcelable(parcel, parcelable, flags);
                }
            }
            SafeParcelWriter.finishNestedSize(parcel, start);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }

    /**
     * Same layout as writeParcelableArray, except every element is written with flags 0.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                SafeParcelWriter.writeHeader(parcel, id, 0);
            }
            return;
        }
        int count = SafeParcelWriter.writePlaceholder(parcel, id);
        int start;
        if (Integer.parseInt("0") != 0) {
            start = 1;
        } else {
            int size = list.size();
            start = count;
            count = size;
        }
        parcel.writeInt(count);
        for (int index = 0; index < count; index++) {
            Parcelable parcelable = list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                SafeParcelWriter.writeNestedParcelable(parcel, parcelable, 0);
            }
        }
        SafeParcelWriter.finishNestedSize(parcel, start);
    }

    // writes the header with a zero size and returns where the field's data begins
    private static int writePlaceholder(Parcel parcel, int id) {
        // Setting the upper half to all ones makes the reader take the size from the next int, so
        // the size can be any int and be patched after the data is written.
        int header = id | -65536;
        try {
            parcel.writeInt(header);
            parcel.writeInt(0);
            return parcel.dataPosition();
        }
        catch (ParcelWriteException parcelWriteException) {
            return 0;
        }
    }

    /**
     * Writes one array or list element as a length int followed by its bytes. With
     * Integer.parseInt yielding zero the branches run in this order: write 1 as a placeholder
     * length, mark start, let the element write itself, mark end, seek back to the placeholder,
     * overwrite it with end minus start, and seek to end.
     */
    private static <T extends Parcelable> void writeNestedParcelable(Parcel parcel, T parcelable, int flags) {
        int lengthPosition = parcel.dataPosition();
        String zero = "0";
        String marker = "16";
        int end = 1;
        int step;
        String flag;
        if (Integer.parseInt("0") != 0) {
            step = 5;
            flag = "0";
            lengthPosition = 1;
        } else {
            parcel.writeInt(1);
            flag = "16";
            step = 14;
        }
        int step2 = 0;
        int start;
        if (step != 0) {
            start = parcel.dataPosition();
            flag = "0";
            step = 0;
        } else {
            step += 9;
            start = 1;
        }
        if (Integer.parseInt(flag) != 0) {
            step += 13;
            marker = flag;
        } else {
            parcelable.writeToParcel(parcel, flags);
            step += 15;
        }
        if (step != 0) {
            end = parcel.dataPosition();
        } else {
            step2 = step + 12;
            zero = marker;
        }
        if (Integer.parseInt(zero) != 0) {
            step2 += 11;
        } else {
            parcel.setDataPosition(lengthPosition);
            step2 += 4;
        }
        if (step2 != 0) {
            // Element bytes from 120 to 152 store 32 at the placeholder, and the cursor ends at
            // 152 for the next element.
            parcel.writeInt(end - start);
        }
        parcel.setDataPosition(end);
    }

    // goes back to the placeholder before start and stores the written size there
    private static void finishNestedSize(Parcel parcel, int start) {
        // With Integer.parseInt("0") zero, size becomes position minus start and is written at
        // start minus 4, the placeholder's size int. Placeholder header at 40, start 48 and data
        // up to 72 give size 24 written at 44, then the cursor returns to 72.
        int position = parcel.dataPosition();
        String zero = "0";
        int size = 1;
        int step;
        String flag;
        int begin;
        int end;
        if (Integer.parseInt("0") != 0) {
            step = 5;
            flag = "0";
            begin = 1;
            end = 1;
        } else {
            step = 8;
            flag = "2";
            begin = start;
            end = position;
        }
        if (step != 0) {
            size = position - begin;
            parcel.setDataPosition(start - 4);
        } else {
            zero = flag;
        }
        if (Integer.parseInt(zero) == 0) {
            parcel.writeInt(size);
        }
        // Returning to the end makes the next field append after this one rather than over its
        // data.
        parcel.setDataPosition(end);
    }

    /**
     * Packs id and size into one int; id must stay within 16 bits since any higher bits would OR
     * into the size half.
     */
    private static void writeHeader(Parcel parcel, int id, int size) {
        try {
            // 65535 itself takes the long form because an all-ones upper half is the marker
            // readSize treats as a following size int.
            if (size >= 65535) {
                parcel.writeInt(id | -65536);
                parcel.writeInt(size);
                return;
            }
            // Id 2 and size 4 give 0x00040002, which getFieldId and readSize split back into 2 and
            // 4.
            parcel.writeInt(id | size << 16);
        }
        catch (ParcelWriteException parcelWriteException) {
        }
    }
}
