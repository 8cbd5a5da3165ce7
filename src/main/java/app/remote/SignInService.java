/*
 * Declares the remote sign-in calls: start sign-in with an Envelope and callbacks, request an
 * account, and revoke a session by id, each able to throw RemoteException.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.account.rpc.AccountService;

public interface SignInService extends IInterface {

  void signIn(Envelope paramEnvelope, SignInCallbacks paramSignInCallbacks) throws RemoteException;

  void requestAccount(AccountService accountService, int accountId, boolean bypassCache) throws RemoteException;

  void revokeSession(int sessionId) throws RemoteException;
}
