package com.google.android.gms.common.api.internal;

import api.client.Api;

/**
 * A callback waiting for a client of type A, as PendingCallbackHolder holds it.
 */
public abstract class PendingClientCallback<A extends Api.AnyClient, T> {
}
