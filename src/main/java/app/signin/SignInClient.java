/*
 * Runs a sign-in against a SignInApi client. connect builds the client from the ClientBuilder with
 * this object as its connection and failure listener and stores the SignInCallbacks. It then posts
 * a ConnectRunnable if scopes is empty or calls checkAccount otherwise. Once connected, it calls
 * requestSignIn. onSessionStarted posts a SignInResultTask, so handleSignInResult reports to the
 * callbacks on the handler's thread and then disconnects. A failure of the connection itself goes
 * straight to onSignInFailure.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import api.client.Api;
import api.client.ApiClient;
import app.account.rpc.ClientSettings;
import app.account.rpc.ConnectionResolution;
import app.account.rpc.Preconditions;
import app.auth.SignInOptions;
import app.auth.SignIn;
import app.availability.Status2;
import app.location.TextHelper;
import app.remote.Request;
import app.remote.SignInCallbacksAdapter;
import strings.StringDecoder;

import java.util.Set;

public final class SignInClient extends SignInCallbacksAdapter
    implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {

  /**
   * Builder used by the shorter constructor; it stays null if reading SignIn.CLIENT_BUILDER throws
   * RemoteDeadException.
   */
  private static Api.ClientBuilder<? extends SignInApi, SignInOptions> DEFAULT_CLIENT_BUILDER;

  SignInCallbacks callbacks;
  private final Handler handler;
  private SignInApi client;
  private final Context context;
  private ClientSettings clientSettings;
  private Set<Scope> scopes;
  private final Api.ClientBuilder<? extends SignInApi, SignInOptions> clientBuilder;

  static {
    try {
      DEFAULT_CLIENT_BUILDER = SignIn.CLIENT_BUILDER;
    } catch (RemoteDeadException ignored) {}
  }

  public SignInClient(Context context, Handler handler, ClientSettings clientSettings) {
    this(
        context,
        handler,
        clientSettings,
        DEFAULT_CLIENT_BUILDER
    );
  }

  public SignInClient(Context context, Handler handler, ClientSettings clientSettings,
      Api.ClientBuilder<? extends SignInApi, SignInOptions> clientBuilder) {
    this.context = context;
    this.handler = handler;
    int value = StringDecoder.randomValue();
    // clientSettings must be non-null. scopes is read from it once here and reused by connect and
    // on success.
    this.clientSettings =
        Preconditions.checkNotNull(
            clientSettings,
            StringDecoder.decode(
                98, value * 5 % value == 0 ? "" : StringDecoder.decode(80, ""))
        );
    scopes = clientSettings.getScopes();
    this.clientBuilder = clientBuilder;
  }

  /**
   * Checks two statuses in turn: the Request header, then the connection result inside its body.
   * For example, a successful header with a failed body result is logged with Log.wtf, with a
   * fresh Exception for the stack trace, and reported through onSignInFailure. The client is
   * disconnected at the end of every path that returns normally.
   */
  final void handleSignInResult(Request result) {
    Status2 status = result.getHeader();

    if (status.isSuccess()) {
      ConnectionResolution resolution = result.getBody();
      status = resolution.getConnectionResult();

      if (!status.isSuccess()) {
        int tagValue = StringDecoder.randomValue();
        String tag = StringDecoder.decode(297,
            tagValue * 5 % tagValue != 0 ? TextHelper.decodeString("", 42) : "");

        String statusText = String.valueOf(status);
        int messageValue = StringDecoder.randomValue();
        String message = StringDecoder.decode(1215,
            messageValue * 4 % messageValue != 0 ? TextHelper.decodeString("", 33) : "");

        Log.wtf(tag,
            message + statusText,
            new Exception());

        callbacks.onSignInFailure(status);
      } else {
        callbacks.onSignInSuccess(resolution.getAccountAccessor(), scopes);
      }
    } else {
      callbacks.onSignInFailure(status);
    }

    client.disconnect();
  }

  public final void connect(SignInCallbacks callbacks) {
    // Only one client is kept; any earlier one is disconnected before it is replaced.
    if (client != null) {
      client.disconnect();
    }

    // The session id is this object's identity hash, so repeated connects from one instance reuse
    // the same id.
    clientSettings.setSessionId(System.identityHashCode(this));

    ClientSettings settings = clientSettings;
    Context ctx = context;
    Looper looper = handler.getLooper();

    SignInOptions ccnf = clientSettings.getClientConfig();

    this.client = clientBuilder.createClient(ctx, looper, settings, ccnf, this, this);

    this.callbacks = callbacks;

    Set<?> scps = scopes;

    // Null and empty scopes take the same posted path; otherwise the account check starts on the
    // new client.
    if (scps == null || scps.isEmpty()) {
      handler.post(new ConnectRunnable(this));
    } else {
      client.checkAccount();
    }
  }

  public final SignInApi getClient() {
    return client;
  }

  public final void disconnect() {
    if (client != null) {
      client.disconnect();
    }
  }

  @Override
  public final void onSessionStarted(Request result) {
    try {
      handler.post(new SignInResultTask(this, result));
    } catch (RemoteDeadException ignored) {}
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    try {
      client.disconnect();
    } catch (RemoteDeadException ignored) {}
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    try {
      client.requestSignIn(this);
    } catch (RemoteDeadException ignored) {}
  }

  @Override
  public final void onConnectionFailed(Status2 connectionResult) {
    try {
      callbacks.onSignInFailure(connectionResult);
    } catch (RemoteDeadException ignored) {}
  }
}
