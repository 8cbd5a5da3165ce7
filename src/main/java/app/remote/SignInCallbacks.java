/*
 * Declares the binder callback interface through which a remote sign-in service reports results:
 * account lookup, session start, sign-in outcome, sign-out and revocation each arrive as one
 * method, and each can throw RemoteException.
 */
package app.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.availability.Status2;

public interface SignInCallbacks extends IInterface {

  void onAccountResolved(Status paramStatus, GoogleSignInAccount paramGoogleSignInAccount) throws RemoteException;

  void onSessionStarted(Request paramSignInSession) throws RemoteException;

  void onSignInResolved(Status2 paramStatus, SignInResult paramSignInResult) throws RemoteException;

  void onSignOut(Status paramStatus) throws RemoteException;

  void onRevoke(Status paramStatus) throws RemoteException;
}
