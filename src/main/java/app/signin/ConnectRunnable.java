package app.signin;

import app.availability.Status2;

/**
 * Runs when a sign-in client is connected without scopes: nothing is to be signed in, which its
 * callbacks hear as SIGN_IN_REQUIRED (4).
 */
final class ConnectRunnable implements Runnable {
    private final SignInClient client;

    ConnectRunnable(SignInClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // client.callbacks is called without a check, so it must be set before this runs.
        client.callbacks.onSignInFailure(new Status2(4));
    }
}
