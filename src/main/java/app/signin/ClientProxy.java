/*
 * Adapts a GoogleApi to the UnsupportedClient shape. execute and getLooper delegate to the wrapped
 * client. The connection and listener methods keep UnsupportedClient's behaviour of throwing with
 * the message built by clientMessage.
 */
package app.signin;

import android.os.Looper;

import api.client.Api;
import api.client.GoogleApi;
import com.google.android.gms.common.api.Result;
import app.location.TextHelper;

public final class ClientProxy<O extends Api.Options> extends UnsupportedClient {

	private final GoogleApi<O> client;

	public ClientProxy(GoogleApi<O> client) {
		super(
				clientMessage()
		);

		this.client = client;
	}

	private static String clientMessage() {
		int offset = TextHelper.randomOffset();

		return TextHelper.decodeString(
				(offset * 5 % offset != 0 ? TextHelper.decodeString("", 20) : ""), 5);
	}

	@Override
	public final <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiCall<? extends Result, A>> T execute(T call) {
		// A ClientStoppedException from the wrapped client is swallowed, and null is returned in
		// place of the call.
		try {
			return client.execute(call);
		} catch (ClientStoppedException ignored) {}
		return null;
	}

	@Override
	public final Looper getLooper() {
		try {
			return client.getLooper();
		} catch (ClientStoppedException ignored) {}
		return null;
	}
}
