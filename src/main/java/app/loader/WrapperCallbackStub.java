/*
 * Receiving side of WrapperCallback: subclasses supply getFirstWrapper and getSecondWrapper, and
 * onTransactInternal decodes incoming transactions into those calls. Each handled call reads one
 * strong binder, turns it into a SessionDelegate with SessionStub.asInterface, asks the subclass
 * for a wrapper, and writes a no-exception header followed by that wrapper interface to the reply.
 */
package app.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import app.ipc.SessionDelegate;
import app.ipc.SessionStub;
import app.lifecycle.RemoteService;
import app.location.TextHelper;

public abstract class WrapperCallbackStub extends BaseStub implements WrapperCallback {
    public WrapperCallbackStub() {
        super(interfaceDescriptor());
    }

    // Decodes the descriptor handed to the base stub.
    private static String interfaceDescriptor() {
        int value = TextHelper.randomOffset();
        return TextHelper.decode(value * 3 % value != 0 ? TextHelper.decode("", 72)
                : "", 5);
    }

    @Override
    protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) {
        SessionDelegate session = null;
        IInterface iInterface = null;
        // Code 1 is answered by getSecondWrapper and code 2 by getFirstWrapper; this pairing is
        // part of the contract with the caller and must not be swapped.
        if (code == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            WrapperCallback callback;
            if (Integer.parseInt("0") != 0) {
                callback = null;
            } else {
                session = SessionStub.asInterface(readStrongBinder);
                iInterface = session;
                callback = this;
            }
            RemoteService secondWrapper = callback.getSecondWrapper(session);
            // The no-exception header must precede the payload because the caller reads the
            // exception status before the result.
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, secondWrapper);
        } else if (code != 2) {
            return false;
        } else {
            IBinder readStrongBinder2 = data.readStrongBinder();
            int step;
            SessionDelegate session2;
            WrapperCallback callback;
            if (Integer.parseInt("0") != 0) {
                step = 4;
                session2 = null;
                callback = null;
            } else {
                session2 = SessionStub.asInterface(readStrongBinder2);
                callback = this;
                step = 3;
            }
            IInterface firstWrapper = step != 0 ? callback.getFirstWrapper(session2) : iInterface;
            reply.writeNoException();
            ParcelUtils.writeInterface(reply, firstWrapper);
        }
        // True reports the call as handled with the reply filled in.
        return true;
    }
}
