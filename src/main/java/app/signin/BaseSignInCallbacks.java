/*
 * Base for sign-in lifecycle callbacks. Its success and failure hooks throw AbstractMethodError
 * unless a subclass overrides them, and its constructor passes null to the superclass.
 */
package app.signin;

import app.availability.Status2;

public class BaseSignInCallbacks extends com.google.android.gms.common.api.internal.SignInLifecycleCallback {

  protected void onSignInSucceeded() {
    throw new AbstractMethodError();
  }

  protected void onSignInFailed(Status2 status, int errorType) {
    throw new AbstractMethodError();
  }

  protected BaseSignInCallbacks() {
    super(null);
  }
}
