/*
 * Rebuilds a Status2 from a safe-parcel stream. readObjectEnd marks where the object ends, and the
 * loop reads field headers until that position. Each known id fills one constructor argument, and
 * unknown ids are skipped, so a parcel with extra fields still parses.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class StatusCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Any field absent from the parcel keeps its default: version 0, status 0, and null for
        // the intent and the text.
        int end = SafeParcelReader.readObjectEnd(parcel);
        int statusCode = 0;
        int versionCode;
        if (Integer.parseInt("0") != 0) {
            end = 1;
            versionCode = 1;
        } else {
            versionCode = 0;
        }
        String s = null;
        PendingIntent pendingintent = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
            default:
                SafeParcelReader.skipField(parcel, header);
                break;

            case 1: 
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;

            case 2: 
                statusCode = SafeParcelReader.readInt(parcel, header);
                break;

            case 3: 
                pendingintent = SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                break;

            case 4: 
                s = SafeParcelReader.readString(parcel, header);
                break;
            }
        }

        // The final read position is checked against end before the object is built.
        SafeParcelReader.validateDataPosition(parcel, end);
        // Example: a parcel holding only field 2 with value 8 yields Status2(0, 8, null, null).
        return new Status2(versionCode, statusCode, pendingintent, s);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new Status2[i];
    }
}
