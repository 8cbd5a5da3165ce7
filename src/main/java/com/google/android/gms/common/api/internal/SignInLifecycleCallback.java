package com.google.android.gms.common.api.internal;

/**
 * The lifecycle callback that sign-in callbacks build on.
 */
public class SignInLifecycleCallback extends LifecycleCallback {
    /**
     * Adds nothing to LifecycleCallback but this protected constructor.
     */
    protected SignInLifecycleCallback(LifecycleFragment fragment) {
        super(fragment);
    }
}
