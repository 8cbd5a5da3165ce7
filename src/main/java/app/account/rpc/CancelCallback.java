/*
 * Declares a binder interface with one cancel call that takes no arguments.
 */
package app.account.rpc;

import android.os.IInterface;

public interface CancelCallback extends IInterface {
    void cancel();
}
