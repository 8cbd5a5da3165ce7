/*
 * OkHttp interceptor that adds a Basic credentials header, built once from the username and
 * password, to requests that lack a certain header.
 */
package app.network;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.location.TextHelper;

public class HeaderInterceptor implements Interceptor {
    private String authValue;

    public HeaderInterceptor(String username, String password) {
        // Credentials.basic gives "Basic " plus the Base64 of username:password; for example user
        // a and password b give Basic YTpi.
        authValue = Credentials.basic(username, password);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // leave requests that already carry the header untouched
        if (!originalRequest.headers(TextHelper.decodeString("", 53)).isEmpty()) {
            return chain.proceed(originalRequest);
        }

        Request.Builder builder = originalRequest.newBuilder();
        // header() replaces any existing values under that name rather than adding a second one.
        return chain.proceed(builder.header(TextHelper.decodeString("", 100), authValue).build());
    }
}
