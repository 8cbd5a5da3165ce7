package app.account.rpc;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

/**
 * Reads the account that an account accessor names, as this process rather than its caller.
 */
final class AccountResolver {

    /**
     * Returns null when there is no accessor or when the remote call fails.
     */
    static Account resolveAccount(AccountService accessor) {
        if (accessor == null) {
            return null;
        }
        // The caller's identity is cleared so the accessor is asked as this process. The finally
        // block restores it even when the call fails.
        long identity = Binder.clearCallingIdentity();
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            return null;
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
