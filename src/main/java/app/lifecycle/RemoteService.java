/*
 * Binder interface with no methods of its own, used as a typed handle for objects passed through
 * ObjectWrapper. Stub is the local side, built on BaseStub. asInterface returns null for a null
 * binder, returns the local RemoteService when queryLocalInterface finds one, and otherwise wraps
 * the binder in a Proxy.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import app.location.TextHelper;
import app.ipc.BaseStub;
import app.ipc.BaseProxy;
import strings.StringDecoder;

public interface RemoteService extends IInterface {
    public static class Stub extends BaseStub implements RemoteService {

        public static final class Proxy extends BaseProxy implements RemoteService {
            Proxy(IBinder remote) {
                super(remote, TextHelper.decodeString((TextHelper.randomOffset() * 4) % TextHelper.randomOffset() == 0 ? "" : StringDecoder.decodeString(53, ""), 6));
            }
        }

        public Stub() {
            super(StringDecoder.decodeString(-109, (StringDecoder.randomOffset() * 4) % StringDecoder.randomOffset() == 0 ? "" : TextHelper.decodeString("", 67)));
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            int offset = StringDecoder.randomOffset();
            // A match from queryLocalInterface means the binder lives in this process, so its
            // object is returned as is and no proxy is needed.
            IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decodeString(85, (offset * 2) % offset == 0 ? "" : StringDecoder.decodeString(107, "")));
            if (queryLocalInterface instanceof RemoteService) {
                return (RemoteService) queryLocalInterface;
            }
            return new Proxy(binder);
        }
    }
}
