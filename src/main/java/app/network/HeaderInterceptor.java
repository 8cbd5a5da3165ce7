package app.network;

import z4.b1_2;
import z4.g1_2;
import z4.q0_2;
import z4.y_2;

import app.location.TextHelper;

public class HeaderInterceptor implements q0_2 {
    private String authValue;

    public HeaderInterceptor(String username, String password) {
        authValue = y_2.a(username, password);
    }

    @Override
    public g1_2 a(q0_2.a_2 chain) {
        b1_2 originalRequest = chain.b();

        // leave requests that already carry the header untouched
        if (!originalRequest.d(TextHelper.decodeString("", 53)).isEmpty()) {
            return chain.e(originalRequest);
        }

        b1_2.a_2 builder = originalRequest.h();
        return chain.e(builder.b(TextHelper.decodeString("", 100), authValue).a());
    }
}
