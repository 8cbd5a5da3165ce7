/*
 * Receives binder transactions that carry a map click and passes the unparcelled LatLng to the
 * subclass's onMapClick. Code 1 is the only transaction handled; every other code returns false.
 */
package app.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import strings.StringDecoder;

/**
 * Stub for ILatLngCallback. Implemented by client to receive map click events.
 */
public abstract class LatLngCallbackStub extends BaseStub implements ILatLngCallback {

    public LatLngCallbackStub() {
        super(interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        int offset = StringDecoder.offset();
        return StringDecoder.decode(2,
                offset * 2 % offset != 0
                ? StringDecoder.decode(31, "")
                : "");
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // The LatLng is unparcelled with its own CREATOR before any branching takes place.
                Parcelable parcelable = ParcelUtils.readParcelable(data, LatLng.CREATOR);
                // parseInt("0") yields 0, so the else branch runs. The value read is cast to
                // LatLng, and the callback is this stub itself.
                int parsed = Integer.parseInt("0");
                LatLng latLng = null;
                ILatLngCallback callback;
                if (parsed != 0) {
                    callback = null;
                } else {
                    latLng = (LatLng) parcelable;
                    callback = this;
                }
                // onMapClick runs before the reply header is written. If it throws, the exception
                // propagates and no no-exception marker is written.
                callback.onMapClick(latLng);
                reply.writeNoException();
                return true;
            // Unknown codes return false, which reports them as unhandled.
            default:
                return false;
        }
    }
}
