/*
 * Queued resume step with the highest state, 5, so every trim threshold removes it while it is
 * last. On replay it calls onResume on host.delegate.
 */
package app.lifecycle;

final class ResumeAction implements LifecycleHost.PendingAction {

    private final LifecycleHost host;

    ResumeAction(LifecycleHost host) {
        this.host = host;
    }

    public final int getState() {
        return 5;
    }

    public final void accept(LifecycleListener listener) {
        try {
            listener = host.delegate;
            listener.onResume();
        } catch (ResumeFailedException e) {
        }
    }
}
