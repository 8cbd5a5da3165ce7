/*
 * Runnable posted by SignInClient.onSessionStarted. run hands the stored Request to
 * handleSignInResult and discards RemoteDeadException and AuthFailureException.
 */
package app.signin;

import app.remote.Request;

final class SignInResultTask implements Runnable {

  private final SignInClient client;
  private final Request result;

  SignInResultTask(SignInClient client, Request result) {
    this.client = client;
    this.result = result;
  }

  @Override
  public final void run() {
    try {
      client.handleSignInResult(result);
    } catch (RemoteDeadException | AuthFailureException expected) {
      // Ignore.
    }
  }
}
