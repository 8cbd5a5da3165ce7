/*
 * Queued attach step for LifecycleHost. It keeps the activity, arguments and saved state given to
 * attach and forwards them to the host's delegate once one exists. Its state value 0 is below
 * every trim threshold, so trimming never removes it.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

final class AttachAction implements LifecycleHost.PendingAction {

    private final Activity activity;
    private final LifecycleHost host;
    private final Bundle args;
    private final Bundle savedState;

    AttachAction(LifecycleHost host, Activity activity, Bundle args, Bundle savedState) {
        this.host = host;
        this.activity = activity;
        this.args = args;
        this.savedState = savedState;
    }

    public final void accept(LifecycleListener listener) {
        if (Integer.parseInt("0") != 0) {
            listener = null;
        } else {
            // The listener argument is not used; the call goes to host.delegate, which
            // CallbackDispatcher sets before it replays the queue.
            listener = host.delegate;
        }
        listener.onAttach(activity, args, savedState);
    }

    public final int getState() {
        return 0;
    }
}
