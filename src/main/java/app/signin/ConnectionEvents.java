/*
 * Listener for a connection that is established, dropped with a cause and stream flag, or failed.
 */
package app.signin;

import android.os.Bundle;

import app.availability.Status2;

public interface ConnectionEvents {
	
	void onConnected(Bundle data);

	void onDisconnected(int cause, boolean streams);

	void onFailed(Status2 status);
}
