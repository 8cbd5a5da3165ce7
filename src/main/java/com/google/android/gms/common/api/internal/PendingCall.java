package com.google.android.gms.common.api.internal;

/**
 * A call waiting for its client, as PendingRequest holds it.
 */
public abstract class PendingCall {
}
