package app.signin;

import api.client.Api;
import app.account.rpc.AccountService;
import app.remote.SignInCallbacks;

/**
 * The sign-in client: it connects, signs in with callbacks, hands an account on and signs out.
 */
public interface SignInApi extends Api.Client {
    void checkAccount();

    void requestAccount(AccountService accountService, boolean trusted);

    /**
     * The outcome reaches the given callbacks, not a return value.
     */
    void requestSignIn(SignInCallbacks signInCallbacks);

    void signOut();
}
