/*
 * Queued start step with state 4. Pause, stop and destroy remove it, but restart's threshold of 5
 * keeps it. On replay it calls onStart on host.delegate.
 */
package app.lifecycle;

final class StartAction implements LifecycleHost.PendingAction {

    private final LifecycleHost host;

    StartAction(LifecycleHost host) {
        this.host = host;
    }

    public final int getState() {
        return 4;
    }

    public final void accept(LifecycleListener listener) {
        try {
            listener = host.delegate;
            listener.onStart();
        } catch (StartFailedException e) {
        }
    }
}
