/*
 * Static helpers for Parcel encoding conventions: booleans as ints, interfaces as strong binders,
 * and nullable Parcelables as an int presence marker followed by the object's own fields. Each
 * write and read swallows ParcelException, with reads falling back to null or false.
 */
package app.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    private static ClassLoader classLoader;

    static {
        try {
            classLoader = ParcelUtils.class.getClassLoader();
        } catch (ParcelException e) {
            classLoader = null;
        }
    }

    private ParcelUtils() {}

    public static void writeBoolean(Parcel dest, boolean value) {
        int intValue = value ? 1 : 0;

        try {
            dest.writeInt(intValue);
        } catch (ParcelException e) {

        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
        T value = null;

        try {
            int type = source.readInt();

            // A 0 marker means null was written; any other value is taken as present and the
            // creator reads the fields that follow.
            if (type == 0) {
                value = null;
            } else {
                value = creator.createFromParcel(source);
            }
        } catch (ParcelException e) {
            value = null;
        }

        return value;
    }

    public static void writeInterface(Parcel dest, IInterface value) {
        try {
            if (value == null) {
                dest.writeStrongBinder(null);
            } else {
                dest.writeStrongBinder(value.asBinder());
            }
        } catch (ParcelException e) {

        }
    }

    public static void writeParcelable(Parcel dest, Parcelable value) {
        try {
            if (value == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                // Flags 0 is the plain write, without PARCELABLE_WRITE_RETURN_VALUE.
                value.writeToParcel(dest, 0);
            }
        } catch (ParcelException e) {

        }
    }

    public static boolean readBoolean(Parcel source) {
        boolean value = false;

        try {
            int intValue = source.readInt();
            // Any nonzero int reads as true, so 1 from writeBoolean and, say, 2 both give true.
            value = intValue != 0;
        } catch (ParcelException e) {
            value = false;
        }

        return value;
    }
}
