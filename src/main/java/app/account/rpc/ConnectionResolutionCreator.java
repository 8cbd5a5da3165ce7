/*
 * Reads a ConnectionResolution from a safe-parcel by looping over field headers up to the object's
 * end, then passes the collected values to its constructor. Field ids 1 to 5 map in turn to the
 * result code, a binder, a Status2 and two booleans.
 */
package app.account.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.Status2;
import obdeno.SafeParcelReader;

public final class ConnectionResolutionCreator implements Parcelable.Creator<ConnectionResolution> {
    @Override
    public final ConnectionResolution createFromParcel(Parcel parcel) {
        int offset = SafeParcelReader.readObjectEnd(parcel);

        int resultCode;
        // parseInt("0") is always 0, so offset keeps the end position and resultCode starts at 0.
        if (Integer.parseInt("0") != 0) {
            offset = 1;
            resultCode = 1;
        } else {
            resultCode = 0;
        }
        boolean resolutionRequired = false;
        boolean alternateFlag = false;
        IBinder binder = null;

        Status2 status = null;

        // Fields may arrive in any order. An absent field keeps its default of 0, null or false, a
        // repeated id keeps the last value, and unknown ids are skipped.
        while (parcel.dataPosition() < offset) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    binder = SafeParcelReader.readStrongBinder(parcel, header);
                    continue;
                case 3:
                    status = SafeParcelReader.readParcelable(parcel, header, Status2.CREATOR);
                    continue;
                case 4:
                    resolutionRequired = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 5:
                    alternateFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipField(parcel, header);
            }
        }
        // The final position is checked against the object's end before the result is built.
        SafeParcelReader.validateDataPosition(parcel, offset);
        return new ConnectionResolution(resultCode, binder, status, resolutionRequired, alternateFlag);
    }

    @Override
    public final ConnectionResolution[] newArray(int size) {
        return new ConnectionResolution[size];
    }
}
