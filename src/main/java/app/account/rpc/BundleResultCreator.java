/*
 * Rebuilds a BundleResult from a safe-parcel by reading fields by id until it reaches the object's
 * end position.
 */
package app.account.rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.PageRecord;
import obdeno.SafeParcelReader;

public final class BundleResultCreator implements Parcelable.Creator<BundleResult> {
    @Override
    public final BundleResult createFromParcel(final Parcel parcel) {
        try {
            final int end = SafeParcelReader.readObjectEnd(parcel);
            Bundle bundle = null;
            PageRecord[] array = null;

            // Field 1 fills the Bundle and field 2 the PageRecord array, and unknown ids are
            // skipped. A missing field leaves its value null, and a repeated id keeps the last
            // value read.
            while (parcel.dataPosition() < end) {
                final int header = SafeParcelReader.readHeader(parcel);

                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: {
                        bundle = SafeParcelReader.readBundle(parcel, header);
                        break;
                    }
                    case 2: {
                        array = SafeParcelReader.readTypedArray(parcel, header, PageRecord.CREATOR);
                        break;
                    }
                    default: {
                        SafeParcelReader.skipField(parcel, header);
                        break;
                    }
                }
            }
            // Checks the final position against end. A ParcelException2 thrown while reading makes
            // the method return null instead of a result, so callers must handle null.
            SafeParcelReader.validateDataPosition(parcel, end);
            return new BundleResult(bundle, array);
        }
        catch (ParcelException2 e)
        {
           return null;
        }
    }

    @Override
    public final BundleResult[] newArray(final int size) {
        return new BundleResult[size];
    }
}
