/*
 * Immutable value grouping a PendingCall, an integer request id and the GoogleApi it belongs to.
 * All three fields are public and final, set once in the constructor.
 */
package app.signin;

import api.client.GoogleApi;

public final class PendingRequest {

  public final com.google.android.gms.common.api.internal.PendingCall client;
  public final int requestId;
  public final GoogleApi<?> apiRequest;

  public PendingRequest(com.google.android.gms.common.api.internal.PendingCall client, int requestId, GoogleApi<?> apiRequest) {
    this.client = client;
    this.requestId = requestId;
    this.apiRequest = apiRequest;
  }
}
