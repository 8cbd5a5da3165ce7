/*
 * Adapts a ConnectionFailedListener to a ServiceClient.ResultCallback. Each failure Status2 is
 * passed on, and a ConnectionException thrown by the listener is swallowed.
 */
package app.account.rpc;

import api.client.ApiClient;
import app.availability.Status2;

final class ConnectionFailedForwarder implements ServiceClient.ResultCallback{
	 private final ApiClient.ConnectionFailedListener callback;
	 ConnectionFailedForwarder(ApiClient.ConnectionFailedListener connectedCallback) {
		    callback = connectedCallback;
		  }
	 
	 
	  @Override
	  public final void onFailure(Status2 result) {
	    try {
	      callback.onConnectionFailed(result);
	    } catch (ConnectionException e) {
	    }
	  }
}
