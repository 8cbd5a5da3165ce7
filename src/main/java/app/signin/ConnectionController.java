/*
 * Minimal control surface for a client: connect, disconnect, query the connection state, run an
 * ApiCall and write diagnostic output through dump to a PrintWriter.
 */
package app.signin;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.client.Api;
import com.google.android.gms.common.api.Result;

public interface ConnectionController {
	void connect();

	void disconnect();

	boolean isConnected();

	<A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiCall<? extends Result, A>> T execute(T call);

	void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
