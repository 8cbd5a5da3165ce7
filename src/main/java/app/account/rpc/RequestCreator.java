/*
 * Parses a ServiceRequest from a safe-parcel. The method reads the object's end position, then
 * reads headers one at a time and stores each field in a local chosen by its id, skipping unknown
 * ids. Finally it checks the end position and passes all eleven values to the ServiceRequest
 * constructor. Field id 9 has no case, so it is skipped like any unknown field.
 */
package app.account.rpc;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.PageRecord;
import com.google.android.gms.common.api.Scope;
import obdeno.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator<ServiceRequest> {
    @Override
    public final ServiceRequest createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.readObjectEnd(parcel);
        String decoded2 = "0";
        int versionCode;
        // parseInt("0") is always 0, so end keeps the value from readObjectEnd and versionCode
        // starts at 0.
        if (Integer.parseInt("0") != 0) {
            end = 1;
            versionCode = 1;
        } else {
            versionCode = 0;
        }
        int step;
        String nextFlag;
        int requestVersion;
        // This branch also always takes the else side, which gives step 8 and requestVersion 0.
        // The parse on the next line therefore reads decoded2, "0", and its result is discarded.
        if (Integer.parseInt("0") != 0) {
            step = 4;
            requestVersion = 1;
            nextFlag = "0";
        } else {
            nextFlag = "27";
            step = 8;
            requestVersion = 0;
        }
        Integer.parseInt(step == 0 ? nextFlag : decoded2);

        // Each field starts as null, 0 or false, and that default is what the constructor receives
        // when the parcel leaves the field out.
        String readString = null;
        IBinder strongBinder = null;
        Scope[] scopes = null;
        Bundle bundle = null;
        Account account = null;
        PageRecord[] features = null;
        PageRecord[] otherFeatures = null;
        int requestCode = 0;
        boolean requestFlag = false;

        // The loop stops once the position reaches end, and a repeated id overwrites the earlier
        // value.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    requestCode = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    requestVersion = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    readString = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 5: {
                    strongBinder = SafeParcelReader.readStrongBinder(parcel, header);
                    continue;
                }
                case 6: {
                    // Field 6 holds the Scope array. Fields 10 and 11 hold two separate PageRecord
                    // arrays, each read with its element CREATOR.
                    scopes = SafeParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    continue;
                }
                case 7: {
                    bundle = SafeParcelReader.readBundle(parcel, header);
                    continue;
                }
                case 8: {
                    account = SafeParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    continue;
                }
                case 10: {
                    features = SafeParcelReader.readTypedArray(parcel, header, PageRecord.CREATOR);
                    continue;
                }
                case 11: {
                    otherFeatures = SafeParcelReader.readTypedArray(parcel, header, PageRecord.CREATOR);
                    continue;
                }
                case 12: {
                    requestFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                default: {
                    SafeParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // The final read position is checked against end before the request is built.
        SafeParcelReader.validateDataPosition(parcel, end);
        return new ServiceRequest(versionCode, requestCode, requestVersion, readString, strongBinder, scopes, bundle, account, features, otherFeatures, requestFlag);
    }

    @Override
    public final ServiceRequest[] newArray(final int size) {
        return new ServiceRequest[size];
    }
}
