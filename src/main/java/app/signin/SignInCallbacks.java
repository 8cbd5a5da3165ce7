/*
 * Outcome callbacks for SignInClient: success carries the account accessor and the settings'
 * scopes, failure a Status2.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.account.rpc.AccountService;
import app.availability.Status2;

import java.util.Set;

public interface SignInCallbacks {

  void onSignInSuccess(AccountService account, Set<Scope> scopes);

  void onSignInFailure(Status2 status);
}
