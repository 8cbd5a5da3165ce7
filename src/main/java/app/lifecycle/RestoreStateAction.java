/*
 * Queued restoreState step with state 1, so among the trims only pause's threshold removes it. On
 * replay it passes the stored bundle to host.delegate rather than to the listener argument.
 */
package app.lifecycle;

import android.os.Bundle;

final class RestoreStateAction implements LifecycleHost.PendingAction {

    private final LifecycleHost host;
    private final Bundle savedState;

    RestoreStateAction(LifecycleHost host, Bundle savedState) {
        this.host = host;
        this.savedState = savedState;
    }

    public final int getState() {
        return 1;
    }

    public final void accept(LifecycleListener listener) {
        try {
            host.delegate.restoreState(savedState);
        } catch (RestoreFailedException e) {
        }
    }
}
