/*
 * Keeps three listener lists guarded by one lock and delivers connection events to them. Callers
 * flip the connected flag through onConnected and onDisconnected. Each dispatch loop copies its
 * list, snapshots the sequence counter and stops as soon as the flag drops or the counter moves.
 * Registering a connection callback while the ConnectionState reports connected posts a message,
 * which handleMessage turns into a late onConnected call with the state's extras. The connect,
 * suspend and failure entry points check that they run on the handler's thread.
 */
package app.account.rpc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import api.client.ApiClient;
import app.availability.Status2;
import app.location.TextHelper;
import strings.StringDecoder;
import app.handler.HandlerBase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatches connect, suspend and failure callbacks to registered listeners.
 */
public final class GmsClientEventManager implements Handler.Callback {
  /**
   * Bound to the given looper; it queues the late-connect messages that handleMessage consumes.
   */
  private final Handler handler;
  private final ArrayList<ApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
  /**
   * Must be empty when a connect dispatch starts; callbacks in it are skipped there, and both
   * connect and suspend dispatches clear it at the end.
   */
  private final ArrayList<ApiClient.ConnectionCallbacks> pendingCallbacks = new ArrayList<>();
  private final ArrayList<ApiClient.ConnectionFailedListener> failedListeners = new ArrayList<>();

  private volatile boolean connected = false;
  // Incremented on every disconnect so that running dispatch loops can notice the change.
  private final AtomicInteger connectionSequence = new AtomicInteger(0);


  /**
   * Set while a connect or suspend loop runs; onConnectionSucceeded refuses to start while it is
   * already set.
   */
  private boolean dispatching = false;
  private final Object lock = new Object();


  private final ConnectionState connectionState;
  
  
  public GmsClientEventManager(Looper looper, ConnectionState connectionState) {
	    this.connectionState = connectionState;
	    handler = new HandlerBase(looper, this);
	  }
  
  
  private static final int MSG_CONNECTED = 1;

  public final void onConnected() {
	    connected = true;
	  }

	  public final void onDisconnected() {
	    connected = false;
	    connectionSequence.incrementAndGet();
	  }

	  public final void onConnectionSucceeded(Bundle options) {
	    Preconditions.checkHandlerThread(handler, StringDecoder.decode(156, ""));
	    synchronized (lock) {
	      Preconditions.checkState(!dispatching);
	      // Dropping queued late-connect messages keeps a callback registered just before this
	      // full dispatch from getting onConnected twice.
	      handler.removeMessages(MSG_CONNECTED);
	      dispatching = true;
	      Preconditions.checkState(pendingCallbacks.size() == 0);
	      // Iterating a copy lets callbacks register or unregister listeners without breaking the
	      // loop.
	      ArrayList<ApiClient.ConnectionCallbacks> copy = new ArrayList<>(connectionCallbacks);
	      int seq = connectionSequence.get();
	      for (ApiClient.ConnectionCallbacks callback : copy) {
	        // Example: if a callback triggers onDisconnected, connected turns false and the
	        // counter moves from 3 to 4, so the loop stops before the next callback.
	        if (!connected || !connectionState.isConnected() || connectionSequence.get() != seq) {
	          break;
	        }
	        if (!pendingCallbacks.contains(callback)) {
	          callback.onConnected(options);
	        }
	      }
	      pendingCallbacks.clear();
	      dispatching = false;
	    }
	  }

	  public final void onConnectionSuspended(int cause) {
	    Preconditions.checkHandlerThread(handler, TextHelper.decode("", 1265));

	    handler.removeMessages(MSG_CONNECTED);

	    synchronized (lock) {
	      dispatching = true;
	      ArrayList<ApiClient.ConnectionCallbacks> copy = new ArrayList<>(connectionCallbacks);
	      int seq = connectionSequence.get();
	      for (ApiClient.ConnectionCallbacks callback : copy) {
	        if (!connected || connectionSequence.get() != seq) {
	          break;
	        }
	        // Callbacks removed from the live list since the copy was taken are not notified.
	        if (connectionCallbacks.contains(callback)) {
	          callback.onConnectionSuspended(cause);
	        }
	      }
	      pendingCallbacks.clear();
	      dispatching = false;
	    }
	  }

	  /**
	   * Uses the same stop rule as the other loops, but it neither sets the dispatching flag nor
	   * touches the pending list.
	   */
	  public final void onConnectionFailed(Status2 result) {
	    Preconditions.checkHandlerThread(handler, StringDecoder.decode(-36, ""));
	    handler.removeMessages(MSG_CONNECTED);
	    synchronized (lock) {
	      ArrayList<ApiClient.ConnectionFailedListener> copy = new ArrayList<>(failedListeners);
	      int seq = connectionSequence.get();
	      for (ApiClient.ConnectionFailedListener callback : copy) {
	        if (!connected || connectionSequence.get() != seq) {
	          break;
	        }
	        if (failedListeners.contains(callback)) {
	          callback.onConnectionFailed(result);
	        }
	      }
	    }
	  }

	  @Override
	  public final boolean handleMessage(Message msg) {
	    if (msg.what == MSG_CONNECTED) {
	      ApiClient.ConnectionCallbacks callback = (ApiClient.ConnectionCallbacks) msg.obj;
	      synchronized (lock) {
	        // State and registration are re-checked because the callback may have been removed, or
	        // the connection lost, while the message waited in the queue.
	        if (connected && connectionState.isConnected() && connectionCallbacks.contains(callback)) {
	          callback.onConnected(connectionState.getExtras());
	        }
	      }
	      return true;
	    }
	    Log.wtf(StringDecoder.decode(33, ""),
	        StringDecoder.decode(161, "") + msg.what,
	        new Exception());
	    // Any other message code is logged and reported as unhandled.
	    return false;
	  }

	  /**
	   * Supplies the live connection status and the extras passed to late-registered callbacks.
	   */
	  public interface ConnectionState {

	    boolean isConnected();

	    Bundle getExtras();
	  }
	  
	  
	  
	  public final void registerConnectionCallbacks(ApiClient.ConnectionCallbacks listener) {
		    Preconditions.checkNotNull(listener);
		    synchronized (lock) {
		      // A duplicate registration is only logged, so the list holds each listener once.
		      if (connectionCallbacks.contains(listener)) {
		        Log.w(StringDecoder.decode(3, ""),
		            StringDecoder.decode(96, "")
		                + listener
		                + StringDecoder.decode(84, ""));
		      } else {
		        connectionCallbacks.add(listener);
		      }
		    }
		    // Checked outside the lock; when already connected, the new callback gets onConnected
		    // through the handler instead of waiting for the next connect.
		    if (connectionState.isConnected()) {
		      // The literal 1 equals MSG_CONNECTED, so handleMessage picks this up.
		      handler.sendMessage(handler.obtainMessage(1, listener));
		    }
		  }

  public final void registerConnectionFailedListener(ApiClient.ConnectionFailedListener listener) {
    Preconditions.checkNotNull(listener);
    synchronized (lock) {
      if (failedListeners.contains(listener)) {
        Log.w(TextHelper.decode("", 129),
            TextHelper.decode("", -6)
                + listener
                + TextHelper.decode("", -63));
      } else {
        failedListeners.add(listener);
      }
    }
  }

  public final void unregisterConnectionFailedListener(ApiClient.ConnectionFailedListener listener) {
    Preconditions.checkNotNull(listener);
    synchronized (lock) {
      // remove returns false for a listener that was never registered, and that case is only
      // logged.
      if (!failedListeners.remove(listener)) {
        Log.w(TextHelper.decode("", -47),
            TextHelper.decode("", 30)
                + listener
                + TextHelper.decode("", 5));
      }
    }
  }


}
