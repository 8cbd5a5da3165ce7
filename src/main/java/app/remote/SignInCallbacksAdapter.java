/*
 * Gives empty bodies for all five callbacks so a class can extend the binder stub without writing
 * its own; four are final, which leaves only onSessionStarted open to a subclass.
 */
package app.remote;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.availability.Status2;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
  @Override
  public final void onSignInResolved(Status2 status, SignInResult signInResult) {
  }

  @Override
  public final void onSignOut(Status status) {
  }

  @Override
  public final void onAccountResolved(Status status, GoogleSignInAccount account) {
  }

  @Override
  public final void onRevoke(Status status) {
  }

  @Override
  public void onSessionStarted(Request request) {
  }
}
