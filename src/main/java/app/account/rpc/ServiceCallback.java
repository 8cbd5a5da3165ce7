/*
 * Declares a binder callback with three report methods and a Stub that turns incoming transactions
 * into calls on them. Transaction 1 carries a status int, a binder and a Bundle; transaction 2 a
 * status int and a Bundle; transaction 3 a status int, a binder and a BundleResult. Each case
 * reads its values from the data parcel in that order and calls the matching method on this
 * object. It then writes a no-exception marker to the reply and returns true, while any other code
 * returns false.
 */
package app.account.rpc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.location.TextHelper;
import app.ipc.BaseStub;
import app.ipc.ParcelUtils;

public interface ServiceCallback extends IInterface {
    void reportBinderAndBundle(final int statusCode, final IBinder binder, final BundleResult result);

    void reportBinder(final int statusCode, final IBinder binder, final Bundle extras);

    void reportBundle(final int statusCode, final Bundle extras);

    public abstract static class Stub extends BaseStub implements ServiceCallback {
        public Stub() {
            super(descriptor());
        }

        // Decodes the interface descriptor passed to the base stub
        private static String descriptor() {
            int offset = TextHelper.randomOffset();
            return TextHelper.decodeString(offset * 3 % offset != 0 ? TextHelper.decodeString("", 22) : "", 371);
        }

        @Override
        protected final boolean onTransactInternal(final int code, final Parcel data, final Parcel reply, final int flags) {
            // These locals are shared by all three cases. Case 1 relies on step starting at 14,
            // and all cases rely on nextFlag starting at "0".
            String flag = "0";
            int step = 14;
            String nextFlag = "0";
            BundleResult result = null;
            Bundle extras = null;

            switch (code) {

                default: {
                    return false;
                }

                case 3: {
                    int value = data.readInt();
                    IBinder binder;
                    // parseInt("0") is always 0, so the binder is read and step becomes 5. Because
                    // step is nonzero, the BundleResult is read next, nextFlag stays "0" and
                    // target is this.
                    if (Integer.parseInt("0") != 0) {
                        flag = "0";
                        value = 1;
                        binder = null;
                    } else {
                        binder = data.readStrongBinder();
                        step = 5;
                    }
                    Parcelable parcelable;
                    if (step != 0) {
                        parcelable = ParcelUtils.readParcelable(data, BundleResult.CREATOR);
                    } else {
                        nextFlag = flag;
                        parcelable = null;
                        binder = null;
                    }
                    ServiceCallback target;
                    if (Integer.parseInt(nextFlag) != 0) {
                        target = null;
                    } else {
                        result = (BundleResult) parcelable;
                        target = this;
                    }
                    target.reportBinderAndBundle(value, binder, result);
                    break;
                }
                case 2: {
                    int value = data.readInt();
                    int bundleStep;
                    Parcelable parcelable;
                    // The else branch always runs: it reads the Bundle and sets bundleStep to 9,
                    // so extras gets the Bundle and reportBundle is called on this.
                    if (Integer.parseInt("0") != 0) {
                        bundleStep = 15;
                        value = 1;
                        parcelable = null;
                    } else {
                        parcelable = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                        bundleStep = 9;
                    }
                    ServiceCallback target;
                    if (bundleStep != 0) {
                        extras = (Bundle) parcelable;
                        target = this;
                    } else {
                        target = null;
                    }
                    target.reportBundle(value, extras);
                    break;
                }
                case 1: {
                    int value = data.readInt();
                    IBinder binder;
                    // step keeps its initial 14 here because only the branch that never runs would
                    // change it. So the Bundle is read after the binder, nextFlag stays "0" and
                    // reportBinder goes to this.
                    if (Integer.parseInt("0") != 0) {
                        step = 10;
                        flag = "0";
                        value = 1;
                        binder = null;
                    } else {
                        binder = data.readStrongBinder();
                    }
                    Parcelable parcelable;
                    if (step != 0) {
                        parcelable = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    } else {
                        nextFlag = flag;
                        parcelable = null;
                        binder = null;
                    }
                    ServiceCallback target;
                    if (Integer.parseInt(nextFlag) != 0) {
                        target = null;
                    } else {
                        extras = (Bundle) parcelable;
                        target = this;
                    }
                    target.reportBinder(value, binder, extras);
                    break;
                }
            }
            // This is reached only by the three handled codes, so each of them writes the
            // no-exception marker before the method returns true.
            reply.writeNoException();
            return true;
        }
    }
}
