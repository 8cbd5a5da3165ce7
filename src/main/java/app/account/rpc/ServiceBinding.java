/*
 * Tracks one service binding for a ServiceHost and fans its connection events out to every
 * ServiceConnection registered for the same ServiceIdentity. bind asks the host's bindingManager
 * to bind with this object as the connection and, on success, posts a delayed handler message
 * keyed by the identity, which a later connect or disconnect event removes; on refusal it returns
 * to disconnected and unbinds. The connection callbacks update binder, componentName and state
 * under owner.lock and notify each registered callback before setting the final state. unbind
 * cancels the pending message and resets to disconnected.
 */
package app.account.rpc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class ServiceBinding implements ServiceConnection {
    /**
     * Used both to build the bind Intent and flags and as the object of the delayed messages, so
     * removeMessages can cancel this binding's message without touching others.
     */
    private final ConnectionManager.ServiceIdentity connectionKey;

    private final ServiceHost owner;

    /**
     * A HashSet, so registering the same connection twice keeps one entry.
     */
    private final Set<ServiceConnection> callbacks;

    /**
     * Result of the last bindService call; unbind clears it but onServiceDisconnected does not,
     * since the binding survives a lost connection.
     */
    private boolean bound;

    // 1 = connected, 2 = disconnected, 3 = binding in progress
    private int state;

    private ComponentName componentName;

    private IBinder binder;

    public ServiceBinding(ServiceHost serviceHost, ConnectionManager.ServiceIdentity serviceIdentity) {
        owner = serviceHost;
        connectionKey = serviceIdentity;
        callbacks = new HashSet();
        // Starts disconnected; only bind moves it to binding.
        state = 2;
    }

    public final IBinder getBinder() {
        return binder;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final int getState() {
        return state;
    }

    public final boolean isBound() {
        return bound;
    }

    /**
     * Adding does not bind, nor replay a current connection: a new callback hears only later
     * connect and disconnect events.
     */
    public final void addCallback(ServiceConnection serviceConnection, String callerName) {
        connectionKey.createIntent(owner.context);
        callbacks.add(serviceConnection);
    }

    public final boolean hasCallback(ServiceConnection serviceConnection) {
        try {
            return callbacks.contains(serviceConnection);
        } catch (ServiceLookupException ignored) {
            return false;
        }
    }

    /**
     * Removing never unbinds, even when the set becomes empty; hasNoCallbacks reports that case.
     */
    public final void removeCallback(ServiceConnection serviceConnection, String callerName) {
        callbacks.remove(serviceConnection);
    }

    public final void bind(String callerName) {
        // The state shows binding for the length of the request and falls back to disconnected
        // only if the request is refused.
        state = 3;
        bound = owner.bindingManager.bindService(
                owner.context, callerName, connectionKey.createIntent(owner.context), this,
                connectionKey.getFlags());
        if (bound) {
            // The message has what 1 and the identity as object and fires after owner.retryDelay
            // unless either connection callback or unbind removes it first by that same pair.
            owner.handler.sendMessageDelayed(
                    owner.handler.obtainMessage(1, connectionKey), owner.retryDelay);
            return;
        }
        state = 2;

        // Unbinding after a refused bind clears any partial registration; an
        // IllegalArgumentException from it is ignored so the refusal raises no error.
        try {
            owner.bindingManager.unbindService(owner.context, this);
        } catch (IllegalArgumentException ignored) {
        }

    }

    public final void unbind(String callerName) {
        // Cancelling the pending message first keeps it from firing after the binding is dropped.
        owner.handler.removeMessages(1, connectionKey);
        // Unlike in bind, an IllegalArgumentException from this call reaches the caller.
        owner.bindingManager.unbindService(owner.context, this);
        bound = false;
        state = 2;
    }

    public final boolean hasNoCallbacks() {
        try {
            return callbacks.isEmpty();
        } catch (ServiceLookupException ignored) {
            return false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName2, IBinder iBinder) {
        // Holding owner.lock means a thread that also takes it sees binder, componentName, state
        // and the callback notifications change together.
        synchronized (owner.lock) {
            owner.handler.removeMessages(1, connectionKey);
            binder = iBinder;
            componentName = componentName2;

            ServiceConnection next;
            // The loop header calls each callback in its update clause after the body fetches it;
            // callbacks run under the lock, and one that adds or removes a callback here mid-loop
            // can make the HashSet iterator throw ConcurrentModificationException.
            for (Iterator<ServiceConnection> it = callbacks.iterator(); it
                    .hasNext(); next.onServiceConnected(componentName2, iBinder)) {
                next = it.next();
            }

            // State becomes 1 only after every callback returns; if one throws, the state keeps
            // its earlier value.
            state = 1;
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName2) {
        synchronized (owner.lock) {
            owner.handler.removeMessages(1, connectionKey);
            // The binder is dropped but componentName keeps the disconnected component, so callers
            // can still tell which service went away.
            binder = null;
            componentName = componentName2;

            ServiceConnection next;
            for (Iterator<ServiceConnection> it = callbacks.iterator(); it
                    .hasNext(); next.onServiceDisconnected(componentName2)) {
                next = it.next();
            }

            // Bound stays true here, so a later reconnect by the system can still arrive on this
            // same binding.
            state = 2;
        }

    }
}
