/*
 * Receives binder transactions for a camera-change callback and dispatches them to onCameraChange,
 * which a subclass implements. Transaction code 1 runs the callback, writes a no-exception header
 * and then writes the boolean result into the reply. Any other code is reported as unhandled.
 */
package app.loader;

import android.os.Parcel;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import strings.StringDecoder;

public abstract class CancelCallbackStub extends BaseStub implements ICameraChangeListener {

    public CancelCallbackStub() {
        super(interfaceDescriptor());
    }

    private static String interfaceDescriptor() {
        int offset = StringDecoder.offset();
        return StringDecoder.decode(107,
                offset * 4 % offset != 0 ? StringDecoder.decode(36, "")
                : "");
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                try {
                    boolean result = onCameraChange();
                    // parseInt("0") yields 0, so the no-exception header is always written before
                    // the result.
                    if (Integer.parseInt("0") != 0) {
                        result = true;
                    } else {
                        reply.writeNoException();
                    }
                    // The boolean goes after the exception header in the reply.
                    ParcelUtils.writeBoolean(reply, result);
                    return true;
                } catch (CameraChangeException exception) {
                    // A CameraChangeException is swallowed and the transaction is reported as
                    // unhandled. Nothing is written to the reply in that case.
                    return false;
                }
            default:
                return false;
        }
    }
}
