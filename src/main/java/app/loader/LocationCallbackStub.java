/*
 * Receives binder transactions that carry a location update and passes the unparcelled
 * android.location.Location to the subclass's onLocationChanged. Code 1 is the only transaction
 * handled; any other code returns false.
 */
package app.loader;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import app.location.TextHelper;
import strings.StringDecoder;

public abstract class LocationCallbackStub extends BaseStub implements ILocationChangeListener {

    public LocationCallbackStub() {
        super(interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        int offset = TextHelper.randomOffset();
        return TextHelper.decodeString(offset * 3 % offset != 0 ? StringDecoder.decode(83, "")
                : "", -30);
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                Parcelable parcelable = ParcelUtils.readParcelable(data, Location.CREATOR);
                // parseInt("0") yields 0, so the parcelable is cast to Location and the listener
                // is this stub.
                int parsed = Integer.parseInt("0");
                Location location = null;
                ILocationChangeListener listener;
                if (parsed != 0) {
                    listener = null;
                } else {
                    location = (Location) parcelable;
                    listener = this;
                }
                // The listener runs before writeNoException. An exception it throws leaves the
                // reply without a header.
                listener.onLocationChanged(location);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
