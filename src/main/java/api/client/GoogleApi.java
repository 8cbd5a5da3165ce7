package api.client;

import com.google.android.gms.common.api.Result;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiCall;

import app.signin.ApiKey;

/**
 * An API bound to a client: its key, and the client that runs its calls on its looper.
 */
public class GoogleApi<O extends Api.Options> implements ApiHolder<O> {
    private final ApiKey<O> apiKey;
    private final ApiClient client;

    /**
     * The key is derived from the API once, when this is built.
     */
    public GoogleApi(Api<O> api, ApiClient client) {
        this.apiKey = ApiKey.of(api);
        this.client = client;
    }

    @Override
    public ApiKey<O> getApiKey() {
        return apiKey;
    }

    /**
     * The call runs through the bound client, and its result is whatever the client returns.
     */
    public <A extends Api.AnyClient, T extends ApiCall<? extends Result, A>> T execute(T call) {
        return client.execute(call);
    }

    public Looper getLooper() {
        return client.getLooper();
    }
}
