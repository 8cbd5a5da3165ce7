package api.client;

import app.signin.ApiKey;

/**
 * Holds an API under its key.
 */
public interface ApiHolder<O extends Api.Options> {
    /**
     * The key that names this API, typed by its options O.
     */
    ApiKey<O> getApiKey();
}
