/*
 * An immutable value of eight sign-in settings, all final and exposed only through getters. The
 * constructor is private, so DEFAULT is the only instance this code creates: its flags are false
 * and its strings and Longs are null.
 */
package app.auth;

import api.client.Api;

/**
 * The options of the sign-in API, which the client settings carry; DEFAULT asks for nothing
 * beyond the account.
 */
public final class SignInOptions implements Api.Options {
    /**
     * SignIn's client builder uses this whenever the caller passes null options.
     */
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, false, null, null);

    private final boolean offlineAccess;
    private final boolean idTokenRequested;
    private final String serverClientId;
    private final boolean forceCodeForRefreshToken;
    private final String hostedDomain;
    private final boolean requestEmail;
    /**
     * These are boxed Longs, so an absent value is null rather than zero, and callers that unbox
     * them must check for null first.
     */
    private final Long timeoutSeconds;
    private final Long expirationSeconds;

    private SignInOptions(boolean offlineAccess, boolean idTokenRequested, String serverClientId, boolean forceCodeForRefreshToken,
                          String hostedDomain, boolean requestEmail, Long timeoutSeconds, Long expirationSeconds) {
        this.offlineAccess = offlineAccess;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.hostedDomain = hostedDomain;
        this.requestEmail = requestEmail;
        this.timeoutSeconds = timeoutSeconds;
        this.expirationSeconds = expirationSeconds;
    }

    public boolean isOfflineAccess() { return offlineAccess; }

    public boolean isIdTokenRequested() { return idTokenRequested; }

    public String getServerClientId() { return serverClientId; }

    public boolean isForceCodeForRefreshToken() { return forceCodeForRefreshToken; }

    public String getHostedDomain() { return hostedDomain; }

    public boolean isRequestEmail() { return requestEmail; }

    public Long getTimeoutSeconds() { return timeoutSeconds; }

    public Long getExpirationSeconds() { return expirationSeconds; }
}
