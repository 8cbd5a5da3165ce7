/*
 * Queued createView step with state 2. It keeps the frame returned by LifecycleHost.createView
 * together with the inflater, parent group and bundle that call received. On replay it asks
 * host.delegate for the real view and places it in that same frame, so the view the caller already
 * holds stays valid.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewAttachAction implements LifecycleHost.PendingAction {

    private final FrameLayout container;
    private final ViewGroup group;
    private final LayoutInflater inflater;
    private final LifecycleHost host;
    private final Bundle savedState;

    ViewAttachAction(LifecycleHost host, FrameLayout container, LayoutInflater inflater, ViewGroup group, Bundle savedState) {
        this.host = host;
        this.container = container;
        this.inflater = inflater;
        this.group = group;
        this.savedState = savedState;
    }

    public final int getState() {
        return 2;
    }

    public final void accept(LifecycleListener listener) {
        // Replaces the placeholder with the delegate's own view.
        container.removeAllViews();
        // The group is only passed to the delegate as the intended parent; the new view is added
        // to the frame.
        container.addView(host.delegate.createView(inflater, group, savedState));
    }
}
