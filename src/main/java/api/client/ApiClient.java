/*
 * Defines the abstract connection handle for a group of APIs and the Builder that assembles one.
 * Callers register APIs, connection callbacks and failure listeners on the Builder. build() then
 * checks the API set and derives ClientSettings. It asks each API's client builder for a client
 * wired to a per-API ConnectionForwarder, and hands everything to ApiClientImpl. Every built
 * client is recorded in a static weak set, and it is also handed to AutoManageHelper when a
 * non-negative client id is set. Connection outcomes reach callers through the nested
 * ConnectionCallbacks and ConnectionFailedListener interfaces.
 */
package api.client;

import com.google.android.gms.common.api.Result;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.account.rpc.ClientSettings;
import app.account.rpc.Preconditions;
import app.auth.SignIn;
import app.auth.SignInOptions;
import app.signin.SignInApi;
import app.availability.PlayServicesErrorHelper;
import app.availability.Status2;
import app.location.TextHelper;
import app.signin.ConnectionForwarder;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import strings.StringDecoder;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.AutoManageHelper;
import com.google.android.gms.common.api.internal.ApiClientImpl;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

/**
 * Subclasses must supply connect, disconnect, dump, isConnected and listener registration;
 * reconnect, execute and getLooper have base bodies that only throw UnsupportedOperationException.
 */
public abstract class ApiClient {
    // Every built client, held weakly.
    @GuardedBy("sAllClients")
    private static Set<ApiClient> allClients;

    static {
        try {
            // newSetFromMap over a WeakHashMap gives a Set whose elements are held as weak keys;
            // the set itself is not synchronized, hence the synchronized block in build().
            allClients = Collections.newSetFromMap(new WeakHashMap());
        } catch (ApiClientException e) {
        }
    }

    public abstract void connect();

    public void reconnect(int n) {
        try {
            throw new UnsupportedOperationException();
        } catch (ApiClientException e) {
        }
    }

    public abstract void disconnect();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /**
     * A is the client type of an API and T a call producing some Result against that client; T is
     * both the argument and the declared return type.
     */
    public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiCall<? extends Result, A>> T execute(T t) {
        try {
            throw new UnsupportedOperationException();
        } catch (ApiClientException e) {
            return null;
        }
    }

    public Looper getLooper() {
        try {
            throw new UnsupportedOperationException();
        } catch (ApiClientException e) {
            return null;
        }
    }

    public abstract boolean isConnected();

    public abstract void registerConnectionFailedListener(ConnectionFailedListener listener);

    public abstract void unregisterConnectionFailedListener(ConnectionFailedListener listener);

    /**
     * Collects APIs, listeners and client settings; build() reads them and passes the callback
     * lists and option maps straight into ApiClientImpl.
     */
    public static final class Builder {
        private Account account;
        /**
         * Passed into ClientSettings; in build() an API counts as optional when
         * ClientSettings.getApiOptions() holds an entry for it.
         */
        private final Map<Api<?>, ClientSettings.ApiOptions> apiOptionsMap = new androidx.collection.ArrayMap();
        private boolean autoManageEnabled = false;
        private Api.ClientBuilder<? extends SignInApi, SignInOptions> clientBuilder;
        private int clientId;
        private final ArrayList<ConnectionCallbacks> connectionCallbacks;
        private final ArrayList<ConnectionFailedListener> connectionFailedListeners;
        private final Context context;
        private PlayServicesErrorHelper errorHelper;
        private LifecycleActivity lifecycle;
        private ConnectionFailedListener failedListener;
        private Looper looper;
        /**
         * scopes and impliedScopes both receive each added API's implied scopes; build() requires
         * them to be equal when an API needing an availability check is present.
         */
        private final Set<Scope> scopes = new HashSet<Scope>();
        private final Set<Scope> impliedScopes = new HashSet<Scope>();
        private String packageName;
        private String className;
        /**
         * Registered APIs mapped to their options; addApi stores null, and build() walks these
         * keys to create one client per API.
         */
        private final Map<Api<?>, Api.Options> optionsByApi;
        private int sessionFlags;
        private View view;
        private boolean useDefaultAccount = false;

        /**
         * Defaults are the context's main looper, the package and class name taken from the
         * context, and the shared error helper. The sign-in client builder is also set, and
         * clientId is -1, so build() skips auto-management.
         */
        public Builder(Context context) {
            this.optionsByApi = new androidx.collection.ArrayMap();
            this.clientId = -1;
            this.errorHelper = PlayServicesErrorHelper.getInstance();
            this.clientBuilder = SignIn.CLIENT_BUILDER;
            this.connectionCallbacks = new ArrayList();
            this.connectionFailedListeners = new ArrayList();
            this.context = context;
            this.looper = context.getMainLooper();
            this.packageName = context.getPackageName();
            this.className = context.getClass().getName();
        }

        /**
         * Integer.parseInt("0") is 0, so the path that runs stores api with null options, fetches
         * its ApiBase, and adds getImpliedScopes(null) to both impliedScopes and scopes. Adding
         * the same api twice only overwrites its null entry, and the sets ignore repeated scopes.
         */
        public final Builder addApi(Api<? extends Api.Options> api) {
            int seed = StringDecoder.seed();
            Preconditions.checkNotNull(api, StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(25, "") : ""));
            String digits = "0";
            int skip = Integer.parseInt("0");
            String pending = "0";
            Set set = null;
            int step;
            String marker;
            Map map;
            if (skip != 0) {
                step = 6;
                marker = "0";
                map = null;
            } else {
                map = this.optionsByApi;
                marker = "0";
                step = 3;
            }
            int next = 0;
            if (step != 0) {
                map.put(api, null);
                marker = "0";
                step = 0;
            } else {
                step += 11;
            }
            Api.ApiBase apiBase;
            if (Integer.parseInt(marker) != 0) {
                step += 12;
                apiBase = null;
                pending = marker;
            } else {
                apiBase = api.getApiBase();
                step += 14;
            }
            List list;
            if (step != 0) {
                // The returned list must be non-null, since HashSet.addAll throws
                // NullPointerException on a null collection.
                list = apiBase.getImpliedScopes(null);
            } else {
                next = step + 10;
                digits = pending;
                list = null;
            }
            if (Integer.parseInt(digits) != 0) {
                next += 7;
            } else {
                this.impliedScopes.addAll(list);
                next += 11;
            }
            (next != 0 ? this.scopes : set).addAll(list);
            return this;
        }

        public final Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
            int seed = StringDecoder.seed();
            // Null callbacks are rejected; callbacks are appended to a list, so adding the same
            // one twice registers it twice.
            Preconditions.checkNotNull(connectionCallbacks, StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(109, "")));
            (Integer.parseInt("0") != 0 ? null : this.connectionCallbacks).add(connectionCallbacks);
            return this;
        }

        public final Builder addConnectionFailedListener(ConnectionFailedListener listener) {
            int seed = TextHelper.seed();
            // Same rule as for callbacks: null is rejected and duplicates are kept.
            Preconditions.checkNotNull(listener, TextHelper.decode(seed * 3 % seed == 0 ? "" : TextHelper.decode("", 96), -121));
            (Integer.parseInt("0") != 0 ? null : this.connectionFailedListeners).add(listener);
            return this;
        }

        /**
         * With Integer.parseInt("0") being 0, build() runs straight through. It checks that an API
         * was added and builds ClientSettings once. It then makes two separate maps, apiFlags from
         * API to optional flag and clients from client key to client, plus a forwarder list.
         * Finally it creates and checks one client per API before constructing ApiClientImpl.
         */
        public final ApiClient build() {
            boolean hasApis = !this.optionsByApi.isEmpty();
            int seed;
            int divisor;
            int key;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                divisor = 1;
                key = 1;
            } else {
                seed = StringDecoder.seed();
                divisor = seed;
                key = 5;
            }
            int factor = 2;
            String message = StringDecoder.decode(key, seed * 2 % divisor == 0 ? "" : StringDecoder.decode(98, ""));
            String marker = "0";
            int step;
            Builder owner;
            Builder builder;
            if (Integer.parseInt("0") != 0) {
                step = 5;
                builder = null;
                owner = null;
            } else {
                // hasApis is false when addApi was never called, so the loop below only runs after
                // this guard passes on a non-empty map.
                Preconditions.checkArgument(hasApis, message);
                marker = "0";
                builder = this;
                owner = builder;
                step = 10;
            }
            ClientSettings clientSettings;
            if (step != 0) {
                // Settings are built once and shared by every client created in the loop.
                clientSettings = owner.buildClientSettings();
                marker = "0";
                step = 0;
            } else {
                step += 7;
                clientSettings = null;
                builder = null;
            }
            if (Integer.parseInt(marker) != 0) {
                step += 10;
            } else {
                step += 13;
                marker = "0";
            }
            Map apiOptions;
            int stage;
            int requiresSignIn;
            if (step != 0) {
                apiOptions = clientSettings.getApiOptions();
                marker = "0";
                stage = 0;
                requiresSignIn = 0;
            } else {
                requiresSignIn = 1;
                stage = step + 6;
                apiOptions = null;
            }
            Map clients;
            if (Integer.parseInt(marker) != 0) {
                stage += 8;
                apiOptions = null;
                clients = null;
            } else {
                clients = new androidx.collection.ArrayMap<>();
                stage += 6;
                marker = "0";
            }
            Map apiFlags;
            if (stage != 0) {
                // After this swap apiFlags holds the first map and clients the new one, so the two
                // never alias.
                Map created = new androidx.collection.ArrayMap<>();
                marker = "0";
                apiFlags = clients;
                clients = created;
            } else {
                apiFlags = null;
            }
            ArrayList<ConnectionForwarder> forwarders;
            if (Integer.parseInt(marker) != 0) {
                forwarders = null;
                clients = null;
            } else {
                forwarders = new ArrayList<>();
            }
            Iterator iterator = builder.optionsByApi.keySet().iterator();
            Api checkedApi = null;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int loopStep = 9;
                if (!hasNext) {
                    break;
                }
                Object entry = iterator.next();
                int fetchStep;
                Map optionsMap;
                Api currentApi;
                if (Integer.parseInt("0") != 0) {
                    fetchStep = 6;
                    optionsMap = null;
                    currentApi = null;
                } else {
                    currentApi = (Api) entry;
                    optionsMap = builder.optionsByApi;
                    fetchStep = 3;
                }
                Object options;
                if (fetchStep != 0) {
                    // Options come from optionsByApi, so an API added through addApi yields null
                    // here.
                    options = optionsMap.get(currentApi);
                } else {
                    options = null;
                }
                boolean optional;
                // The flag is stored in apiFlags and also given to this API's forwarder.
                if (apiOptions.get(currentApi) != null) {
                    optional = true;
                } else {
                    optional = false;
                }
                apiFlags.put(currentApi, optional);
                ConnectionForwarder forwarder;
                String loopMarker;
                if (Integer.parseInt("0") != 0) {
                    loopMarker = "0";
                    loopStep = 13;
                    forwarder = null;
                } else {
                    forwarder = new ConnectionForwarder(currentApi, optional);
                    loopMarker = "0";
                }
                if (loopStep != 0) {
                    forwarders.add(forwarder);
                    loopMarker = "0";
                    loopStep = 0;
                } else {
                    loopStep += 7;
                    forwarder = null;
                }
                Api.ClientBuilder apiBuilder;
                if (Integer.parseInt(loopMarker) != 0) {
                    loopStep += 6;
                    apiBuilder = null;
                } else {
                    apiBuilder = currentApi.getClientBuilder();
                    loopStep += 11;
                    loopMarker = "0";
                }
                Api.ApiBase apiBase;
                if (loopStep != 0) {
                    apiBase = apiBuilder;
                    loopMarker = "0";
                } else {
                    apiBuilder = null;
                    apiBase = null;
                }
                // The forwarder fills both listener positions of createClient, next to the shared
                // context, looper and settings.
                Api.Client client = apiBuilder.createClient(builder.context, builder.looper, clientSettings, options, forwarder, forwarder);
                if (Integer.parseInt(loopMarker) != 0) {
                    client = null;
                } else {
                    // Clients are keyed by the API's client key, so two APIs sharing a key leave
                    // only the later client here, while both keep entries in apiFlags and
                    // forwarders.
                    clients.put(currentApi.getClientKey(), client);
                }
                // For a base with priority 1, requiresSignIn becomes 1 only if the API carries
                // options; the last such API seen decides the value.
                if (apiBase.getPriority() == 1) {
                    requiresSignIn = options != null ? 1 : 0;
                }
                // Only one client may need an availability check; a second one throws
                // IllegalStateException naming the current API first and the earlier one second.
                // The capacity of both name lengths plus 21 only presizes the buffer.
                if (client.needsAvailabilityCheck()) {
                    if (checkedApi != null) {
                        String apiName = currentApi.getName();
                        String otherName = checkedApi.getName();
                        int capacity = String.valueOf(apiName).length() + 21 + String.valueOf(otherName).length();
                        StringBuilder text = new StringBuilder(capacity).append(apiName);
                        int codeSeed = StringDecoder.seed();
                        String error = text.append(StringDecoder.decode(2,
                                codeSeed * 2 % codeSeed != 0
                                ? TextHelper.decode("", 6) : "")).append(otherName).toString();
                        throw new IllegalStateException(error);
                    }
                    checkedApi = currentApi;
                }
            }
            int finalStep;
            if (checkedApi != null) {
                // An availability-checked API may not be combined with a priority-1 API that has
                // options; the 82 added to the name length only presizes the buffer.
                if (requiresSignIn != 0) {
                    String apiName = checkedApi.getName();
                    int capacity = String.valueOf(apiName).length() + 82;
                    StringBuilder text = new StringBuilder(capacity);
                    int firstSeed = StringDecoder.seed();
                    StringBuilder partial = text.append(StringDecoder.decode(120,
                            firstSeed * 4 % firstSeed != 0 ? StringDecoder.decode(32, "") : "")).append(apiName);
                    int secondSeed = StringDecoder.seed();
                    String error = partial.append(StringDecoder.decode(88,
                            secondSeed * 2 % secondSeed == 0
                            ? ""
                            : TextHelper.decode("", 63))).toString();
                    throw new IllegalStateException(error);
                }
                // Two state checks follow, each given the checked API's name as its single format
                // argument: no account may be set, and scopes must equal impliedScopes.
                boolean noAccount = builder.account == null;
                int accountSeed;
                int accountDivisor;
                int accountKey;
                if (Integer.parseInt("0") != 0) {
                    accountSeed = 1;
                    accountDivisor = 1;
                    accountKey = 1;
                } else {
                    accountSeed = StringDecoder.seed();
                    accountDivisor = accountSeed;
                    accountKey = 5;
                }
                String accountMessage = StringDecoder.decode(accountKey,
                        accountSeed * 4 % accountDivisor != 0 ? TextHelper.decode("", 106)
                        : "");
                String stateMarker = "0";
                int argStep;
                Object[] args;
                Object[] accountArgs;
                if (Integer.parseInt("0") != 0) {
                    argStep = 14;
                    args = null;
                    accountArgs = null;
                } else {
                    accountArgs = new Object[1];
                    argStep = 5;
                    stateMarker = "0";
                    args = accountArgs;
                }
                int scopeStep;
                int argIndex;
                String name;
                if (argStep != 0) {
                    name = checkedApi.getName();
                    scopeStep = 0;
                    argIndex = 0;
                    stateMarker = "0";
                } else {
                    scopeStep = argStep + 9;
                    argIndex = 1;
                    name = null;
                }
                Set<Scope> requested;
                if (Integer.parseInt(stateMarker) != 0) {
                    scopeStep += 8;
                    requested = null;
                } else {
                    args[argIndex] = name;
                    Preconditions.checkState(noAccount, accountMessage, accountArgs);
                    requested = builder.scopes;
                    scopeStep += 14;
                    stateMarker = "0";
                }
                boolean scopesMatch;
                if (scopeStep != 0) {
                    scopesMatch = requested.equals(builder.impliedScopes);
                    stateMarker = "0";
                    scopeStep = 0;
                } else {
                    scopeStep += 7;
                    scopesMatch = false;
                }
                int scopeKey;
                if (Integer.parseInt(stateMarker) != 0) {
                    finalStep = 10;
                    scopeStep += 10;
                    scopeKey = 1;
                } else {
                    finalStep = 10;
                    scopeKey = -47;
                    scopeStep += 11;
                }
                int scopeSeed;
                if (scopeStep != 0) {
                    scopeSeed = StringDecoder.seed();
                } else {
                    factor = 1;
                    scopeSeed = 1;
                }
                String scopeMessage = StringDecoder.decode(scopeKey,
                        scopeSeed * factor % scopeSeed != 0 ? TextHelper.decode("", 14)
                        : "");
                Object[] scopeArgs;
                Object[] stateArgs;
                if (Integer.parseInt("0") != 0) {
                    scopeArgs = null;
                    stateArgs = null;
                } else {
                    scopeArgs = new Object[1];
                    stateArgs = scopeArgs;
                }
                scopeArgs[0] = checkedApi.getName();
                Preconditions.checkState(scopesMatch, scopeMessage, stateArgs);
            } else {
                finalStep = 10;
            }
            Collection collection = clients.values();
            int clientMode;
            if (Integer.parseInt("0") != 0) {
                clientMode = 1;
            } else {
                // Sign-in mode is chosen from all created clients; finalStep is nonzero on every
                // path, so the constructor branch below runs.
                clientMode = ApiClientImpl.selectSignInMode(collection, true);
                finalStep = 5;
            }
            ApiClientImpl apiClient;
            if (finalStep != 0) {
                // Each client gets a fresh ReentrantLock; the builder's listener lists, both maps
                // and the forwarder list are passed as they are.
                apiClient = new ApiClientImpl(builder.context, new ReentrantLock(), builder.looper, clientSettings, builder.errorHelper, builder.clientBuilder, apiFlags, builder.connectionCallbacks, builder.connectionFailedListeners, clients, builder.clientId, clientMode,
                        forwarders, false);
            } else {
                apiClient = null;
            }
            // Synchronizes on the set itself, because the set from newSetFromMap offers no thread
            // safety of its own.
            synchronized (ApiClient.allClients) {
                ApiClient.allClients.add(apiClient);
            }
            // clientId starts at -1, so auto-management through the lifecycle host happens only
            // when a non-negative id was set; the client is registered in allClients either way.
            if (this.clientId >= 0) {
                Builder target;
                LifecycleActivity host;
                if (Integer.parseInt("0") != 0) {
                    target = null;
                    host = null;
                } else {
                    host = this.lifecycle;
                    target = this;
                }
                AutoManageHelper.getInstance(host).manage(target.clientId, apiClient, target.failedListener);
            }
            return apiClient;
        }

        /**
         * Uses SignInOptions.DEFAULT unless SignIn.API was added; then its stored options are used
         * instead, which is null for an API added through addApi.
         */
        public final ClientSettings buildClientSettings() {
            SignInOptions signInOptions = SignInOptions.DEFAULT;
            Map<Api<?>, Api.Options> map = this.optionsByApi;
            Api<SignInOptions> api = SignIn.API;
            if (map.containsKey(api)) {
                signInOptions = (SignInOptions)this.optionsByApi.get(api);
            }
            // The builder's own scopes set and apiOptionsMap go in, with account, session flags,
            // view and the context-derived names; the last argument is always false.
            return new ClientSettings(this.account, this.scopes, this.apiOptionsMap, this.sessionFlags, this.view, this.packageName, this.className, signInOptions, false);
        }
    }

    /**
     * Implemented by callers to learn of a connection, given a Bundle, and of a suspension, given
     * an int.
     */
    public static interface ConnectionCallbacks {
        public void onConnectionSuspended(int n);

        public void onConnected(Bundle bundle);
    }

    /**
     * Receives a Status2 for a failed connection; build() hands the registered list to
     * ApiClientImpl and the single failedListener to AutoManageHelper.
     */
    public static interface ConnectionFailedListener {
        public void onConnectionFailed(Status2 status2);
    }
}
