/*
 * Declares a binder interface whose single call returns an Account, together with its Stub and
 * Proxy. Stub.asInterface turns a binder into an AccountService: it returns the local
 * implementation when the binder lives in this process and otherwise wraps the binder in a Proxy.
 * Proxy.getAccount sends transaction code 2 with the parcel from obtainRequestParcel through the
 * base proxy, then reads the Account from the reply. The Stub and Proxy constructors both pass
 * Proxy.descriptor to their base classes.
 */
package app.account.rpc;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.Parcelable;

import app.location.TextHelper;
import app.ipc.BaseProxy;
import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import strings.StringDecoder;

public interface AccountService extends IInterface {
    public abstract Account getAccount() throws RemoteException;

    public abstract class Stub extends BaseStub implements AccountService {
        public static AccountService asInterface(final IBinder binder) {
            // A null binder gives a null result, so callers must check the returned value before
            // using it.
            if (binder == null) {
                return null;
            }
            int offset = TextHelper.randomOffset();

            String descriptor = "";
            if (offset * 2 % offset != 0) {
                descriptor = TextHelper.decodeString("", 71);
            }

            // queryLocalInterface returns an object only when the binder belongs to this process.
            // In that case that object is used directly and no Proxy is created.
            final IInterface queryLocalInterface = binder.queryLocalInterface(TextHelper.decodeString(descriptor, 3));
            if (queryLocalInterface instanceof AccountService) {
                return (AccountService)queryLocalInterface;
            }
            return new Proxy(binder);
        }

        protected Stub() {
            super(Proxy.descriptor());
        }

        public static final class Proxy extends BaseProxy implements AccountService {

            Proxy(final IBinder binder) {
                super(binder, descriptor());
            }

            // Decodes the interface descriptor passed to the base proxy
            private static String descriptor() {
                int offset = StringDecoder.offset();
                return StringDecoder.decode(6, offset * 4 % offset == 0 ? "" : TextHelper.decodeString("", 110));
            }

            @Override
            public final Account getAccount() throws RemoteException {
                Parcel data = obtainRequestParcel();
                // Integer.parseInt("0") is always 0, so the else branch always runs: target is
                // this, step is 3 and code is 2.
                int parseInt = Integer.parseInt("0");
                Parcelable parcelable = null;
                int step;
                String flag;
                int code;
                Proxy target;
                if (parseInt != 0) {
                    step = 6;
                    flag = "0";
                    code = 1;
                    data = null;
                    target = null;
                } else {
                    flag = "0";
                    target = this;
                    step = 3;
                    code = 2;
                }
                Parcel reply;
                // Because step is 3, the transaction always goes out with code 2 and flag stays
                // "0".
                if (step != 0) {
                    reply = target.transactAndRead(code, data);
                    flag = "0";
                } else {
                    reply = null;
                }
                if (Integer.parseInt(flag) != 0) {
                    reply = null;
                } else {
                    // flag is always "0" here, so the Account is read from the reply with
                    // Account.CREATOR. The reply is recycled just after that and must not be
                    // touched afterwards.
                    parcelable = ParcelUtils.readParcelable(reply, Account.CREATOR);
                }
                final Account account = (Account) parcelable;
                reply.recycle();
                return account;
            }
        }
    }
}
