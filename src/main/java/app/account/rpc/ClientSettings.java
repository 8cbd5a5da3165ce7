/*
 * Immutable bundle of the settings a client connection needs: account, requested scopes, per-API
 * options, package and class names, and sign-in configuration. The Builder collects values and
 * build() creates one instance per call. The constructor derives allScopes once, as the union of
 * the base scopes and every ApiOptions' scopes. sessionId is the only field that changes after
 * construction.
 */
package app.account.rpc;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import api.client.Api;
import androidx.collection.ArraySet;
import app.auth.SignInOptions;
import app.location.TextHelper;
import strings.StringDecoder;

public final class ClientSettings {

    /**
     * An unmodifiable view, not a copy: later changes to the caller's set show through here.
     */
    private final Set<Scope> scopes;
    /**
     * A snapshot taken at construction, so later changes to the source sets do not reach it.
     */
    private final Set<Scope> allScopes;
    private final Map<Api<?>, ApiOptions> apiOptions;
    private final String packageName;
    private final String className;
    private final int sessionFlags;
    private final View view;

    private final Account account;
    private final SignInOptions clientConfig;
    private final boolean useDefaultAccount;
    /**
     * Null until setSessionId is called.
     */
    private Integer sessionId;


    public ClientSettings(Account account, Set<Scope> scopes, Map<Api<?>, ApiOptions> apiOptions, int sessionFlags, View view, String packageName, String className,
                          SignInOptions clientConfig, boolean useDefaultAccount) {
        this.account = account;
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        // Stored as given without wrapping, so the caller's map is shared.
        this.apiOptions = apiOptions == null ? Collections.emptyMap() : apiOptions;
        this.view = view;
        this.sessionFlags = sessionFlags;
        this.packageName = packageName;
        this.className = className;
        this.clientConfig = clientConfig;
        this.useDefaultAccount = useDefaultAccount;

        // Example: scopes {A} with options holding {B} and {A,C} gives {A,B,C}. Duplicates
        // collapse in the HashSet.
        Set<Scope> allScopes = new HashSet<>(this.scopes);
        Iterator<ApiOptions> apiOptionsIterator = this.apiOptions.values().iterator();
        while(apiOptionsIterator.hasNext()) {
            // Each ApiOptions must have non-null scopes, or addAll throws NullPointerException.
            allScopes.addAll((apiOptionsIterator.next()).scopes);
        }

        this.allScopes = Collections.unmodifiableSet(allScopes);
    }

    public static final class ApiOptions {
        public Set<Scope> scopes;
    }

    /**
     * Only account, scopes, package name and class name can be set here. The other fields keep
     * their defaults: sessionFlags 0, view null, apiOptions null (empty in ClientSettings),
     * clientConfig DEFAULT and useDefaultAccount false.
     */
    public static final class Builder {
        private Account account;
        private ArraySet<Scope> scopes;
        private Map<Api<?>, ApiOptions> apiOptions;
        private String packageName;
        private String className;
        private int sessionFlags = 0;
        private View view;
        private SignInOptions clientConfig = SignInOptions.DEFAULT;
        private boolean useDefaultAccount;

        public final Builder setAccount(Account account) {
            try {
                this.account = account;

                return this;
            } catch (SettingsException e) {
                return null;
            }
        }

        public final Builder addScopes(Collection<Scope> collection) {
            // The set is created on first use. If addScopes is never called, build passes null and
            // the settings get an empty scope set.
            if(this.scopes == null) {
                this.scopes = new ArraySet<>();
            }

            this.scopes.addAll(collection);
            return this;
        }

        public final Builder setPackageName(String packageName) {
            try {
                this.packageName = packageName;
                return this;
            } catch (SettingsException e) {
                return null;
            }
        }

        public final Builder setClassName(String className) {
            try {
                this.className = className;
                return this;
            } catch (SettingsException e) {
                return null;
            }
        }

        /**
         * Every instance built from this builder views the same ArraySet. Scopes added after
         * build() appear in earlier instances' getScopes but not in their allScopes.
         */
        public final ClientSettings build() {
            try {
                return new ClientSettings(this.account, this.scopes, this.apiOptions, this.sessionFlags, this.view, this.packageName, this.className, this.clientConfig, this.useDefaultAccount);
            } catch (SettingsException e) {
                return null;
            }
        }
    }


    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    /**
     * Returns the configured account when present. Otherwise it builds a new Account on each call
     * from decoded name and type strings.
     */
    public final Account getAccountOrDefault() {
        try {
            Account account = this.account;
            if (account != null) {
                return account;
            }
            int nameSeed;
            int typeSeed;
            return new Account(TextHelper.decodeString((nameSeed = TextHelper.randomOffset()) * 3 % nameSeed == 0 ? "" : StringDecoder.decode(37, ""), 99),
                    TextHelper.decodeString((typeSeed = TextHelper.randomOffset()) * 5 % typeSeed != 0 ? TextHelper.decodeString("", 63) : "", 3));
        } catch (SettingsException e) {
            return (Account)null;
        }
    }

    /**
     * Prefer this over getScopes when every scope the connection needs is wanted, since it
     * includes the per-API scopes.
     */
    public final Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    @Nullable
    public final Integer getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(Integer sessionId) {
        try {
            this.sessionId = sessionId;
        } catch (SettingsException e) {}

    }

    public final Map<Api<?>, ApiOptions> getApiOptions() {
        return this.apiOptions;
    }

    @Nullable
    public final String getClassName() {
        return this.className;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    @Nullable
    public final SignInOptions getClientConfig() {
        return this.clientConfig;
    }

    public final boolean isUseDefaultAccount() {
        return this.useDefaultAccount;
    }

}
