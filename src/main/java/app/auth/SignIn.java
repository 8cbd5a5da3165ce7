/*
 * Groups the client key, the client builder and the API name into the constants that are used to
 * register and look up SignInClient.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import api.client.Api;
import api.client.ApiClient;
import app.account.rpc.ClientSettings;
import app.remote.SignInClient;
import strings.StringDecoder;

/**
 * The sign-in API: its key, the builder of its client and the API itself.
 */
public final class SignIn {
    public static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<SignInClient>();

    public static final Api.ClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER = new Api.ClientBuilder<SignInClient, SignInOptions>() {
        @Override
        public SignInClient createClient(Context context, Looper looper, ClientSettings settings, SignInOptions options,
                                         ApiClient.ConnectionCallbacks callback, ApiClient.ConnectionFailedListener listener) {
            // Null options fall back to SignInOptions.DEFAULT, so SignInClient is never handed
            // null options.
            return new SignInClient(context, looper, true, settings, options == null ? SignInOptions.DEFAULT : options, callback, listener);
        }
    };

    /**
     * Assigned in the static block below, which runs after CLIENT_KEY and CLIENT_BUILDER, since
     * static initializers run in textual order.
     */
    public static final Api<SignInOptions> API;

    static {
        int seed = StringDecoder.seed();
        API = new Api<SignInOptions>(StringDecoder.decode(44, seed * 2 % seed != 0 ? StringDecoder.decode(7, "") : ""), CLIENT_BUILDER, CLIENT_KEY);
    }
}
