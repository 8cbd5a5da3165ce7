/*
 * Converts an IBinder into a SessionDelegate: null stays null, an in-process object registered
 * under the descriptor is returned as is, and anything else is wrapped in a SessionProxy. The
 * constructor registers subclasses under that descriptor.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

import app.location.TextHelper;

public abstract class SessionStub extends BaseStub implements SessionDelegate {
	
	public static SessionDelegate asInterface(IBinder binder) {
		SessionDelegate interfaceImpl = null;
		if (binder == null) {
			interfaceImpl = null;
		} else {
			IInterface iin = binder.queryLocalInterface(TextHelper.decodeString("",14));

			if ((iin != null) && (iin instanceof SessionDelegate)) {
				interfaceImpl = (SessionDelegate) iin;
			} else {
				interfaceImpl = new SessionProxy(binder);
			}
		}

		return interfaceImpl;
	}

    protected SessionStub() {
        super(TextHelper.decodeString("",14));
    }
    
}
