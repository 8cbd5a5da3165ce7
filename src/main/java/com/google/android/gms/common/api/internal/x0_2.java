package com.google.android.gms.common.api.internal;

/**
 * The lifecycle callback that sign-in callbacks build on.
 */
public class x0_2 extends LifecycleCallback {
    protected x0_2(LifecycleFragment fragment) {
        super(fragment);
    }
}
