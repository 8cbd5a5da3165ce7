/*
 * Server-side dispatcher that turns incoming binder transactions into calls on the AccountAccessor
 * methods and writes their results into the reply parcel. Subclasses supply getStatusCode and
 * getResolution. This stub only routes each transaction code to the matching call and serializes
 * the result.
 */
package app.account.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseStub;
import app.ipc.ParcelUtils;
import app.lifecycle.RemoteService;
import strings.StringDecoder;

public abstract class AccountAccessorStub extends BaseStub implements AccountAccessor {
        public AccountAccessorStub() {
            super(interfaceDescriptor());
        }

        // Computed in a helper because the super call has to come first.
        private static String interfaceDescriptor() {
            int seed = StringDecoder.seed();
            return StringDecoder.decode(137, seed * 4 % seed != 0 ? StringDecoder.decode(119, "") : "");
        }

        @Override
        protected final boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 returns the resolution service and code 2 returns the status code; any other
            // code returns false, leaving the transaction unhandled here.
            switch(code) {
                case 1:
                    RemoteService resolution = this.getResolution();
                    // parseInt("0") is 0, so the else branch runs and the reply gets its
                    // no-exception header before the interface is written after it.
                    if(Integer.parseInt("0") != 0)
                        resolution = null;
                    else
                    reply.writeNoException();
                    ParcelUtils.writeInterface(reply, resolution);
                    break;
                case 2:
                    int statusCode = this.getStatusCode();
                    // As in case 1, the else branch runs, so the reply carries the no-exception
                    // header followed by the int status.
                    if(Integer.parseInt("0") != 0) {
                        statusCode = 1;
                    } else {
                        reply.writeNoException();
                    }

                    reply.writeInt(statusCode);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }
