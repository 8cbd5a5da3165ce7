/*
 * Adapts ApiClient connection callbacks for one Api to a ConnectionListener. Each callback checks
 * that a delegate is set and then forwards the event. A failure is passed on together with the
 * Api, with the forceReconnect flag given as isPriority. setDelegate must run before any callback
 * arrives.
 */
package app.signin;

import android.os.Bundle;

import api.client.Api;
import api.client.ApiClient;
import app.account.rpc.Preconditions;
import app.availability.Status2;
import app.location.TextHelper;

public final class ConnectionForwarder implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {

  public final Api<?> api;
  private final boolean forceReconnect;
  private ConnectionListener delegate;

  public ConnectionForwarder(Api<?> api, boolean forceReconnect) {
    this.api = api;
    this.forceReconnect = forceReconnect;
  }

  /**
   * Guards every forwarding method: the delegate goes through Preconditions.checkNotNull before it
   * is used.
   */
  private final void verifyDelegate() {
    int offset = TextHelper.randomOffset();
    Preconditions.checkNotNull(
        delegate,
        TextHelper.decodeString(
            offset * 3 % offset == 0 ? "" : TextHelper.decodeString("", 58), 62));
  }

  public final void setDelegate(ConnectionListener delegate) {
    try {
      // Replaces any earlier delegate; every later callback goes to the newest one.
      this.delegate = delegate;
    } catch (InvalidStateException ignored) {}
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    try {
      verifyDelegate();
      delegate.onConnectionSuspended(cause);
    } catch (InvalidStateException ignored) {}
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    try {
      verifyDelegate();
      delegate.onConnected(connectionHint);
    } catch (InvalidStateException ignored) {}
  }

  @Override
  public final void onConnectionFailed(Status2 connectionResult) {
    try {
      verifyDelegate();
      delegate.onConnectionResult(connectionResult, api, forceReconnect);
    } catch (InvalidStateException ignored) {}
  }
}
