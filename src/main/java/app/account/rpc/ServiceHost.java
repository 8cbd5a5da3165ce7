/*
 * Keeps one ServiceBinding per ServiceIdentity, shared by every connection that binds that
 * identity, with all access under a single lock. bindService either creates and binds a new
 * binding, or joins an existing one: it cancels any pending unbind and then, depending on the
 * binding's state, delivers the connection at once or binds again. unbindServiceImpl drops a
 * connection and, once none are left, schedules MSG_UNBIND after retryDelay. handleMessage runs on
 * the main looper and then unbinds and forgets the binding only if nobody has joined it in the
 * meantime. A MSG_TIMEOUT for a binding that is still in state 3 is reported as a disconnect.
 */
package app.account.rpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

/**
 * The supervisor of the service bindings: one ServiceBinding per service, shared by its clients,
 * unbound a while after its last client leaves, and given up when its bind does not answer in
 * time.
 */
final class ServiceHost extends ConnectionManager implements Handler.Callback {
    /**
     * Both message kinds carry the ServiceIdentity as obj, which is what removeMessages matches
     * when a client comes back.
     */
    private static final int MSG_UNBIND = 0;
    private static final int MSG_TIMEOUT = 1;

    final Context context;
    final Handler handler;
    final BindingManager bindingManager = new BindingManager();
    /**
     * Milliseconds an unused binding is kept before MSG_UNBIND releases it; a client that unbinds
     * and rebinds within 5000 ms reuses the same binding.
     */
    final long retryDelay = 5000;
    /**
     * Guards the map and the callbacks of each binding, both in the binding calls and in
     * handleMessage on the main looper.
     */
    final Object lock = new Object();
    private final HashMap<ServiceIdentity, ServiceBinding> bindings = new HashMap<>();

    ServiceHost(Context context) {
        this.context = context;
        this.handler = new Handler(context.getMainLooper(), this);
    }

    @Override
    protected boolean bindService(ServiceIdentity identity, ServiceConnection connection, String callerName) {
        synchronized (lock) {
            ServiceBinding binding = bindings.get(identity);
            if (binding == null) {
                binding = new ServiceBinding(this, identity);
                // The first connection is registered before bind runs, so it is already among the
                // callbacks when the bind answers.
                binding.addCallback(connection, callerName);
                binding.bind(callerName);
                bindings.put(identity, binding);
            } else {
                // Cancels a pending delayed unbind for this identity, so a quick rebind keeps the
                // existing binding alive.
                handler.removeMessages(MSG_UNBIND, identity);
                if (!binding.hasCallback(connection)) {
                    binding.addCallback(connection, callerName);
                }
                // In state 1 the new connection is told at once, using the binding's current
                // component and binder; in state 2 the bind is attempted again.
                if (binding.getState() == 1) {
                    connection.onServiceConnected(binding.getComponentName(), binding.getBinder());
                } else if (binding.getState() == 2) {
                    binding.bind(callerName);
                }
            }
            // Returns whether the binding is bound right now, so joining in another state can
            // return false while the connection stays registered.
            return binding.isBound();
        }
    }

    @Override
    protected void unbindServiceImpl(ServiceIdentity identity, ServiceConnection connection, String callerName) {
        synchronized (lock) {
            ServiceBinding binding = bindings.get(identity);
            // Unbinding a connection that is not registered for this identity throws, with the
            // identity as the message.
            if (binding == null || !binding.hasCallback(connection)) {
                throw new IllegalStateException(identity.toString());
            }
            binding.removeCallback(connection, callerName);
            if (binding.hasNoCallbacks()) {
                // The release is delayed, not done at once, so the last client leaving does not
                // immediately unbind.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UNBIND, identity), retryDelay);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        ServiceIdentity identity = (ServiceIdentity) message.obj;
        synchronized (lock) {
            ServiceBinding binding = bindings.get(identity);
            // The binding may already be gone, for example removed by an earlier MSG_UNBIND; the
            // message is then ignored.
            if (binding == null) {
                return true;
            }
            if (message.what == MSG_UNBIND) {
                // Checks again under the lock, because a client may have joined after the message
                // was queued.
                if (binding.hasNoCallbacks()) {
                    if (binding.isBound()) {
                        binding.unbind("");
                    }
                    bindings.remove(identity);
                }
            } else if (message.what == MSG_TIMEOUT && binding.getState() == 3) {
                // Picks the name to report: the binding's own, then the identity's, then one built
                // from the identity's package with an empty class name.
                ComponentName name = binding.getComponentName() != null ? binding.getComponentName() : identity.getComponentName();
                binding.onServiceDisconnected(name != null ? name : new ComponentName(identity.getPackageName(), ""));
            }
        }
        return true;
    }

    /** Binds and unbinds through the basement's ConnectionTracker. */
    static final class BindingManager {
        boolean bindService(Context context, String callerName, Intent intent, ServiceConnection connection, int flags) {
            return ConnectionTracker.getInstance().bindService(context, intent, connection, flags);
        }

        void unbindService(Context context, ServiceConnection connection) {
            ConnectionTracker.getInstance().unbindService(context, connection);
        }
    }
}
