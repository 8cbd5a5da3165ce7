/*
 * Mutable, unsynchronized holder for a single pending client callback reference.
 */
package app.signin;

import api.client.Api;

public final class PendingCallbackHolder {

  public com.google.android.gms.common.api.internal.PendingClientCallback<Api.AnyClient, ?> pendingCallback;
}
