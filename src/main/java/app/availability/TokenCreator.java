/*
 * Rebuilds a PageRecord from a safe-parcel stream. It reads field 1 as text, field 2 as an int and
 * field 3 as a long until the object end, and skips any other id. A ParcelException raised while
 * reading is caught, and null is returned instead of a record.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class TokenCreator
    implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        try
        {
            int end = SafeParcelReader.readObjectEnd(parcel);
            if (Integer.parseInt("0") != 0)
            {
                end = 1;
            }
            int intValue = 0;
            // If field 3 is absent this stays -1, while a missing int stays 0 and missing text
            // stays null.
            long longValue = -1L;
            String text = null;
            while (parcel.dataPosition() < end)
            {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header))
                {
                default:
                    SafeParcelReader.skipField(parcel, header);
                    break;

                case 1:
                    text = SafeParcelReader.readString(parcel, header);
                    break;

                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                }
            }
            SafeParcelReader.validateDataPosition(parcel, end);
            // Example: a parcel holding only field 2 with value 5 yields PageRecord(null, 5, -1).
            return new PageRecord(text, intValue, longValue);
        }
        catch (ParcelException parcelexception)
        {
            return null;
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PageRecord[i];
    }
}
