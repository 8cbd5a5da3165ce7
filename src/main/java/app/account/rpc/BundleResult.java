/*
 * Carries a Bundle and an array of PageRecord across binder in the safe-parcel format, with field
 * 1 for the Bundle and field 2 for the array. BundleResultCreator reads the same field ids back,
 * so both classes must change together.
 */
package app.account.rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.PageRecord;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class BundleResult extends AbstractSafeParcelable {
    /**
     * Set in the static block. It is the creator that ServiceCallback.Stub passes to
     * ParcelUtils.readParcelable when it reads a BundleResult.
     */
    public static final Parcelable.Creator<BundleResult> CREATOR;
    Bundle extras;
    PageRecord[] features;

    static {
        Parcelable.Creator<BundleResult> creator = null;
        try {
            creator = new BundleResultCreator();
        } catch (ParcelFormatException e) {
        }
        CREATOR = creator;
    }

    public BundleResult() {
    }

    BundleResult(final Bundle extras, final PageRecord[] features) {
        this.extras = extras;
        this.features = features;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        String decoded1 = "0";
        // parseInt("0") is 0, so the else branch runs: start holds the header position, target is
        // this, step is 9 and nextFlag is "31".
        int i = Integer.parseInt("0");
        int n2 = 1;
        int step;
        String nextFlag;
        BundleResult target;
        int start;
        if (i != 0) {
            step = 6;
            nextFlag = "0";
            target = null;
            start = 1;
        } else {
            start = SafeParcelWriter.beginObjectHeader(parcel);
            nextFlag = "31";
            target = this;
            step = 9;
        }
        // Since step is 9, the Bundle is written and n2 takes start. decoded1 stays "0", so the
        // features array is then written as field 2 and the header is closed at start.
        if (step != 0) {
            SafeParcelWriter.writeBundle(parcel, 1, target.extras, false);
            n2 = start;
        } else {
            decoded1 = nextFlag;
        }
        if (Integer.parseInt(decoded1) == 0) {
            SafeParcelWriter.writeParcelableArray(parcel, 2, target.features, flags, false);
        }
        SafeParcelWriter.finishObjectHeader(parcel, n2);
    }
}
