/*
 * Sends lifecycle calls to a delegate that may be created later. Until attachCallback delivers the
 * delegate, attach, restoreState, createView, start and resume are queued as pending actions, and
 * any bundle they carry is merged into a buffer. While there is no delegate, pause, stop, destroy
 * and restart drop queued actions at or past a state threshold. When the delegate arrives,
 * CallbackDispatcher replays the queue in order. createView meanwhile returns a placeholder built
 * from PlayServicesErrorHelper's error code for the context.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import app.account.rpc.ErrorMessages;
import app.availability.PlayServicesErrorHelper;

public abstract class LifecycleHost<T extends LifecycleListener> {

    /**
     * One dispatcher is reused for every attachCallback request, so each enqueue made while the
     * delegate is missing hands over the same object.
     */
    private final DelegateCallback<T> callback = new CallbackDispatcher(this);
    /**
     * Actions waiting for the delegate, oldest first. It stays null until the first enqueue that
     * finds no delegate.
     */
    LinkedList<PendingAction> pendingActions;
    /**
     * Null until CallbackDispatcher stores the delegate; from then on each lifecycle call goes
     * straight to it.
     */
    T delegate;
    /**
     * Copy of the bundles passed to enqueue before the delegate exists. saveState hands it out
     * during that time, and CallbackDispatcher clears it after replay.
     */
    Bundle savedState;

    /**
     * Adds a vertical layout to the frame showing the error message for the context's error code.
     * A button titled with the error title is added only when the helper returns a resolution
     * intent for that code; clicking it starts the intent through ActivityStarter.
     */
    public static void buildPlaceholder(FrameLayout host) {
        final PlayServicesErrorHelper helper = PlayServicesErrorHelper.getInstance();
        Context context = host.getContext();
        final int errorCode = helper.getErrorCodeForContext(context);
        final String errorMessage = ErrorMessages.getErrorMessage(context, errorCode);
        final String errorTitle = ErrorMessages.getErrorTitle(context, errorCode);

        final LinearLayout errorLayout = new LinearLayout(host.getContext());
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        host.addView(errorLayout);

        TextView message = new TextView(host.getContext());
        message.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        message.setText(errorMessage);
        errorLayout.addView(message);

        Intent intent = helper.getResolutionIntent(context, errorCode, null);
        if (intent != null) {
            final Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(errorTitle);
            errorLayout.addView(button);
            button.setOnClickListener(new ActivityStarter(context, intent));
        }
    }

    /**
     * With a delegate present, the action runs at once and outState is ignored. Otherwise the
     * action is appended, outState is merged into savedState, and attachCallback is asked for the
     * delegate again, once for each queued action.
     */
    private void enqueue(Bundle outState, PendingAction action) {
        try {
            T delegate = this.delegate;
            if (delegate != null) {
                action.accept(delegate);
            } else {
                if (pendingActions == null) {
                    pendingActions = new LinkedList<PendingAction>();
                }
                pendingActions.add(action);
                if (outState != null) {
                    if (savedState == null) {
                        // The first bundle is cloned so the buffer is a separate Bundle. Later
                        // bundles are merged with putAll, so on a repeated key the newer value
                        // wins.
                        savedState = (Bundle) outState.clone();
                    } else {
                        savedState.putAll(outState);
                    }
                }
                attachCallback(callback);
            }
        } catch (LifecycleException e) {
        }
    }

    // Drops queued actions from the end while they are at or beyond the given state.
    private void trimPendingActions(int state) {
        try {
            // Worked example: with a queue of attach 0, view 2, start 4 and resume 5, stop passes
            // 2. That removes resume, start and view, then stops at attach. Only the tail is
            // scanned, so an entry at or beyond the state that sits before a lower one stays.
            while (!pendingActions.isEmpty() && pendingActions.getLast().getState() >= state) {
                pendingActions.removeLast();
            }
        } catch (LifecycleException e) {
        }
    }

    /**
     * The subclass should create the delegate and pass it to callback.accept. This may be called
     * several times before that happens.
     */
    protected abstract void attachCallback(DelegateCallback<T> callback);

    public T getDelegate() {
        return delegate;
    }

    /**
     * Overridable hook; the default builds the error placeholder in the frame.
     */
    protected void showPlaceholder(FrameLayout host) {
        LifecycleHost.buildPlaceholder(host);
    }

    public void restoreState(Bundle savedInstanceState) {
        try {
            enqueue(savedInstanceState, new RestoreStateAction(this, savedInstanceState));
        } catch (LifecycleException e) {
        }
    }

    /**
     * Returns the frame at once; ViewAttachAction later swaps in the delegate's view. The null
     * check runs after enqueue because attachCallback may deliver the delegate right away, and
     * then the real view is already in the frame.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        FrameLayout stub = new FrameLayout(inflater.getContext());
        enqueue(savedState, new ViewAttachAction(this, stub, inflater, container, savedState));
        if (this.delegate == null) {
            showPlaceholder(stub);
        }
        return stub;
    }

    public void pause() {
        try {
            T delegate = this.delegate;
            if (delegate != null) {
                delegate.onPause();
            } else {
                // Threshold 1 drops every queued action except attach, as long as they sit at the
                // tail.
                trimPendingActions(1);
            }
        } catch (LifecycleException e) {
        }
    }

    public void stop() {
        try {
            T delegate = this.delegate;
            if (delegate != null) {
                delegate.onStop();
            } else {
                // Threshold 2 drops queued start, resume and view steps from the tail and keeps
                // restore and attach.
                trimPendingActions(2);
            }
        } catch (LifecycleException e) {
        }
    }

    public void attach(Activity host, Bundle args, Bundle savedState) {
        try {
            enqueue(savedState, new AttachAction(this, host, args, savedState));
        } catch (LifecycleException e) {
        }
    }

    /**
     * Low memory has no queued form, so without a delegate the call is simply ignored.
     */
    public void handleLowMemory() {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    public void restart() {
        try {
            T delegate = this.delegate;
            if (delegate != null) {
                delegate.onRestart();
            } else {
                // Threshold 5 drops only a trailing resume step.
                trimPendingActions(5);
            }
        } catch (LifecycleException e) {
        }
    }

    public void resume() {
        try {
            enqueue(null, new ResumeAction(this));
        } catch (LifecycleException e) {
        }
    }

    /**
     * Without a delegate, the buffered bundle is copied into outState so state received before the
     * delegate existed is kept across saves.
     */
    public void saveState(Bundle outState) {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.saveState(outState);
        } else {
            Bundle savedState = this.savedState;
            if (savedState != null) {
                outState.putAll(savedState);
            }
        }
    }

    public void start() {
        try {
            enqueue(null, new StartAction(this));
        } catch (LifecycleException e) {
        }
    }

    public void destroy() {
        try {
            T delegate = this.delegate;
            if (delegate != null) {
                delegate.onDestroy();
            } else {
                // Threshold 4 drops trailing start and resume steps.
                trimPendingActions(4);
            }
        } catch (LifecycleException e) {
        }
    }

    /**
     * accept runs one deferred step; getState ranks it for trimming: attach 0, restore 1, view 2,
     * start 4, resume 5.
     */
    interface PendingAction {
        void accept(LifecycleListener callback);

        int getState();
    }
}
