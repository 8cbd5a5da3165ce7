/*
 * Contract for a connection handler that connects, disconnects, reports whether it is connected
 * and runs ApiCall objects. It also receives connected, suspended and failed events, and a failure
 * names the Api and a priority flag.
 */
package app.signin;

import android.os.Bundle;

import api.client.Api;
import com.google.android.gms.common.api.Result;
import app.availability.Status2;

public interface ClientConnectionHandler {

	void onConnectionSuspended(int cause);

	boolean isConnected();

	void connect();

	<A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiCall<? extends Result, A>> T execute(T call);

	void onConnected(Bundle metadata);

	void disconnect();

	void onConnectionFailed(Status2 status, Api<?> api, boolean isPriority);
}
