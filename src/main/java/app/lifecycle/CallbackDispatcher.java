/*
 * Receives the delegate for a LifecycleHost and stores it on the host. It then replays each queued
 * action against it in queue order, empties the queue and drops the buffered saved state. enqueue
 * creates pendingActions before it calls attachCallback, so the queue exists here.
 */
package app.lifecycle;

import java.util.Iterator;

final class CallbackDispatcher implements DelegateCallback {

    private final LifecycleHost host;

    CallbackDispatcher(LifecycleHost host) {
        this.host = host;
    }

    public final void accept(LifecycleListener listener) {
        try {
            host.delegate = listener;
            for (Iterator iterator = host.pendingActions.iterator(); iterator.hasNext();) {
                LifecycleHost.PendingAction action = (LifecycleHost.PendingAction) iterator.next();
                action.accept(host.delegate);
            }
            host.pendingActions.clear();
            host.savedState = null;
        } catch (DispatchFailedException e) {
        }
    }
}
