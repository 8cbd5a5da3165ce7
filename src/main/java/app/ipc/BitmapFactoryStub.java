/*
 * Lets callers turn an IBinder into a BitmapFactoryDelegate, returning the in-process
 * implementation directly when one is registered under the descriptor and a BitmapFactoryProxy
 * otherwise.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

import app.location.TextHelper;

public abstract class BitmapFactoryStub extends BaseStub implements BitmapFactoryDelegate {
	
	public static BitmapFactoryDelegate asInterface(IBinder binder) {
		BitmapFactoryDelegate interfaceImpl = null;

		try {
			if (binder == null) {
				interfaceImpl = null;
			} else {
				IInterface iin = binder.queryLocalInterface(TextHelper.decodeString("",6));

				if ((iin != null) && (iin instanceof BitmapFactoryDelegate)) {
					interfaceImpl = (BitmapFactoryDelegate) iin;
				} else {
					interfaceImpl = new BitmapFactoryProxy(binder);
				}
			}
		} catch (LookupException e) {
			// A LookupException during the lookup gives null, the same as a null binder.
			interfaceImpl = null;
		}

		return interfaceImpl;
	}

    protected BitmapFactoryStub() {
        super(TextHelper.decodeString("",6));
    }
    
}
