/*
 * Keeps a connection to a bound Android service in an int state: 1 unbound, 2 connecting, 3
 * connecting locally, 4 connected, 5 after a disconnect notice. connect sets state 2 and setState
 * binds through the ConnectionManager; ServiceConnectionImpl stores the returned broker and posts
 * a status, after which getRemoteService asks the broker for the service and its reply returns
 * through ServiceCallbackImpl. ClientHandler handles the posted messages on the given looper, and
 * arg1 carries a requestSequence value, so results of an attempt abandoned by disconnect or
 * rebinding are discarded. lock guards state and service; serviceLock guards the broker.
 */
package app.account.rpc;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import api.client.ErrorMessages;
import app.availability.ErrorChecker;
import app.availability.PageRecord;
import app.availability.Status2;
import app.handler.HandlerBase;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * T is the interface that createServiceInterface builds from a connected binder and that
 * getService hands out; subclasses supply the account, scopes, descriptor, log tag and package the
 * connection is built from.
 */
public abstract class ServiceClient<T extends IInterface> {
    /**
     * Zero-length array returned by getApiFeatures and placed in every request's requiredFeatures;
     * an empty array has no contents to change, so one instance serves all callers.
     */
    private static final PageRecord[] EMPTY_FEATURES = new PageRecord[0];
    /**
     * Two strings filled once by the static initializer below, each produced by
     * TextHelper.decodeString.
     */
    public static final String[] NAMES;
    /**
     * Cause and wall-clock millis of the last disconnect notice, written by recordError while
     * ClientHandler handles message code 6; dump prints them only once the time is above zero, so
     * zero means none recorded yet.
     */
    private int lastErrorCode;
    private long lastErrorTime;
    /**
     * Millis of the last move to state 4, set by onConnectedLocked under lock; dump skips it while
     * it is still zero.
     */
    private long lastConnectedTime;
    /**
     * Status code and millis of the last reported failure, written by recordFailure from the
     * handler paths and the result handlers; dump prints the code through
     * ErrorMessages.getErrorString.
     */
    private int lastFailedCode;
    private long lastFailedTime;
    /**
     * Component the current binding targets, rebuilt by setState on each move to state 2 or 3 and
     * read again to unbind it and by getEndpointPackageName; unbinding leaves it set.
     */
    private ComponentKey serviceTarget;
    /**
     * Broker the bound service returned, set by ServiceConnectionImpl and cleared by disconnect or
     * onServiceDisconnected; getRemoteService, dump and getServiceBrokerBinder read it while
     * holding serviceLock.
     */
    @GuardedBy("mServiceBrokerLock")
    private ServiceRequester serviceInterface;
    /**
     * Receives failures from message codes 3, 4 and 5 and from ErrorResultHandler; connect stores
     * it and rejects null, so those paths expect connect to have run first.
     */
    protected OnConnectionFailedListener connectionFailedListener;
    /**
     * Service interface of the current connection; setState keeps it non-null exactly when state
     * is 4, enforced by its checkArgument.
     */
    @GuardedBy("mLock")
    private T service;
    /**
     * ServiceConnection registered by the latest bind, replaced on each move to 2 or 3 and set to
     * null when state 1 unbinds it; a non-null value means there is still a binding to release.
     */
    @GuardedBy("mLock")
    private ServiceConnectionImpl connection;
    /**
     * Guards state, service and connection; setState, the state queries, getService and dump take
     * it, and setStateIfEqual re-enters it through setState, which Java monitors allow.
     */
    private final Object lock = new Object();
    /**
     * Guards serviceInterface alone; getRemoteService holds it across the broker call without
     * taking lock.
     */
    private final Object serviceLock = new Object();
    /**
     * Holders awaiting delivery; ListenerHolder.unregister removes one, and disconnect clears each
     * holder's listener before emptying the list. Access synchronizes on the list itself.
     */
    private final ArrayList<ListenerHolder<?>> pendingListeners = new ArrayList<>();
    /**
     * Starts at 1; state 5 lasts only until the code-6 handler returns it to 1.
     */
    @GuardedBy("mLock")
    private int state = 1;
    /**
     * Status stored by the last code-4 message and reported by code 4 or 5 when no local attempt
     * follows; tryResolve sets it back to null on success.
     */
    private Status2 connectionResult = null;
    /**
     * Set when a state message goes out while state is 3, so the next failure reaches the listener
     * instead of starting another local attempt; canConnectLocally returns false once it is set.
     */
    private boolean connectionRetrying = false;
    /**
     * BundleResult from the last reportBinderAndBundle; volatile because the binder callback
     * writes it while getAvailableFeatures reads it with no lock.
     */
    private volatile BundleResult connectionInfo = null;
    /**
     * Generation number stamped into each message's arg1; disconnect and each rebind over an open
     * connection increment it, so ClientHandler can spot messages of an abandoned attempt by a
     * mismatch.
     */
    protected AtomicInteger requestSequence = new AtomicInteger(0);
    private final Context context;
    private final Looper looper;
    private final ConnectionManager supervisor;
    private final ErrorChecker availabilityChecker;
    /**
     * Handler on the supplied looper; result, status and disconnect messages are processed there
     * one at a time, so listener callbacks run on that looper's thread.
     */
    final Handler handler;
    /**
     * Identifier passed to the ServiceRequest built in getRemoteService.
     */
    private final int serviceId;
    private final ConnectedCallbacks connectedCallbacks;
    private final ResultCallback failedCallbacks;
    /**
     * Name given to the ConnectionManager on bind and unbind; null makes getClientName use the
     * context's class name.
     */
    private final String clientName;

    static {
        // Runs once at class load; each entry is TextHelper.decodeString applied to a text picked
        // by a test on a fresh TextHelper.randomOffset value.
        String[] names = new String[2];
        int seed = TextHelper.randomOffset();
        names[0] = TextHelper.decodeString(seed * 2 % seed == 0 ? ""
                : StringDecoder.decode(16, ""), -55);
        int seed2 = TextHelper.randomOffset();
        names[1] = TextHelper.decodeString(seed2 * 3 % seed2 != 0 ? TextHelper.decodeString("", 92) : "",
                1947);
        NAMES = names;
    }

    /**
     * Stores the collaborators and creates the handler; nothing is bound until connect moves the
     * state to 2.
     */
    protected ServiceClient(Context context, Looper looper, ConnectionManager supervisor, ErrorChecker availabilityChecker, int serviceId, ConnectedCallbacks connectedCallbacks, ResultCallback failedCallbacks, String clientName) {
        // Context, looper, supervisor and availability checker are required: each goes through
        // Preconditions.checkNotNull with its own message, so a null one fails construction. The
        // two callback objects and the name may be null, since their later uses check for null or
        // fall back.
        int contextKey = StringDecoder.nextKey();
        this.context = Preconditions.checkNotNull(context,
                StringDecoder.decode(3,
                contextKey * 2 % contextKey != 0 ? StringDecoder.decode(37, "")
                : ""));
        int looperKey = StringDecoder.nextKey();
        this.looper = Preconditions.checkNotNull(looper,
                StringDecoder.decode(202, looperKey * 4 % looperKey == 0 ? "" : StringDecoder.decode(16, "")));
        int supervisorKey = StringDecoder.nextKey();
        this.supervisor = Preconditions.checkNotNull(supervisor,
                StringDecoder.decode(53, supervisorKey * 3 % supervisorKey != 0 ? TextHelper.decodeString("", 104) : ""));
        int checkerKey = StringDecoder.nextKey();
        this.availabilityChecker = Preconditions.checkNotNull(availabilityChecker,
                StringDecoder.decode(-44,
                checkerKey * 4 % checkerKey != 0 ? TextHelper.decodeString("", 126)
                : ""));
        // Built from the checked looper, so every message for this client is handled on that
        // looper's thread.
        handler = new ClientHandler(looper);
        this.serviceId = serviceId;
        this.connectedCallbacks = connectedCallbacks;
        this.failedCallbacks = failedCallbacks;
        this.clientName = clientName;
    }

    /**
     * Static setter so the inner handler classes can write the private field; returns the value it
     * stored.
     */
    static Status2 setConnectionResult(ServiceClient client, Status2 result) {
        try {
            client.connectionResult = result;
            return result;
        } catch (StateException e) {
            return null;
        }
    }

    /**
     * Static setter used by ServiceConnectionImpl under serviceLock; returns the broker it stored,
     * or null when clearing.
     */
    static ServiceRequester setServiceInterface(ServiceClient client, ServiceRequester broker) {
        try {
            client.serviceInterface = broker;
            return broker;
        } catch (StateException e) {
            return null;
        }
    }

    /**
     * Applies a state change and the binding work it implies, all under lock: state 1 unbinds,
     * states 2 and 3 release any old binding and bind afresh, state 4 records the connect time.
     * Callers are connect, disconnect and the inner classes through applyState and
     * applyStateIfEqual.
     */
    private final void setState(int newState, T service) {
        int factor = 4;
        int step = 0;
        int seed = 1;
        // State 4 and a non-null service must go together: setState(4, s) and setState(2, null)
        // pass, while setState(4, null) or setState(1, s) throw IllegalArgumentException before
        // anything changes.
        Preconditions.checkArgument((newState == 4 ? 1 : 0) == (service != null ? 1 : 0));
        synchronized (lock) {
            // Integer.parseInt("0") is zero, so the assignment always runs; the same holds for
            // every parseInt("0") test in this class, and every local marker variable holds "0".
            if (Integer.parseInt("0") == 0) {
                state = newState;
                this.service = service;
            }
            // Subclass hook, called under lock after the fields change and before any bind or
            // unbind.
            onStateChanged(newState, service);
            // Three cases follow: 4 calls onConnectedLocked, 2 or 3 rebind, and 1 (the else-if at
            // the end) unbinds; state 5 only changes the fields.
            if (newState != 1) {
                if (newState != 2 && newState != 3) {
                    if (newState == 4) {
                        onConnectedLocked(service);
                    }
                } else {
                    // States 2 and 3: when both an open connection and a target remain from
                    // before, that binding is logged and unbound first, and requestSequence
                    // advances so its late messages are dropped.
                    ServiceConnectionImpl connection = this.connection;
                    int stageA = 12;
                    int stageB = 15;
                    if (connection != null && serviceTarget != null) {
                        // A previous binding is still open: log it and release it first.
                        int key = TextHelper.randomOffset();
                        String tag;
                        if (key * 4 % key == 0) {
                            tag = "";
                        } else {
                            tag = TextHelper.decodeString("", 36);
                        }
                        // Each counter below is made nonzero before it is tested and each marker
                        // stays "0", so every paired branch takes its working side: the old
                        // target's class and package are read, the builder is sized to 70 plus
                        // both lengths, and prefix, class name, separator and package are
                        // appended.
                        String marker = "0";
                        int counter;
                        if (Integer.parseInt("0") != 0) {
                            counter = 12;
                        } else {
                            tag = TextHelper.decodeString(tag, 224);
                            marker = "0";
                            counter = 10;
                        }
                        ComponentKey target;
                        if (counter != 0) {
                            target = serviceTarget;
                            counter = 0;
                            marker = "0";
                        } else {
                            counter += 14;
                            target = null;
                        }
                        String serviceName;
                        if (Integer.parseInt(marker) != 0) {
                            counter += 12;
                            serviceName = null;
                        } else {
                            serviceName = target.getClassName();
                            target = serviceTarget;
                            counter += 11;
                            marker = "0";
                        }
                        int capacity;
                        String packageName;
                        if (counter != 0) {
                            packageName = target.getPackageName();
                            capacity = 70;
                            marker = "0";
                            counter = 0;
                        } else {
                            counter += 6;
                            capacity = 0;
                            packageName = null;
                        }
                        int nameLength;
                        if (Integer.parseInt(marker) != 0) {
                            counter += 14;
                            nameLength = 1;
                        } else {
                            nameLength = String.valueOf(serviceName).length();
                            counter += 5;
                            marker = "0";
                        }
                        int total;
                        String packageText;
                        if (counter != 0) {
                            total = capacity + nameLength;
                            packageText = String.valueOf(packageName);
                            marker = "0";
                            counter = 0;
                        } else {
                            counter += 7;
                            total = 1;
                            packageText = null;
                        }
                        StringBuilder builder;
                        if (Integer.parseInt(marker) != 0) {
                            counter += 10;
                            builder = null;
                        } else {
                            int size = total + packageText.length();
                            builder = new StringBuilder(size);
                            counter += 14;
                        }
                        int value;
                        int divisor;
                        int multiplier;
                        if (counter != 0) {
                            value = TextHelper.randomOffset();
                            divisor = value;
                            multiplier = 5;
                        } else {
                            value = 1;
                            divisor = 1;
                            multiplier = 1;
                        }
                        String prefix;
                        if (value * multiplier % divisor != 0) {
                            prefix = StringDecoder.decode(53, "");
                        } else {
                            prefix = "";
                        }
                        String marker2 = "0";
                        int counter2;
                        if (Integer.parseInt("0") != 0) {
                            counter2 = 14;
                        } else {
                            prefix = TextHelper.decodeString(prefix, 171);
                            marker2 = "0";
                            counter2 = 15;
                        }
                        if (counter2 != 0) {
                            builder.append(prefix);
                            builder.append(serviceName);
                            marker2 = "0";
                        }
                        int value2;
                        int divisor2;
                        int multiplier2;
                        if (Integer.parseInt(marker2) != 0) {
                            value2 = 1;
                            divisor2 = 1;
                            multiplier2 = 1;
                        } else {
                            value2 = TextHelper.randomOffset();
                            multiplier2 = 4;
                            divisor2 = value2;
                        }
                        String separator;
                        if (value2 * multiplier2 % divisor2 == 0) {
                            separator = "";
                        } else {
                            separator = TextHelper.decodeString("", 66);
                        }
                        String marker3 = "0";
                        int counter3;
                        if (Integer.parseInt("0") != 0) {
                            counter3 = 15;
                        } else {
                            separator = TextHelper.decodeString(separator, 4);
                            marker3 = "0";
                            counter3 = 13;
                        }
                        int counter4;
                        if (counter3 != 0) {
                            builder.append(separator);
                            builder.append(packageName);
                            marker3 = "0";
                            counter4 = 0;
                        } else {
                            counter4 = counter3 + 15;
                        }
                        if (Integer.parseInt(marker3) != 0) {
                            counter4 += 14;
                        } else {
                            // Logs the still-open binding at error level; the rebind continues
                            // afterwards either way.
                            Log.e(tag, builder.toString());
                            counter4 += 13;
                            marker3 = "0";
                        }
                        // The supervisor, old class name, package, flags and connection are
                        // gathered by the same always-taken branches and handed to unbindService.
                        ComponentKey oldTarget;
                        ConnectionManager oldSupervisor;
                        if (counter4 != 0) {
                            oldSupervisor = this.supervisor;
                            oldTarget = serviceTarget;
                            marker3 = "0";
                            counter4 = 0;
                        } else {
                            counter4 += 8;
                            oldTarget = null;
                            oldSupervisor = null;
                        }
                        ComponentKey currentTarget;
                        String oldName;
                        if (Integer.parseInt(marker3) != 0) {
                            counter4 += 8;
                            currentTarget = null;
                            oldName = null;
                        } else {
                            oldName = oldTarget.getClassName();
                            currentTarget = serviceTarget;
                            counter4 += 12;
                            marker3 = "0";
                        }
                        ComponentKey flagsTarget;
                        String oldPackage;
                        int counter5;
                        if (counter4 != 0) {
                            oldPackage = currentTarget.getPackageName();
                            flagsTarget = serviceTarget;
                            marker3 = "0";
                            counter5 = 0;
                        } else {
                            counter5 = counter4 + 10;
                            flagsTarget = null;
                            oldPackage = null;
                        }
                        int oldFlags;
                        ServiceConnectionImpl oldConnection;
                        if (Integer.parseInt(marker3) != 0) {
                            counter5 += 6;
                            oldFlags = 1;
                            oldConnection = null;
                        } else {
                            oldFlags = flagsTarget.getFlags();
                            oldConnection = this.connection;
                            counter5 += 14;
                        }
                        // Releases the old binding with the class, package and flags it was bound
                        // with plus the client name; counter5 is 14 here.
                        if (counter5 != 0) {
                            oldSupervisor.unbindService(oldName, oldPackage, oldFlags, oldConnection, getClientName());
                        }
                        // Advancing the sequence makes the old connection's requestId stale: with
                        // the sequence at 2 the old connection holds 2, the sequence becomes 3,
                        // and any message the old connection posts with arg1 2 is dropped by
                        // ClientHandler.
                        requestSequence.incrementAndGet();
                    }
                    // New connection stamped with the current sequence, which onServiceConnected
                    // and onServiceDisconnected copy into their messages' arg1.
                    this.connection = new ServiceConnectionImpl(requestSequence.get());
                    // state already holds newState, so state 3 with a non-null
                    // getLocalServiceAction targets that action in this app's own package with the
                    // boolean true; any other case, including state 3 without a local action,
                    // targets getServicePackage and getServiceDescriptor with false.
                    serviceTarget = state == 3 && getLocalServiceAction() != null ? new ComponentKey(getContext().getPackageName(), getLocalServiceAction(), true, 129)
                            : new ComponentKey(getServicePackage(), getServiceDescriptor(), false, 129);
                    ConnectionManager currentSupervisor = this.supervisor;
                    String marker = "0";
                    int counter;
                    String serviceName;
                    // The new target's class name, package and flags are read through always-taken
                    // branches; counter5 ends at 3, so a ServiceIdentity is built rather than
                    // null.
                    if (Integer.parseInt("0") != 0) {
                        counter = 4;
                        serviceName = null;
                    } else {
                        serviceName = serviceTarget.getClassName();
                        counter = 10;
                        marker = "0";
                    }
                    String packageName;
                    int counter2;
                    if (counter != 0) {
                        packageName = serviceTarget.getPackageName();
                        marker = "0";
                        counter2 = 0;
                    } else {
                        counter2 = counter + 15;
                        packageName = null;
                    }
                    int counter3;
                    int bindFlags;
                    if (Integer.parseInt(marker) != 0) {
                        counter3 = counter2 + 5;
                        bindFlags = 1;
                    } else {
                        bindFlags = serviceTarget.getFlags();
                        marker = "0";
                        counter3 = counter2 + 3;
                    }
                    int counter4;
                    String callerName;
                    ServiceConnectionImpl newConnection;
                    if (counter3 != 0) {
                        newConnection = this.connection;
                        callerName = getClientName();
                        marker = "0";
                        counter4 = 0;
                    } else {
                        counter4 = counter3 + 13;
                        callerName = null;
                        newConnection = null;
                    }
                    int counter5;
                    if (Integer.parseInt(marker) != 0) {
                        counter5 = counter4 + 5;
                        bindFlags = 1;
                        callerName = null;
                        newConnection = null;
                    } else {
                        counter5 = counter4 + 3;
                    }
                    // When the supervisor reports that the bind did not start, the target is
                    // logged and a code-16 status is posted for the current sequence; the state
                    // stays 2 or 3 until that status is handled.
                    if (!currentSupervisor.bindService(counter5 != 0 ? new ConnectionManager.ServiceIdentity(serviceName, packageName, bindFlags) : null, newConnection, callerName)) {
                        int key = TextHelper.randomOffset();
                        String tag;
                        if (key * 4 % key != 0) {
                            tag = StringDecoder.decode(26, "");
                        } else {
                            tag = "";
                        }
                        if (Integer.parseInt("0") == 0) {
                            tag = TextHelper.decodeString(tag, 2451);
                        }
                        // Error text built as above: builder sized to 34 plus both lengths, then
                        // prefix, class name, separator and package.
                        String failedName = serviceTarget.getClassName();
                        String marker2 = "0";
                        ComponentKey target;
                        if (Integer.parseInt("0") != 0) {
                            target = null;
                            failedName = null;
                        } else {
                            target = serviceTarget;
                            marker2 = "0";
                            stageA = 13;
                        }
                        int capacity;
                        String failedPackage;
                        int counter6;
                        if (stageA != 0) {
                            failedPackage = target.getPackageName();
                            capacity = 34;
                            marker2 = "0";
                            counter6 = 0;
                        } else {
                            counter6 = stageA + 4;
                            capacity = 0;
                            failedPackage = null;
                        }
                        int counter7;
                        int nameLength;
                        if (Integer.parseInt(marker2) != 0) {
                            counter7 = counter6 + 10;
                            nameLength = 1;
                        } else {
                            nameLength = String.valueOf(failedName).length();
                            counter7 = counter6 + 9;
                            marker2 = "0";
                        }
                        int total;
                        String packageText;
                        if (counter7 != 0) {
                            total = capacity + nameLength;
                            packageText = String.valueOf(failedPackage);
                            marker2 = "0";
                        } else {
                            step = counter7 + 5;
                            total = 1;
                            packageText = null;
                        }
                        StringBuilder builder;
                        if (Integer.parseInt(marker2) != 0) {
                            step += 7;
                            builder = null;
                        } else {
                            int size = total + packageText.length();
                            builder = new StringBuilder(size);
                            step += 7;
                        }
                        int value;
                        int divisor;
                        int multiplier;
                        if (step != 0) {
                            value = TextHelper.randomOffset();
                            divisor = value;
                            multiplier = 5;
                        } else {
                            value = 1;
                            divisor = 1;
                            multiplier = 1;
                        }
                        String prefix;
                        if (value * multiplier % divisor == 0) {
                            prefix = "";
                        } else {
                            prefix = TextHelper.decodeString("", 62);
                        }
                        String marker3 = "0";
                        if (Integer.parseInt("0") != 0) {
                            stageB = 4;
                        } else {
                            prefix = TextHelper.decodeString(prefix, 5);
                            marker3 = "0";
                        }
                        if (stageB != 0) {
                            builder.append(prefix);
                            builder.append(failedName);
                            marker3 = "0";
                        }
                        int divisor2;
                        if (Integer.parseInt(marker3) != 0) {
                            factor = 1;
                            divisor2 = 1;
                        } else {
                            seed = TextHelper.randomOffset();
                            divisor2 = seed;
                        }
                        String separator;
                        if (seed * factor % divisor2 == 0) {
                            separator = "";
                        } else {
                            separator = StringDecoder.decode(98, "");
                        }
                        int counter8;
                        if (Integer.parseInt("0") != 0) {
                            counter8 = 13;
                        } else {
                            separator = TextHelper.decodeString(separator, -15);
                            counter8 = 2;
                        }
                        if (counter8 != 0) {
                            builder.append(separator);
                            builder.append(failedPackage);
                        }
                        Log.e(tag, builder.toString());
                        // Reaches ClientHandler as code 7 carrying an ErrorResultHandler with code
                        // 16; once delivered it sets state 1 and passes Status2(16, null) to
                        // onResult, which may start a local attempt or report the failure.
                        sendStatus(16, null, requestSequence.get());
                    }
                }
            } else if (this.connection != null) {
                // State 1 with an open connection: unbinds using serviceTarget's class, package
                // and flags, the values it was bound with.
                ConnectionManager currentSupervisor = this.supervisor;
                String marker = "0";
                int counter;
                String serviceName;
                if (Integer.parseInt("0") != 0) {
                    counter = 6;
                    serviceName = null;
                } else {
                    serviceName = serviceTarget.getClassName();
                    marker = "0";
                    counter = 9;
                }
                String packageName;
                if (counter != 0) {
                    packageName = serviceTarget.getPackageName();
                    marker = "0";
                } else {
                    packageName = null;
                }
                currentSupervisor.unbindService(serviceName, packageName, Integer.parseInt(marker) == 0 ? serviceTarget.getFlags() : seed, this.connection, getClientName());
                // Clearing the connection keeps a second move to state 1, such as disconnect after
                // a failure, from unbinding twice.
                this.connection = null;
            }
            return;
        }
    }

    /**
     * Static entry for inner classes; goes through sendStateMessage with cause 16, which picks
     * code 4 or 5.
     */
    static void postStateMessage(ServiceClient client, int what) {
        try {
            client.sendStateMessage(16);
        } catch (StateException e) {}
    }

    /**
     * Static entry for inner classes to set a state without a service; usable for states other
     * than 4, because setState requires a service exactly for 4.
     */
    static void applyState(ServiceClient client, int newState, IInterface service) {
        try {
            client.setState(newState, null);
        } catch (StateException e) {}
    }

    /**
     * Static entry used by ServiceCallbackImpl to store the BundleResult from the broker's reply.
     */
    static void applyConnectionInfo(ServiceClient client, BundleResult info) {
        try {
            client.setConnectionInfo(info);
        } catch (StateException e) {}
    }

    /**
     * Plain volatile write; getAvailableFeatures returns the features from whatever was stored
     * last.
     */
    private final void setConnectionInfo(BundleResult info) {
        try {
            connectionInfo = info;
        } catch (StateException e) {}
    }

    /**
     * Compare-and-set on state: under lock, changes to newState only if the current state equals
     * expectedState, and reports whether it did. The nested setState takes the same lock again,
     * which reentrant monitors permit.
     */
    private final boolean setStateIfEqual(int expectedState, int newState, T service) {
        synchronized (lock) {
            if (state != expectedState) {
                return false;
            }
            setState(newState, service);
            return true;
        }
    }

    /**
     * Static entry for inner classes; BinderConnectHandler uses it to move 2 or 3 to 4, and the
     * code-6 path to move 5 back to 1.
     */
    static boolean applyStateIfEqual(ServiceClient client, int expectedState, int newState, IInterface service) {
        try {
            return client.setStateIfEqual(expectedState, newState, service);
        } catch (StateException e) {
            return false;
        }
    }

    /**
     * Posts a connection-failure message: code 5 when state is 3, also marking the local attempt
     * as used, otherwise code 4. arg2 is 16, which the code-4 path wraps in a Status2.
     */
    private final void sendStateMessage(int cause) {
        boolean localConnecting = isLocalConnecting();
        int fallbackSequence = 1;
        int what;
        if (localConnecting) {
            what = 5;
            connectionRetrying = true;
        } else {
            what = 4;
        }
        Handler handler = this.handler;
        int counter;
        Handler target;
        if (Integer.parseInt("0") != 0) {
            counter = 9;
            target = null;
            what = 1;
        } else {
            target = this.handler;
            counter = 14;
        }
        // Both handler references are this.handler and counter is 14, so arg1 is
        // requestSequence.get().
        handler.sendMessage(target.obtainMessage(what, counter != 0 ? requestSequence.get() : fallbackSequence, 16));
    }

    /**
     * Name reported to the ConnectionManager; without a configured name it falls back to the
     * runtime class name of the stored context.
     */
    private final String getClientName() {
        try {
            String name = this.clientName;
            return name == null ? context.getClass().getName() : name;
        } catch (StateException e) {
            return null;
        }
    }

    /**
     * Reads state under lock; true only in state 3.
     */
    private final boolean isLocalConnecting() {
        synchronized (lock) {
            return state == 3;
        }
    }

    // True when the service class is on the local class path and has not been retried yet.
    private final boolean canConnectLocally() {
        // Once a state message has been sent from state 3, the local path is used up.
        if (connectionRetrying) {
            return false;
        }
        // Both the log tag, used below as a class name, and the local action must be non-empty;
        // the base getLocalServiceAction returns null, so without an override this yields false.
        if (TextUtils.isEmpty(getLogTag())) {
            return false;
        }
        if (TextUtils.isEmpty(getLocalServiceAction())) {
            return false;
        }
        try {
            // Class.forName resolves the name with this class's loader; it throws
            // ClassNotFoundException when no such class is reachable.
            Class.forName(getLogTag());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Account put in the request when requiresAccount or requiresSignIn is true; with sign-in, a
     * null result is replaced by a default Account.
     */
    public abstract Account getAccount();

    /**
     * Returned as the request's optionalFeatures; the base class asks for none.
     */
    public PageRecord[] getApiFeatures() {
        return EMPTY_FEATURES;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Fresh Bundle per call, placed in the request's extras; subclasses may add entries.
     */
    protected Bundle getServiceRequestExtras() {
        try {
            return new Bundle();
        } catch (StateException e) {
            return null;
        }
    }

    /**
     * Action of a service in this app's own package; the null default disables the local path in
     * both canConnectLocally and setState.
     */
    protected String getLocalServiceAction() {
        return null;
    }

    /**
     * Scopes DefaultFailedListener passes to getRemoteService after a success status.
     */
    protected abstract Set<Scope> getScopes();

    /**
     * Returns the connected service or throws: DeadObjectException in state 5,
     * IllegalStateException from checkConnected in any other state but 4, and checkState's
     * exception if service is null.
     */
    public final T getService() throws DeadObjectException {
        synchronized (lock) {
            // State 5 is tested before checkConnected, so the caller gets DeadObjectException, a
            // RemoteException, instead of the generic not-connected error.
            if (state == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            boolean hasService = service != null;
            int key = TextHelper.randomOffset();
            String message;
            if (key * 2 % key != 0) {
                message = TextHelper.decodeString("", 39);
            } else {
                message = "";
            }
            Preconditions.checkState(hasService, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 177) : message);
            return service;
        }
    }

    /**
     * Package targeted when the local path is not used; the base returns a fixed string from
     * StringDecoder.decode.
     */
    protected String getServicePackage() {
        int parsed = Integer.parseInt("0");
        int seed = 1;
        int key;
        if (parsed != 0) {
            key = 3;
        } else {
            key = 105;
            seed = StringDecoder.nextKey();
        }
        return StringDecoder.decode(key,
                seed * 4 % seed != 0 ? StringDecoder.decode(64, "") : "");
    }

    /**
     * Runs under lock from setState when state becomes 4, recording the time dump prints.
     */
    protected void onConnectedLocked(T service) {
        try {
            lastConnectedTime = System.currentTimeMillis();
        } catch (StateException e) {}
    }

    /**
     * Stores the status code and time; reached from both result handlers' onResult and from the
     * handler's codes 3, 4 and 5.
     */
    protected void recordFailure(Status2 result) {
        try {
            lastFailedCode = result.getStatusCode();
            lastFailedTime = System.currentTimeMillis();
        } catch (StateException e) {}
    }

    /**
     * Stores a disconnect cause and time; the code-6 path passes the message's arg2, for example 1
     * from onServiceDisconnected or from a dead broker.
     */
    protected void recordError(int cause) {
        try {
            lastErrorCode = cause;
            lastErrorTime = System.currentTimeMillis();
        } catch (StateException e) {}
    }

    /**
     * Posts code 1 carrying a BinderConnectHandler for resultCode, binder and extras; arg1 is the
     * caller's sequence and arg2 is -1. With parsed zero, counter is 7, so the holder is built and
     * what becomes 1.
     */
    protected void postBinderResult(int resultCode, IBinder binder, Bundle extras, int sequence) {
        Handler handler = this.handler;
        int parsed = Integer.parseInt("0");
        BinderConnectHandler result = null;
        int what = 1;
        int counter;
        int selected;
        Handler target;
        if (parsed != 0) {
            counter = 8;
            selected = 0;
            target = null;
        } else {
            target = this.handler;
            selected = 1;
            counter = 7;
        }
        int arg;
        if (counter != 0) {
            result = new BinderConnectHandler(resultCode, binder, extras);
            arg = -1;
            what = selected;
        } else {
            arg = 1;
            sequence = 1;
        }
        // If the sequence no longer matches when the message is handled, ClientHandler gives the
        // holder onUnavailable instead of delivering it.
        handler.sendMessage(target.obtainMessage(what, sequence, arg, result));
    }

    /**
     * Hook called under lock by setState after each change; empty here.
     */
    void onStateChanged(int newState, T service) {}

    /**
     * When true and requiresSignIn is false, getRemoteService attaches getAccount to the request.
     */
    public boolean requiresAccount() {
        return false;
    }

    /**
     * Posts code 6 with the current sequence in arg1 and the cause in arg2; the handler then sets
     * state 5, calls onDisconnected, records the cause and returns to 1.
     */
    public void triggerDisconnect(int cause) {
        Handler handler = this.handler;
        int counter;
        Handler target;
        int what;
        if (Integer.parseInt("0") != 0) {
            counter = 13;
            target = null;
            what = 0;
        } else {
            target = this.handler;
            what = 6;
            counter = 9;
        }
        handler.sendMessage(target.obtainMessage(what, counter != 0 ? requestSequence.get() : 1, cause));
    }

    /**
     * Posts code 7 with the given sequence in arg1, -1 in arg2 and an ErrorResultHandler for
     * resultCode; code 0 comes from a new binding and 16 from a failed bind.
     */
    protected final void sendStatus(int resultCode, Bundle extras, int sequence) {
        Handler handler = this.handler;
        int parsed = Integer.parseInt("0");
        ErrorResultHandler result = null;
        int counter;
        int what;
        Handler target;
        if (parsed != 0) {
            counter = 9;
            what = 0;
            target = null;
        } else {
            target = this.handler;
            counter = 8;
            what = 7;
        }
        int arg = 1;
        if (counter != 0) {
            arg = -1;
            result = new ErrorResultHandler(resultCode, null);
        } else {
            sequence = 1;
        }
        handler.sendMessage(target.obtainMessage(what, sequence, arg, result));
    }

    /**
     * True only in state 4, read under lock.
     */
    public boolean isConnected() {
        synchronized (lock) {
            return state == 4;
        }
    }

    /**
     * Used both as the expected interface descriptor in tryResolve and as a class name in
     * canConnectLocally; dump prints it before the service's hash.
     */
    protected abstract String getLogTag();

    /**
     * Tears down from any state: the sequence bump makes queued messages stale, each pending
     * holder loses its listener, the broker is dropped and setState(1) unbinds.
     */
    public void disconnect() {
        // Bumping first means a message already queued with the old sequence, say arg1 5 when the
        // counter becomes 6, goes to dispatchListenerFailure instead of being delivered.
        requestSequence.incrementAndGet();
        // A holder whose listener is cleared here calls onUnavailable if it is later delivered.
        synchronized (pendingListeners) {
            int size = pendingListeners.size();
            for (int i = 0; i < size; i++) {
                pendingListeners.get(i).clearListener();
            }
            pendingListeners.clear();
        }
        // Cleared under serviceLock, so a getRemoteService holding that lock finishes with the old
        // broker and a later one sees null.
        synchronized (serviceLock) {
            serviceInterface = null;
        }
        // Unbinds if a connection is open and leaves state 1; with no connection only the fields
        // change.
        setState(1, null);
    }

    /**
     * Builds the interface from a binder whose descriptor has been checked; a null result keeps
     * tryResolve from moving to state 4.
     */
    protected abstract T createServiceInterface(IBinder binder);

    /**
     * Writes one line with state name, service and broker, then one line each for the last
     * connect, error and failure times that are above zero.
     */
    public void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
        int currentState;
        IInterface currentService;
        // State and service are copied under lock and the broker under serviceLock, so printing
        // runs with neither lock held.
        synchronized (this.lock) {
            currentState = state;
            currentService = this.service;
        }
        IInterface broker;
        synchronized (serviceLock) {
            broker = this.serviceInterface;
        }
        // The first line starts with the prefix and a label, then the state name.
        PrintWriter prefixed = writer.append(prefix);
        int value;
        int divisor;
        int multiplier;
        if (Integer.parseInt("0") != 0) {
            value = 1;
            divisor = 1;
            multiplier = 1;
        } else {
            value = TextHelper.randomOffset();
            divisor = value;
            multiplier = 4;
        }
        String label;
        if (value * multiplier % divisor != 0) {
            label = StringDecoder.decode(83, "");
        } else {
            label = "";
        }
        prefixed.append(Integer.parseInt("0") == 0 ? TextHelper.decodeString(label, -3) : label);
        String stateName;
        String encoded;
        int shift;
        // States 1 to 5 each get their own label through nested tests; any other value gets a
        // default label.
        if (currentState != 1) {
            if (currentState != 2) {
                if (currentState != 3) {
                    if (currentState != 4) {
                        if (currentState != 5) {
                            int key = TextHelper.randomOffset();
                            stateName = TextHelper.decodeString(key * 2 % key != 0 ? TextHelper.decodeString("", 6) : "", 3);
                        } else {
                            int key = TextHelper.randomOffset();
                            stateName = TextHelper.decodeString(key * 3 % key != 0 ? StringDecoder.decode(38, "")
                                    : "", 5);
                        }
                    } else {
                        int key = TextHelper.randomOffset();
                        stateName = TextHelper.decodeString(key * 4 % key != 0 ? StringDecoder.decode(87, "")
                                : "", 6);
                    }
                } else {
                    int key = TextHelper.randomOffset();
                    encoded = key * 3 % key == 0
                            ? ""
                            : StringDecoder.decode(86, "");
                    shift = -46;
                    stateName = TextHelper.decodeString(encoded, shift);
                }
            } else {
                int key = TextHelper.randomOffset();
                encoded = key * 4 % key == 0 ? ""
                        : TextHelper.decodeString("", 126);
                shift = 33;
                stateName = TextHelper.decodeString(encoded, shift);
            }
        } else {
            int key = TextHelper.randomOffset();
            encoded = key * 2 % key == 0 ? "" : StringDecoder.decode(31, "");
            shift = 148;
            stateName = TextHelper.decodeString(encoded, shift);
        }
        writer.print(stateName);
        int key = TextHelper.randomOffset();
        writer.append(TextHelper.decodeString(key * 5 % key != 0 ? StringDecoder.decode(50, "") : "", 3));
        // With no service a placeholder is printed; otherwise getLogTag followed by the hex
        // identity hash of the service's binder.
        if (currentService == null) {
            int serviceKey = TextHelper.randomOffset();
            writer.append(TextHelper.decodeString(serviceKey * 4 % serviceKey == 0 ? "" : StringDecoder.decode(66, ""),
                    1325));
        } else {
            PrintWriter descriptorWriter = writer.append(getLogTag());
            (Integer.parseInt("0") == 0 ? descriptorWriter.append("") : descriptorWriter)
                    .append(Integer.toHexString(System.identityHashCode(currentService.asBinder())));
        }
        int key2 = TextHelper.randomOffset();
        writer.append(TextHelper.decodeString(key2 * 4 % key2 == 0 ? ""
                : TextHelper.decodeString("", 50), 38));
        // Broker printed the same way, placeholder when null, otherwise a label and its binder's
        // hex identity hash, ending the first line.
        if (broker == null) {
            int brokerKey = TextHelper.randomOffset();
            writer.println(TextHelper.decodeString(brokerKey * 3 % brokerKey == 0 ? "" : StringDecoder.decode(86, ""), 45));
        } else {
            int brokerKey = TextHelper.randomOffset();
            writer.append(TextHelper.decodeString(brokerKey * 3 % brokerKey != 0 ? TextHelper.decodeString("", 78)
                    : "", 6)).println(Integer.toHexString(System.identityHashCode(broker.asBinder())));
        }
        int key3;
        // One SimpleDateFormat with Locale.US, built per call and shared by the three time lines
        // below.
        SimpleDateFormat format = new SimpleDateFormat(TextHelper.decodeString((key3 = TextHelper.randomOffset()) * 4 % key3 == 0
                ? "" : StringDecoder.decode(5, ""), 6), Locale.US);
        long connectedTime = lastConnectedTime;
        long failedTime = 0L;
        String space = null;
        // Connect line: prefix, label, raw millis, a space and the formatted date, with the
        // builder sized to 21 plus the date's length. For lastConnectedTime 1000 the line ends in
        // "1000 " followed by that instant's formatted date.
        if (connectedTime > 0L) {
            PrintWriter line = writer.append(prefix);
            int lineValue;
            int lineDivisor;
            int lineMultiplier;
            if (Integer.parseInt("0") != 0) {
                lineValue = 1;
                lineDivisor = 1;
                lineMultiplier = 1;
            } else {
                lineValue = TextHelper.randomOffset();
                lineMultiplier = 2;
                lineDivisor = lineValue;
            }
            String lineLabel = lineValue * lineMultiplier % lineDivisor == 0 ? ""
                    : StringDecoder.decode(25, "");
            String marker = "0";
            int counter;
            if (Integer.parseInt("0") != 0) {
                counter = 11;
            } else {
                lineLabel = TextHelper.decodeString(lineLabel, 82);
                marker = "0";
                counter = 5;
            }
            long time;
            if (counter != 0) {
                line = line.append(lineLabel);
                time = lastConnectedTime;
                marker = "0";
                counter = 0;
            } else {
                counter += 10;
                time = 0L;
            }
            String formatted;
            if (Integer.parseInt(marker) != 0) {
                counter += 7;
                time = 0L;
                formatted = null;
            } else {
                formatted = format.format(new Date(lastConnectedTime));
                counter += 12;
                marker = "0";
            }
            int capacity;
            String formattedText;
            if (counter != 0) {
                formattedText = String.valueOf(formatted);
                counter = 0;
                capacity = 21;
                marker = "0";
            } else {
                counter += 4;
                capacity = 0;
                formatted = null;
                formattedText = null;
            }
            StringBuilder builder;
            if (Integer.parseInt(marker) != 0) {
                counter += 6;
                builder = null;
            } else {
                int size = capacity + formattedText.length();
                builder = new StringBuilder(size);
                counter += 4;
            }
            String gap;
            if (counter != 0) {
                builder.append(time);
                gap = " ";
            } else {
                gap = null;
            }
            line.println(builder.append(gap).append(formatted).toString());
        }
        // Error line: prefix, label, the cause as a name for 1 or 2 or as its decimal value
        // otherwise, then a label, raw millis, a space and the formatted date; a cause of 7 prints
        // as "7".
        if (lastErrorTime > 0L) {
            PrintWriter line = writer.append(prefix);
            int lineValue;
            int lineDivisor;
            int lineMultiplier;
            if (Integer.parseInt("0") != 0) {
                lineValue = 1;
                lineDivisor = 1;
                lineMultiplier = 1;
            } else {
                lineValue = TextHelper.randomOffset();
                lineMultiplier = 4;
                lineDivisor = lineValue;
            }
            String lineLabel;
            if (lineValue * lineMultiplier % lineDivisor != 0) {
                lineLabel = StringDecoder.decode(89, "");
            } else {
                lineLabel = "";
            }
            line.append(Integer.parseInt("0") == 0 ? TextHelper.decodeString(lineLabel, 3843) : lineLabel);
            int errorCode = lastErrorCode;
            String causeName;
            String causeEncoded;
            int causeShift;
            if (errorCode != 1) {
                if (errorCode != 2) {
                    causeName = String.valueOf(errorCode);
                } else {
                    int causeKey = TextHelper.randomOffset();
                    causeEncoded = causeKey * 4 % causeKey == 0
                            ? ""
                            : StringDecoder.decode(105, "");
                    causeShift = 475;
                    causeName = TextHelper.decodeString(causeEncoded, causeShift);
                }
            } else {
                int causeKey = TextHelper.randomOffset();
                causeEncoded = causeKey * 5 % causeKey == 0 ? ""
                        : StringDecoder.decode(92,
                        "");
                causeShift = -79;
                causeName = TextHelper.decodeString(causeEncoded, causeShift);
            }
            writer.append(causeName);
            int timeKey = TextHelper.randomOffset();
            PrintWriter timeWriter = writer.append(TextHelper.decodeString(timeKey * 4 % timeKey == 0 ? ""
                    : TextHelper.decodeString("", 97), 11));
            String marker = "0";
            int counter;
            long time;
            if (Integer.parseInt("0") != 0) {
                counter = 11;
                time = 0L;
            } else {
                time = lastErrorTime;
                marker = "0";
                counter = 15;
            }
            String formatted;
            if (counter != 0) {
                formatted = format.format(new Date(lastErrorTime));
                counter = 0;
                marker = "0";
            } else {
                counter += 13;
                formatted = null;
            }
            int counter2;
            int capacity;
            String formattedText;
            if (Integer.parseInt(marker) != 0) {
                counter2 = counter + 14;
                capacity = 0;
                formattedText = null;
                formatted = null;
            } else {
                formattedText = String.valueOf(formatted);
                counter2 = counter + 15;
                marker = "0";
                capacity = 21;
            }
            StringBuilder builder;
            if (counter2 != 0) {
                int size = capacity + formattedText.length();
                builder = new StringBuilder(size);
                marker = "0";
            } else {
                builder = null;
            }
            String gap;
            if (Integer.parseInt(marker) != 0) {
                gap = null;
            } else {
                builder.append(time);
                gap = " ";
            }
            timeWriter.println(builder.append(gap).append(formatted).toString());
        }
        // Failure line: prefix, label, ErrorMessages.getErrorString of the stored code, then raw
        // millis, a space and the formatted date.
        if (lastFailedTime > 0L) {
            PrintWriter line = writer.append(prefix);
            int lineValue;
            int lineDivisor;
            int lineMultiplier;
            if (Integer.parseInt("0") != 0) {
                lineValue = 1;
                lineDivisor = 1;
                lineMultiplier = 1;
            } else {
                lineValue = TextHelper.randomOffset();
                lineDivisor = lineValue;
                lineMultiplier = 5;
            }
            String lineLabel;
            if (lineValue * lineMultiplier % lineDivisor == 0) {
                lineLabel = "";
            } else {
                lineLabel = TextHelper.decodeString("", 104);
            }
            int counter;
            if (Integer.parseInt("0") != 0) {
                counter = 6;
            } else {
                lineLabel = TextHelper.decodeString(lineLabel, 66);
                counter = 11;
            }
            int failedCode;
            if (counter != 0) {
                line = line.append(lineLabel);
                failedCode = this.lastFailedCode;
            } else {
                failedCode = 1;
            }
            line.append(api.client.ErrorMessages.getErrorString(failedCode));
            int timeKey = TextHelper.randomOffset();
            PrintWriter timeWriter = writer.append(TextHelper.decodeString(timeKey * 4 % timeKey == 0 ? ""
                    : StringDecoder.decode(72, ""), 45));
            String marker = "0";
            int counter2;
            if (Integer.parseInt("0") != 0) {
                counter2 = 14;
            } else {
                failedTime = lastFailedTime;
                marker = "0";
                counter2 = 6;
            }
            String formatted;
            if (counter2 != 0) {
                formatted = format.format(new Date(lastFailedTime));
                counter2 = 0;
                marker = "0";
            } else {
                counter2 += 10;
                formatted = null;
            }
            int capacity;
            String formattedText;
            if (Integer.parseInt(marker) != 0) {
                counter2 += 5;
                capacity = 0;
                formattedText = null;
                formatted = null;
            } else {
                formattedText = String.valueOf(formatted);
                counter2 += 8;
                marker = "0";
                capacity = 21;
            }
            StringBuilder builder;
            if (counter2 != 0) {
                int size = capacity + formattedText.length();
                builder = new StringBuilder(size);
                marker = "0";
            } else {
                builder = null;
            }
            // failedTime and space are set here, so the builder gets the millis and one space
            // before the date.
            if (Integer.parseInt(marker) == 0) {
                builder.append(failedTime);
                space = " ";
            }
            timeWriter.println(builder.append(space).append(formatted).toString());
        }
    }

    /**
     * Starts a connection: the listener is required and stored before setState(2) binds, because
     * failures of that bind are reported to it.
     */
    public void connect(OnConnectionFailedListener listener) {
        int key = TextHelper.randomOffset();
        Object checked = Preconditions.checkNotNull(listener,
                TextHelper.decodeString(key * 3 % key != 0
                ? TextHelper.decodeString("",
                59) : "", 32));
        if (Integer.parseInt("0") == 0) {
            this.connectionFailedListener = (OnConnectionFailedListener) checked;
        }
        setState(2, null);
    }

    public boolean providesSignInIntent() {
        return false;
    }

    /**
     * Sends a ServiceRequest to the broker with a ServiceCallbackImpl tied to the current
     * sequence; the reply later arrives as a code-1 message. Failures are turned into messages
     * too, so the caller learns nothing from the return.
     */
    public void getRemoteService(AccountService accountAccessor, Set<Scope> scopes) {
        // parsed is zero, so request is created with serviceId, counter is 5 and target below is
        // the same request, which then gets this app's package and these extras.
        Bundle extras = getServiceRequestExtras();
        int parsed = Integer.parseInt("0");
        int factor = 5;
        int counter;
        String marker;
        ServiceRequest request;
        if (parsed != 0) {
            counter = 10;
            marker = "0";
            extras = null;
            request = null;
        } else {
            request = new ServiceRequest(serviceId);
            marker = "0";
            counter = 5;
        }
        String packageName;
        if (counter != 0) {
            packageName = context.getPackageName();
            marker = "0";
        } else {
            packageName = null;
        }
        ServiceRequest target;
        if (Integer.parseInt(marker) != 0) {
            packageName = null;
            target = null;
        } else {
            target = request;
        }
        request.packageName = packageName;
        target.extras = extras;
        // Null scopes leave the request's scopes unset; otherwise the set is copied into an array
        // of its size.
        if (scopes != null) {
            target.scopes = scopes.toArray(new Scope[scopes.size()]);
        }
        // Sign-in takes precedence over requiresAccount: a null getAccount is replaced by a
        // default Account built from TextHelper.decodeString results, and the accessor's binder is
        // added when an accessor is given.
        if (requiresSignIn()) {
            int nameKey;
            int typeKey;
            target.account = getAccount() != null ? getAccount()
                    : new Account(TextHelper.decodeString((nameKey = TextHelper.randomOffset()) * 2 % nameKey == 0 ? ""
                    : StringDecoder.decode(71, ""), 2135),
                    TextHelper.decodeString((typeKey = TextHelper.randomOffset()) * 2 % typeKey == 0 ? ""
                    : TextHelper.decodeString("", 40), 159));
            if (accountAccessor != null) {
                target.accountBinder = accountAccessor.asBinder();
            }
        } else if (requiresAccount()) {
            // Without sign-in the account is attached only when requiresAccount is true, and may
            // be null.
            target.account = getAccount();
        }
        // Required features are the shared empty array; only the optional list comes from the
        // subclass.
        target.requiredFeatures = EMPTY_FEATURES;
        target.optionalFeatures = getApiFeatures();
        int logCounter = 6;
        int stage = 7;
        int seed = 1;
        Exception error;
        try {
            // serviceLock is held across the broker call, so the broker cannot be swapped or
            // cleared while the request is sent.
            synchronized (serviceLock) {
                ServiceRequester broker = this.serviceInterface;
                if (broker != null) {
                    // The callback captures requestSequence now, so a reply arriving after
                    // disconnect or a rebind carries the old value and is dropped.
                    broker.requestService(new ServiceCallbackImpl(this, requestSequence.get()), target);
                } else {
                    // With no broker, as before onServiceConnected has run, the request is only
                    // logged as a warning and nothing is posted.
                    int key = TextHelper.randomOffset();
                    String tag;
                    if (key * 3 % key == 0) {
                        tag = "";
                    } else {
                        tag = TextHelper.decodeString("", 53);
                    }
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        step = 4;
                    } else {
                        tag = TextHelper.decodeString(tag, 3);
                        step = 7;
                    }
                    int value;
                    int multiplier;
                    int divisor;
                    if (step != 0) {
                        value = TextHelper.randomOffset();
                        multiplier = 5;
                        divisor = value;
                    } else {
                        value = 1;
                        divisor = 1;
                        multiplier = 1;
                    }
                    Log.w(tag,
                            TextHelper.decodeString(value * multiplier % divisor == 0
                            ? ""
                            : TextHelper.decodeString("", 57), 109));
                }
                return;
            }
        } catch (DeadObjectException e) {
            // DeadObjectException is caught before its superclass RemoteException, so a dead
            // broker is logged and becomes a disconnect rather than a failure result.
            int key = TextHelper.randomOffset();
            String tag;
            if (key * 3 % key == 0) {
                tag = "";
            } else {
                tag = TextHelper.decodeString("", 85);
            }
            if (Integer.parseInt("0") != 0) {
                stage = 15;
            } else {
                tag = TextHelper.decodeString(tag, 3);
            }
            int value;
            int divisor;
            if (stage != 0) {
                value = TextHelper.randomOffset();
                divisor = value;
            } else {
                value = 1;
                divisor = 1;
                factor = 1;
            }
            String message;
            if (value * factor % divisor != 0) {
                message = StringDecoder.decode(50, "");
            } else {
                message = "";
            }
            if (Integer.parseInt("0") == 0) {
                message = TextHelper.decodeString(message, 66);
                logCounter = 2;
            }
            if (logCounter != 0) {
                Log.w(tag, message, e);
            }
            // Posts code 6 with cause 1: the handler sets state 5, calls onDisconnected(1),
            // records the cause and returns to 1.
            triggerDisconnect(1);
            return;
        } catch (SecurityException e) {
            // SecurityException is a RuntimeException, so it is caught ahead of the general
            // handler and rethrown unchanged to the caller.
            throw e;
        } catch (RemoteException e) {
            // Any other RemoteException or RuntimeException is kept, logged below and reported as
            // a code-8 binder result.
            error = e;
        } catch (RuntimeException e) {
            error = e;
        }
        int key = TextHelper.randomOffset();
        String tag;
        if (key * 2 % key == 0) {
            tag = "";
        } else {
            tag = TextHelper.decodeString("", 115);
        }
        int parsed2 = Integer.parseInt("0");
        int what = 8;
        int counter2;
        if (parsed2 != 0) {
            counter2 = 8;
        } else {
            tag = TextHelper.decodeString(tag, 2491);
            counter2 = 12;
        }
        if (counter2 != 0) {
            seed = TextHelper.randomOffset();
        }
        String message;
        if (seed * 5 % seed != 0) {
            message = StringDecoder.decode(58, "");
        } else {
            message = "";
        }
        String marker2 = "0";
        if (Integer.parseInt("0") == 0) {
            message = TextHelper.decodeString(message, 40);
            marker2 = "0";
            logCounter = 2;
        }
        if (logCounter != 0) {
            Log.w(tag, message, error);
            marker2 = "0";
        }
        ServiceClient<T> client;
        if (Integer.parseInt(marker2) != 0) {
            what = 0;
            client = null;
        } else {
            client = this;
        }
        // Posts code 1 with resultCode 8 and no binder; its BinderConnectHandler sets state 1 and
        // passes Status2(8, null) to failedCallbacks and recordFailure. client is this, since
        // marker2 is "0".
        client.postBinderResult(what, null, null, requestSequence.get());
    }

    /**
     * Fixed true in the base class.
     */
    public boolean requiresPlayServices() {
        return true;
    }

    /**
     * Returns ErrorChecker.CLIENT_VERSION unless overridden.
     */
    public int getMinVersion() {
        return ErrorChecker.CLIENT_VERSION;
    }

    /**
     * True only in states 2 and 3; state 4 returns false. ClientHandler uses it to decide whether
     * codes 1, 5 and 7 are still wanted.
     */
    public boolean isConnectingOrConnected() {
        synchronized (lock) {
            int current = state;
            return current == 2 || current == 3;
        }
    }

    /**
     * Null until reportBinderAndBundle has stored a BundleResult; then that result's features
     * array.
     */
    public final PageRecord[] getAvailableFeatures() {
        PageRecord[] features = null;
        try {
            BundleResult info = connectionInfo;
            if (info == null) {
                return null;
            }
            features = info.features;
        } catch (StateException e) {}
        return features;
    }

    /**
     * Package of the bound target while in state 4; in any other state, or with no target, throws
     * a RuntimeException.
     */
    public String getEndpointPackageName() {
        if (isConnected()) {
            ComponentKey target = serviceTarget;
            if (target != null) {
                return target.getPackageName();
            }
        }
        int key;
        throw new RuntimeException(TextHelper.decodeString((key = TextHelper.randomOffset()) * 4 % key != 0 ? TextHelper.decodeString("", 13)
                : "", -15));
    }

    /**
     * Not supported here; always throws UnsupportedOperationException.
     */
    public Intent getSettingsIntent() {
        int key;
        throw new UnsupportedOperationException(StringDecoder.decode(615,
                (key = StringDecoder.nextKey()) * 3 % key == 0 ? "" : StringDecoder.decode(65, "")));
    }

    /**
     * When true, getRemoteService attaches an account, or a default one, and the accessor's
     * binder.
     */
    public boolean requiresSignIn() {
        return false;
    }

    /**
     * Binder of the current broker, or null before onServiceConnected or after a disconnect; read
     * under serviceLock.
     */
    public IBinder getServiceBrokerBinder() {
        synchronized (serviceLock) {
            IInterface broker = this.serviceInterface;
            if (broker == null) {
                return null;
            }
            return broker.asBinder();
        }
    }

    /**
     * Runs the callback at once on the caller's thread; the connection is not touched.
     */
    public void signOut(Callback callback) {
        try {
            callback.run();
        } catch (StateException e) {}
    }

    /**
     * Remote target descriptor used by setState when the local path is not taken, and part of the
     * code-10 error message.
     */
    protected abstract String getServiceDescriptor();

    /**
     * Bundle passed to onConnected when the connection reaches state 4; null by default.
     */
    public Bundle getExtras() {
        return null;
    }

    /**
     * Throws IllegalStateException unless state is 4.
     */
    public final void checkConnected() {
        if (!isConnected()) {
            int key;
            throw new IllegalStateException(TextHelper.decodeString((key = TextHelper.randomOffset()) * 5 % key == 0
                    ? ""
                    : StringDecoder.decode(101, ""), 3));
        }
    }

    /**
     * When true, a failed status may start a local attempt, and code-4 messages are handled even
     * outside states 2 and 3; false by default.
     */
    protected boolean allowsRetry() {
        return false;
    }

    /**
     * Callback handed to the broker; it forwards one reply to its owner as a code-1 message
     * stamped with connectionId, then forgets the owner so a second reply fails its null check.
     */
    public static final class ServiceCallbackImpl extends ServiceCallback.Stub {
        /**
         * Cleared after the first reportBinder, which makes the callback single-use.
         */
        private ServiceClient owner;
        private final int connectionId;

        public ServiceCallbackImpl(ServiceClient owner, int connectionId) {
            this.owner = owner;
            this.connectionId = connectionId;
        }

        /**
         * Logs at wtf level with a fresh Exception for a stack trace and otherwise drops the
         * result; no message is posted.
         */
        @Override
        public final void reportBundle(int resultCode, Bundle extras) {
            int parsed = Integer.parseInt("0");
            int value = 1;
            int tagKey;
            int seed;
            if (parsed != 0) {
                tagKey = 1;
                seed = 1;
            } else {
                tagKey = 51;
                seed = StringDecoder.nextKey();
            }
            int multiplier = 5;
            String tag = StringDecoder.decode(tagKey,
                    seed * 5 % seed == 0 ? "" : StringDecoder.decode(44, ""));
            int counter;
            int messageKey;
            if (Integer.parseInt("0") != 0) {
                counter = 4;
                messageKey = 1;
            } else {
                messageKey = 609;
                counter = 2;
            }
            int divisor;
            if (counter != 0) {
                value = StringDecoder.nextKey();
                divisor = value;
            } else {
                divisor = 1;
                multiplier = 1;
            }
            Log.wtf(tag,
                    StringDecoder.decode(messageKey,
                    value * multiplier % divisor != 0
                    ? TextHelper.decodeString("",
                    85) : ""),
                    new Exception());
        }

        /**
         * Stores the BundleResult on the owner, then forwards its extras through reportBinder;
         * both owner and info must be non-null.
         */
        @Override
        public final void reportBinderAndBundle(int resultCode, IBinder binder, BundleResult info) {
            ServiceClient client = owner;
            String marker = "0";
            int parsed = Integer.parseInt("0");
            int counter = 5;
            int value = 1;
            int key;
            if (parsed != 0) {
                key = 1;
            } else {
                counter = 10;
                key = 5;
            }
            int multiplier;
            int divisor;
            if (counter != 0) {
                value = StringDecoder.nextKey();
                multiplier = 3;
                divisor = value;
            } else {
                multiplier = 1;
                divisor = 1;
            }
            String message = StringDecoder.decode(key,
                    value * multiplier % divisor != 0 ? StringDecoder.decode(21, "")
                    : "");
            int counter2;
            String marker2;
            if (Integer.parseInt("0") != 0) {
                counter2 = 15;
                marker2 = "0";
            } else {
                // A non-null owner means the callback is still unused; a null info fails here
                // before anything is stored.
                Preconditions.checkNotNull(client, message);
                Preconditions.checkNotNull(info);
                counter2 = 14;
                marker2 = "0";
            }
            ServiceCallbackImpl self = null;
            ServiceClient target;
            if (counter2 != 0) {
                target = owner;
            } else {
                marker = marker2;
                target = null;
            }
            if (Integer.parseInt(marker) == 0) {
                // counter2 is 14 and marker "0", so target is the owner and the info is stored
                // before the binder is forwarded; getAvailableFeatures sees it even if the handler
                // later drops the code-1 message.
                ServiceClient.applyConnectionInfo(target, info);
                self = this;
            }
            self.reportBinder(resultCode, binder, info.extras);
        }

        /**
         * Posts the broker's reply to the owner's handler as code 1 with connectionId, then clears
         * the owner.
         */
        @Override
        public final void reportBinder(int resultCode, IBinder binder, Bundle extras) {
            ServiceClient client = owner;
            String marker = "0";
            int parsed = Integer.parseInt("0");
            int value = 1;
            int multiplier;
            int divisor;
            if (parsed != 0) {
                multiplier = 1;
                divisor = 1;
            } else {
                value = TextHelper.randomOffset();
                multiplier = 4;
                divisor = value;
            }
            String message;
            if (value * multiplier % divisor != 0) {
                message = StringDecoder.decode(23, "");
            } else {
                message = "";
            }
            int counter;
            String marker2;
            if (Integer.parseInt("0") != 0) {
                counter = 13;
                marker2 = "0";
            } else {
                message = TextHelper.decodeString(message, 137);
                counter = 8;
                marker2 = "0";
            }
            ServiceCallbackImpl self;
            if (counter != 0) {
                // A second call, after owner was cleared, fails this null check and posts nothing.
                Preconditions.checkNotNull(client, message);
                self = this;
            } else {
                marker = marker2;
                self = null;
            }
            if (Integer.parseInt(marker) == 0) {
                // connectionId, captured when getRemoteService sent the request, is used instead
                // of the current sequence, so a reply to an abandoned request is dropped.
                self.owner.postBinderResult(resultCode, binder, extras, connectionId);
            }
            // Dropping the owner makes any later call on this callback fail its null check.
            owner = null;
        }
    }

    /**
     * Holder delivered on the handler thread for codes 1 and 7: its Boolean listener only marks
     * presence, and the error code chooses between tryResolve, a failure report and a thrown
     * error.
     */
    private abstract class ConnectionResultHandler extends ListenerHolder {
        private final int errorCode;
        private final Bundle resultExtras;

        protected ConnectionResultHandler(int errorCode, Bundle resultExtras) {
            // Boolean.TRUE serves as the listener; once disconnect clears it, delivery becomes
            // onUnavailable.
            super(Boolean.TRUE);
            this.errorCode = errorCode;
            this.resultExtras = resultExtras;
        }

        /**
         * Runs through deliver; each failing branch sets state 1 through applyState, which
         * unbinds, before reporting.
         */
        @Override
        protected final void notifyListener(Object value) {
            try {
                Boolean result = (Boolean) value;
                PendingIntent intent = null;
                int seed = 1;
                // A null flag ends the attempt with state 1 and no report.
                if (result == null) {
                    ServiceClient.applyState(ServiceClient.this, 1, null);
                    return;
                }
                // Code 0 goes to tryResolve, 10 sets state 1 and throws, and any other code is
                // reported with an optional PendingIntent.
                int code = this.errorCode;
                if (code != 0) {
                    if (code == 10) {
                        ServiceClient.applyState(ServiceClient.this, 1, null);
                        int key;
                        // The IllegalStateException is formatted with the holder's class name,
                        // getServiceDescriptor and getLogTag; deliver calls onUnavailable and
                        // rethrows it.
                        throw new IllegalStateException(String.format(StringDecoder.decode(161,
                                (key = StringDecoder.nextKey()) * 3 % key != 0 ? TextHelper.decodeString("", 73)
                                : ""),
                                getClass().getSimpleName(), ServiceClient.this.getServiceDescriptor(), ServiceClient.this.getLogTag()));
                    }
                    // Other nonzero codes set state 1 first, then report the status.
                    ServiceClient<T> client = ServiceClient.this;
                    if (Integer.parseInt("0") == 0) {
                        ServiceClient.applyState(client, 1, null);
                    }
                    Bundle extras = this.resultExtras;
                    if (extras != null) {
                        int parsed = Integer.parseInt("0");
                        int multiplier = 4;
                        int key;
                        int counter;
                        if (parsed != 0) {
                            key = 1;
                            counter = 4;
                        } else {
                            key = 52;
                            counter = 12;
                        }
                        int divisor;
                        if (counter != 0) {
                            seed = StringDecoder.nextKey();
                            divisor = seed;
                        } else {
                            multiplier = 1;
                            divisor = 1;
                        }
                        // A PendingIntent is read from the extras under a fixed key; with no
                        // extras or no entry it stays null.
                        intent = (PendingIntent) extras.getParcelable(StringDecoder.decode(key,
                                seed * multiplier % divisor == 0 ? ""
                                : TextHelper.decodeString("", 113)));
                    }
                    // Example: code 16 with null extras becomes Status2(16, null).
                    onResult(new Status2(this.errorCode, intent));
                } else if (!tryResolve()) {
                    // Code 0 that tryResolve refused, such as a wrong descriptor, no service, or a
                    // state other than 2 or 3, sets state 1 and reports Status2 8 with no intent.
                    ServiceClient<T> client = ServiceClient.this;
                    if (Integer.parseInt("0") == 0) {
                        ServiceClient.applyState(client, 1, null);
                    }
                    onResult(new Status2(8, null));
                }
            } catch (StateException e) {}
        }

        /**
         * Nothing extra to release when the holder is unavailable.
         */
        @Override
        protected final void onUnavailable() {}

        /**
         * Receives the failure status; each subclass routes it to its own callbacks.
         */
        protected abstract void onResult(Status2 result);

        /**
         * Handles code 0; true means the holder finished successfully.
         */
        protected abstract boolean tryResolve();
    }

    /**
     * Code-1 holder for the broker's reply: checks the returned binder, builds the service and
     * moves the state to 4.
     */
    protected final class BinderConnectHandler extends ConnectionResultHandler {
        private final IBinder binder;

        public BinderConnectHandler(int errorCode, IBinder binder, Bundle extras) {
            super(errorCode, extras);
            this.binder = binder;
        }

        /**
         * Failures from a reply go to failedCallbacks when set and are recorded in every case.
         */
        @Override
        protected final void onResult(Status2 result) {
            if (ServiceClient.this.failedCallbacks != null) {
                ServiceClient.this.failedCallbacks.onFailure(result);
            }
            ServiceClient.this.recordFailure(result);
        }

        /**
         * Accepts the binder only when its interface descriptor equals getLogTag, the service is
         * built, and the state is still 2 or 3.
         */
        @Override
        protected final boolean tryResolve() {
            int factor = 2;
            int stage = 7;
            int multiplier = 4;
            int seed = 1;
            String interfaceDescriptor;
            try {
                // A RemoteException while reading the descriptor logs a warning and returns false,
                // so notifyListener reports Status2 8.
                interfaceDescriptor = binder.getInterfaceDescriptor();
            } catch (RemoteException e) {
                int key = TextHelper.randomOffset();
                String tag;
                if (key * 5 % key == 0) {
                    tag = "";
                } else {
                    tag = TextHelper.decodeString("", 62);
                }
                if (Integer.parseInt("0") == 0) {
                    tag = TextHelper.decodeString(tag, 3);
                    stage = 3;
                }
                int divisor;
                if (stage != 0) {
                    seed = TextHelper.randomOffset();
                    divisor = seed;
                } else {
                    divisor = 1;
                    multiplier = 1;
                }
                String message;
                if (seed * multiplier % divisor == 0) {
                    message = "";
                } else {
                    message = StringDecoder.decode(2, "");
                }
                Log.w(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 989) : message);
                return false;
            }
            boolean matches = ServiceClient.this.getLogTag().equals(interfaceDescriptor);
            int counter = 11;
            StringBuilder builder = null;
            Bundle extras = null;
            // On a mismatch, the expected and actual descriptors are logged at error level, with
            // the builder sized to 34 plus both lengths, and false is returned.
            if (!matches) {
                int key = TextHelper.randomOffset();
                String tag;
                if (key * 4 % key != 0) {
                    tag = TextHelper.decodeString("", 96);
                } else {
                    tag = "";
                }
                int parsed = Integer.parseInt("0");
                int counter2 = 10;
                String marker = "0";
                int counter3;
                String marker2;
                if (parsed != 0) {
                    marker2 = "0";
                    counter3 = 6;
                } else {
                    tag = TextHelper.decodeString(tag, 5);
                    counter3 = 10;
                    marker2 = "0";
                }
                String expected;
                int counter4;
                if (counter3 != 0) {
                    expected = ServiceClient.this.getLogTag();
                    marker2 = "0";
                    counter4 = 0;
                } else {
                    counter4 = counter3 + 6;
                    expected = null;
                }
                int capacity;
                String expectedText;
                if (Integer.parseInt(marker2) != 0) {
                    counter4 += 6;
                    capacity = 0;
                    expected = null;
                    expectedText = null;
                } else {
                    capacity = 34;
                    expectedText = String.valueOf(expected);
                    counter4 += 11;
                    marker2 = "0";
                }
                int total;
                String actualText;
                if (counter4 != 0) {
                    total = capacity + expectedText.length();
                    actualText = String.valueOf(interfaceDescriptor);
                    counter4 = 0;
                    marker2 = "0";
                } else {
                    counter4 += 14;
                    actualText = null;
                    total = 1;
                }
                if (Integer.parseInt(marker2) != 0) {
                    counter4 += 15;
                } else {
                    int size = total + actualText.length();
                    builder = new StringBuilder(size);
                    counter4 += 7;
                }
                int value;
                if (counter4 != 0) {
                    value = TextHelper.randomOffset();
                } else {
                    factor = 1;
                    value = 1;
                }
                String prefix;
                if (value * factor % value != 0) {
                    prefix = StringDecoder.decode(92, "");
                } else {
                    prefix = "";
                }
                if (Integer.parseInt("0") != 0) {
                    marker = "0";
                } else {
                    prefix = TextHelper.decodeString(prefix, 84);
                    stage = 5;
                }
                if (stage != 0) {
                    builder.append(prefix);
                    builder.append(expected);
                    marker = "0";
                }
                int divisor;
                if (Integer.parseInt(marker) != 0) {
                    divisor = 1;
                    multiplier = 1;
                } else {
                    seed = TextHelper.randomOffset();
                    divisor = seed;
                }
                String separator;
                if (seed * multiplier % divisor != 0) {
                    separator = StringDecoder.decode(97, "");
                } else {
                    separator = "";
                }
                if (Integer.parseInt("0") != 0) {
                    counter2 = 5;
                } else {
                    separator = TextHelper.decodeString(separator, 224);
                }
                if (counter2 != 0) {
                    builder.append(separator);
                    builder.append(interfaceDescriptor);
                }
                Log.e(tag, builder.toString());
                return false;
            }
            // The subclass builds the interface; two compare-and-set attempts are needed because a
            // connection may start from state 2 or 3.
            T service = ServiceClient.this.createServiceInterface(binder);
            // Short-circuit: a null service skips both, and the 3-to-4 attempt runs only if the
            // 2-to-4 one failed. Reaching 4 records the connect time through onConnectedLocked.
            if (service != null && (ServiceClient.applyStateIfEqual(ServiceClient.this, 2, 4, service) || ServiceClient.applyStateIfEqual(ServiceClient.this, 3, 4, service))) {
                ServiceClient<T> client = ServiceClient.this;
                if (Integer.parseInt("0") == 0) {
                    // Clears any status a previous code-4 message stored.
                    ServiceClient.setConnectionResult(client, null);
                    counter = 8;
                }
                if (counter != 0) {
                    // counter is 8, so getExtras is read and passed to onConnected when
                    // connectedCallbacks is set.
                    extras = ServiceClient.this.getExtras();
                }
                if (ServiceClient.this.connectedCallbacks != null) {
                    ServiceClient.this.connectedCallbacks.onConnected(extras);
                }
                return true;
            }
            // Any other outcome, including a state that has moved on, returns false, and
            // notifyListener then sets state 1.
            return false;
        }
    }

    /**
     * Code-7 holder for statuses from sendStatus: 0 after a new binding, 16 after a failed bind.
     */
    protected final class ErrorResultHandler extends ConnectionResultHandler {
        public ErrorResultHandler(int errorCode, Bundle extras) {
            super(errorCode, null);
        }

        /**
         * With retries allowed and a local service available, a state message is posted instead of
         * reporting; state is already 1, so it is code 4, whose handler sets state 3 and binds
         * locally. Otherwise the listener and recordFailure get the status.
         */
        @Override
        protected final void onResult(Status2 result) {
            if (ServiceClient.this.allowsRetry() && ServiceClient.this.canConnectLocally()) {
                ServiceClient.postStateMessage(ServiceClient.this, 16);
                return;
            }
            ServiceClient<T> client = ServiceClient.this;
            if (Integer.parseInt("0") == 0) {
                client.connectionFailedListener.onConnectionFailed(result);
            }
            ServiceClient.this.recordFailure(result);
        }

        /**
         * Code 0, sent once a binding yields a broker: the listener is told with Status2.UNKNOWN
         * and the holder counts as resolved.
         */
        @Override
        protected final boolean tryResolve() {
            try {
                ServiceClient.this.connectionFailedListener.onConnectionFailed(Status2.UNKNOWN);
                return true;
            } catch (StateException e) {
                return false;
            }
        }
    }

    /**
     * Listener that continues a connection: a success status leads to getRemoteService with no
     * account accessor and the subclass's scopes, any other goes to failedCallbacks when set.
     */
    public class DefaultFailedListener implements OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(Status2 result) {
            if (result.isSuccess()) {
                ServiceClient<T> client = ServiceClient.this;
                client.getRemoteService(null, client.getScopes());
                return;
            }
            if (ServiceClient.this.failedCallbacks != null) {
                ServiceClient.this.failedCallbacks.onFailure(result);
            }
        }
    }

    /**
     * Wraps one listener for a single delivery on the handler thread; unregister then takes it out
     * of pendingListeners.
     */
    protected abstract class ListenerHolder<TListener> {
        /**
         * Set to null by clearListener, after which delivery calls onUnavailable instead.
         */
        private TListener listener;
        /**
         * Set after the first delivery, marking a holder already delivered.
         */
        private boolean registered;

        public ListenerHolder(TListener listener) {
            this.listener = listener;
            registered = false;
        }

        /**
         * Synchronized on the holder, the same monitor deliver reads the listener under.
         */
        public final void clearListener() {
            synchronized (this) {
                listener = null;
                return;
            }
        }

        /**
         * Clears the listener and removes the holder from pendingListeners under the list's lock;
         * a second call finds nothing to remove.
         */
        public final void unregister() {
            clearListener();
            synchronized (ServiceClient.this.pendingListeners) {
                ServiceClient.this.pendingListeners.remove(this);
                return;
            }
        }

        protected abstract void notifyListener(TListener listener);

        protected abstract void onUnavailable();

        /**
         * Reads the listener under the holder's lock but calls notifyListener outside it, so a
         * long callback does not block clearListener.
         */
        public final void deliver() {
            Object current;
            synchronized (this) {
                current = listener;
                if (registered) {
                    // A holder is delivered only once; a repeat delivery is logged.
                    int value;
                    int divisor;
                    int multiplier;
                    if (Integer.parseInt("0") != 0) {
                        value = 1;
                        divisor = 1;
                        multiplier = 1;
                    } else {
                        value = StringDecoder.nextKey();
                        divisor = value;
                        multiplier = 3;
                    }
                    String tag = StringDecoder.decode(multiplier, value * 3 % divisor == 0 ? "" : StringDecoder.decode(34, ""));
                    int parsed = Integer.parseInt("0");
                    StringBuilder builder = null;
                    int counter;
                    String marker;
                    String selfText;
                    if (parsed != 0) {
                        counter = 15;
                        marker = "0";
                        selfText = null;
                    } else {
                        selfText = String.valueOf(this);
                        counter = 11;
                        marker = "0";
                    }
                    int counter2 = 0;
                    int capacity;
                    String text;
                    if (counter != 0) {
                        text = String.valueOf(selfText);
                        capacity = 47;
                        marker = "0";
                    } else {
                        counter += 14;
                        capacity = 0;
                        counter2 = counter;
                        text = null;
                    }
                    if (Integer.parseInt(marker) != 0) {
                        counter2 += 7;
                    } else {
                        int size = capacity + text.length();
                        builder = new StringBuilder(size);
                        counter2 += 10;
                        marker = "0";
                    }
                    int suffixKey = -40;
                    int prefixKey;
                    if (counter2 != 0) {
                        marker = "0";
                        prefixKey = -40;
                    } else {
                        prefixKey = 1;
                    }
                    int value2;
                    int divisor2;
                    int multiplier2;
                    if (Integer.parseInt(marker) != 0) {
                        value2 = 1;
                        divisor2 = 1;
                        multiplier2 = 1;
                    } else {
                        value2 = StringDecoder.nextKey();
                        multiplier2 = 2;
                        divisor2 = value2;
                    }
                    String prefix = StringDecoder.decode(prefixKey,
                            value2 * multiplier2 % divisor2 != 0 ? StringDecoder.decode(83, "") : "");
                    String marker2 = "0";
                    int counter3;
                    if (Integer.parseInt("0") != 0) {
                        counter3 = 13;
                    } else {
                        builder.append(prefix);
                        builder.append(selfText);
                        counter3 = 6;
                        marker2 = "0";
                    }
                    if (counter3 != 0) {
                        marker2 = "0";
                    } else {
                        suffixKey = 1;
                    }
                    int value3;
                    int divisor3;
                    int multiplier3;
                    if (Integer.parseInt(marker2) != 0) {
                        value3 = 1;
                        divisor3 = 1;
                        multiplier3 = 1;
                    } else {
                        value3 = StringDecoder.nextKey();
                        multiplier3 = 5;
                        divisor3 = value3;
                    }
                    // The warning names the holder by its string form, with prefix and suffix
                    // around it in a builder sized to 47 plus that length.
                    Log.w(tag,
                            builder.append(StringDecoder.decode(suffixKey,
                            value3 * multiplier3 % divisor3 == 0 ? ""
                            : StringDecoder.decode(76, ""))).toString());
                }
            }
            // A cleared listener gets onUnavailable instead of notifyListener.
            if (current != null) {
                try {
                    notifyListener((TListener) current);
                } catch (RuntimeException e) {
                    // A RuntimeException from the callback, such as the code-10
                    // IllegalStateException, still triggers onUnavailable and is rethrown, which
                    // skips the flag and unregister below.
                    onUnavailable();
                    throw e;
                }
            } else {
                onUnavailable();
            }
            // Marks delivery done so a repeat call is logged above, then drops the holder from
            // pendingListeners.
            synchronized (this) {
                registered = true;
            }
            unregister();
        }
    }

    /**
     * Runs on the client's looper and turns each message code into state changes and callbacks;
     * codes 1, 2 and 7 carry a ListenerHolder in obj.
     */
    final class ClientHandler extends HandlerBase {
        public ClientHandler(Looper looper) {
            super(looper);
        }

        /**
         * Releases a holder without delivering it: onUnavailable, then unregister.
         */
        private void dispatchListenerFailure(Message message) {
            Object payload = message.obj;
            int parsed = Integer.parseInt("0");
            ListenerHolder holder = null;
            if (parsed == 0) {
                holder = (ListenerHolder) payload;
            }
            holder.onUnavailable();
            holder.unregister();
        }

        /**
         * True for codes 1, 2 and 7, the ones whose obj is a ListenerHolder.
         */
        private static boolean isConnectionMessage(Message message) {
            int what;
            try {
                what = message.what;
            } catch (StateException e) {
                return false;
            }
            return what == 2 || what == 1 || what == 7;
        }

        @Override
        public final void handleMessage(Message message) {
            // Messages from an older connection attempt are dropped.
            if (ServiceClient.this.requestSequence.get() != message.arg1) {
                // A stale holder still gets onUnavailable and is unregistered; example: after
                // disconnect moves the sequence from 3 to 4, a code-1 reply with arg1 3 lands
                // here.
                if (isConnectionMessage(message)) {
                    dispatchListenerFailure(message);
                }
                return;
            }
            int what = message.what;
            int shift = 5;
            int value = 1;
            // && binds tighter than ||: the message is processed in states 2 and 3, or when its
            // code is not 1, 5 or 7 and is not 4 with retries off; anything else goes to
            // dispatchListenerFailure at the end. Codes 2, 3 and 6 thus pass whenever the sequence
            // matched.
            if (what != 1 && what != 7 && (what != 4 || ServiceClient.this.allowsRetry()) && message.what != 5 || ServiceClient.this.isConnectingOrConnected()) {
                int currentWhat = message.what;
                int counter = 8;
                int stage = 3;
                ServiceClient client = null;
                StringBuilder builder = null;
                // Code 4, a bind failure: stores Status2(arg2), then tries the local service once
                // before telling the listener.
                if (currentWhat == 4) {
                    ServiceClient.setConnectionResult(ServiceClient.this, Integer.parseInt("0") != 0 ? null : new Status2(message.arg2));
                    // The local path runs only if no local attempt has yet sent a state message;
                    // setting state 3 rebinds to the local action.
                    if (ServiceClient.this.canConnectLocally() && !ServiceClient.this.connectionRetrying) {
                        ServiceClient.applyState(ServiceClient.this, 3, null);
                        return;
                    }
                    Status2 result;
                    // The status was just stored, so this reports Status2(arg2), for example
                    // Status2(16) from sendStateMessage.
                    if (ServiceClient.this.connectionResult != null) {
                        result = ServiceClient.this.connectionResult;
                    } else {
                        result = new Status2(8);
                    }
                    if (Integer.parseInt("0") == 0) {
                        ServiceClient.this.connectionFailedListener.onConnectionFailed(result);
                    }
                    ServiceClient.this.recordFailure(result);
                    return;
                }
                // Code 5, a failure while in state 3: no further local try; the status stored by
                // an earlier code-4 message is reported, else Status2 8.
                if (currentWhat == 5) {
                    Status2 result;
                    if (ServiceClient.this.connectionResult != null) {
                        result = ServiceClient.this.connectionResult;
                    } else {
                        result = new Status2(8);
                    }
                    if (Integer.parseInt("0") == 0) {
                        ServiceClient.this.connectionFailedListener.onConnectionFailed(result);
                    }
                    ServiceClient.this.recordFailure(result);
                    return;
                }
                // Code 3 reports Status2(arg2) with a PendingIntent when obj holds one; any other
                // obj gives a null intent.
                if (currentWhat == 3) {
                    Object payload = message.obj;
                    PendingIntent intent = payload instanceof PendingIntent ? (PendingIntent) payload : null;
                    Status2 result = new Status2(message.arg2, intent);
                    int counter2;
                    if (Integer.parseInt("0") != 0) {
                        counter2 = 14;
                        result = null;
                    } else {
                        client = ServiceClient.this;
                        counter2 = 13;
                    }
                    if (counter2 != 0) {
                        client.connectionFailedListener.onConnectionFailed(result);
                    }
                    ServiceClient.this.recordFailure(result);
                    return;
                }
                // Code 6, a disconnect: state 5, onDisconnected with the cause in arg2, the cause
                // recorded, then back to 1 only if still 5.
                if (currentWhat == 6) {
                    ServiceClient<T> current = ServiceClient.this;
                    if (Integer.parseInt("0") == 0) {
                        ServiceClient.applyState(current, 5, null);
                    }
                    if (ServiceClient.this.connectedCallbacks != null) {
                        ServiceClient.this.connectedCallbacks.onDisconnected(message.arg2);
                    }
                    ServiceClient<T> target = ServiceClient.this;
                    if (Integer.parseInt("0") != 0) {
                        counter = 6;
                    } else {
                        target.recordError(message.arg2);
                    }
                    ServiceClient owner;
                    if (counter != 0) {
                        owner = ServiceClient.this;
                    } else {
                        shift = 1;
                        owner = null;
                    }
                    // counter is 8 and shift 5, so this moves 5 to 1; if onDisconnected already
                    // changed the state, for instance by calling connect to move it to 2, the
                    // state is left alone.
                    ServiceClient.applyStateIfEqual(owner, shift, 1, null);
                    return;
                }
                // Code 2 is delivered only in state 4; otherwise its holder is released.
                if (currentWhat == 2 && !ServiceClient.this.isConnected()) {
                    dispatchListenerFailure(message);
                    return;
                }
                // Codes 1 and 7, and 2 while connected, deliver their holder here.
                if (isConnectionMessage(message)) {
                    ((ListenerHolder) message.obj).deliver();
                    return;
                }
                // Any other code is unexpected and logged at wtf level with its number and a stack
                // trace, in a builder sized to 45.
                int key = TextHelper.randomOffset();
                String tag;
                if (key * 5 % key != 0) {
                    tag = TextHelper.decodeString("", 89);
                } else {
                    tag = "";
                }
                String marker;
                if (Integer.parseInt("0") != 0) {
                    marker = "0";
                } else {
                    tag = TextHelper.decodeString(tag, 285);
                    marker = "0";
                    counter = 9;
                }
                int unexpectedWhat;
                if (counter != 0) {
                    unexpectedWhat = message.what;
                    counter = 0;
                    marker = "0";
                } else {
                    counter += 10;
                    unexpectedWhat = 1;
                }
                int counter2;
                if (Integer.parseInt(marker) != 0) {
                    counter2 = counter + 9;
                } else {
                    builder = new StringBuilder(45);
                    counter2 = counter + 4;
                }
                int divisor;
                if (counter2 != 0) {
                    value = TextHelper.randomOffset();
                    divisor = value;
                } else {
                    divisor = 1;
                    shift = 1;
                }
                String prefix;
                if (value * shift % divisor == 0) {
                    prefix = "";
                } else {
                    prefix = StringDecoder.decode(68, "");
                }
                if (Integer.parseInt("0") != 0) {
                    stage = 15;
                } else {
                    prefix = TextHelper.decodeString(prefix, 3);
                }
                if (stage != 0) {
                    builder.append(prefix);
                    builder.append(unexpectedWhat);
                }
                Log.wtf(tag, builder.toString(), new Exception());
                return;
            }
            // Messages rejected by the test above are released without delivery.
            dispatchListenerFailure(message);
        }
    }

    /**
     * Run by signOut on the caller's thread.
     */
    public interface Callback {
        void run();
    }

    /**
     * Told about connection failures and, from ErrorResultHandler, about a fresh binding through
     * Status2.UNKNOWN.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(Status2 result);
    }

    /**
     * Receives failures from broker replies and from DefaultFailedListener.
     */
    public interface ResultCallback {
        void onFailure(Status2 result);
    }

    /**
     * onConnected fires on reaching state 4 with getExtras; onDisconnected fires with the cause of
     * a code-6 message.
     */
    public interface ConnectedCallbacks {
        void onDisconnected(int cause);

        void onConnected(Bundle extras);
    }

    /**
     * ServiceConnection for one bind; requestId is the sequence at bind time, so its messages are
     * dropped once the client rebinds or disconnects.
     */
    public final class ServiceConnectionImpl implements ServiceConnection {
        private final int requestId;

        public ServiceConnectionImpl(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            ServiceClient<T> client = ServiceClient.this;
            // A null binder counts as a bind failure: a code-4 or code-5 message with arg2 16.
            if (binder == null) {
                ServiceClient.postStateMessage(client, 16);
                return;
            }
            // Published under serviceLock, which getRemoteService holds while it uses the broker.
            synchronized (client.serviceLock) {
                ServiceClient<T> owner = ServiceClient.this;
                int key = StringDecoder.nextKey();
                // A same-process binder returns its local object; when that is a ServiceRequester
                // it is used directly, otherwise the binder is wrapped in a ServiceProxy.
                IInterface local = binder.queryLocalInterface(StringDecoder.decode(-16,
                        key * 2 % key != 0 ? StringDecoder.decode(65, "")
                        : ""));
                ServiceClient.setServiceInterface(owner, local != null && local instanceof ServiceRequester ? (ServiceRequester) local : new ServiceProxy(binder));
            }
            // Status 0 with this connection's requestId; ErrorResultHandler.tryResolve then passes
            // Status2.UNKNOWN to the listener.
            ServiceClient.this.sendStatus(0, null, requestId);
        }

        /**
         * The service process went away: the broker is dropped at once and a code-6 message with
         * cause 1 is posted for this connection's requestId.
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            ServiceConnectionImpl self;
            synchronized (ServiceClient.this.serviceLock) {
                ServiceClient<T> owner = ServiceClient.this;
                self = null;
                ServiceClient.setServiceInterface(owner, null);
            }
            ServiceClient<T> client = ServiceClient.this;
            int counter;
            Handler handler;
            ServiceClient target;
            if (Integer.parseInt("0") != 0) {
                counter = 11;
                handler = null;
                target = null;
            } else {
                handler = client.handler;
                target = ServiceClient.this;
                counter = 13;
            }
            int what;
            Handler messageHandler;
            if (counter != 0) {
                messageHandler = target.handler;
                what = 6;
                self = this;
            } else {
                what = 0;
                messageHandler = null;
            }
            // counter is 13, so self is this connection and arg1 its requestId; a stale
            // connection's notice is therefore dropped by ClientHandler.
            handler.sendMessage(messageHandler.obtainMessage(what, self.requestId, 1));
        }
    }
}
