package app.signin;

import api.client.Api;

public final class PendingCallbackHolder {

  public com.google.android.gms.common.api.internal.f_2<Api.AnyClient, ?> pendingCallback;
}
