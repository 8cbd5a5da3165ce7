package app.account.rpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public abstract class ConnectionManager {
	private static final Object lock = new Object();

	  private static ConnectionManager instance;
	
	  /**
	   * Gets the singleton instance of this class.
	   */
	  public static ConnectionManager getInstance(Context context) {
	    synchronized (lock) {
	      if (instance == null) {
	        instance = new ServiceHost(context.getApplicationContext());
	      }
	      return instance;
	    }
	  }

	  /**
	   * Attempts to bind to a service with a {@link android.content.ServiceConnection}.
	   */
	  protected abstract boolean bindService(
	      ServiceIdentity serviceIdentity, ServiceConnection serviceConnection, String serviceName);

	  /**
	   * Unbind from a service by a {@link android.content.ServiceConnection}.
	   */
	  protected abstract void unbindServiceImpl(
	      ServiceIdentity serviceIdentity, ServiceConnection serviceConnection, String serviceName);

	  /**
	   * Unbinds from a service with a {@link android.content.ServiceConnection}.
	   */
	  public final void unbindService(String action, String serviceName, int baseServicePort,
	      ServiceConnection serviceConnection, String callerName) {
	    try {
	      unbindServiceImpl(new ServiceIdentity(action, serviceName, baseServicePort), serviceConnection, callerName);
	    } catch (ServiceRuntimeException e) {
	    }
	  }

	  /** Identifies a connection to a service. */
	  protected static final class ServiceIdentity {
	    private final String action;
	    private final ComponentName componentName;
	    private final String packageName;
	    private final int flags;

	    /**
	     * Constructs a ServiceIdentity instance with the given action and packageName.
	     *
	     * @param action the Intent's action. It must not be empty.
	     * @param packageName the Intent's Package name. It must not be empty.
	     * @param flags the flags of this identity
	     */
	    public ServiceIdentity(String action, String packageName, int flags) {
	      this.action = Preconditions.checkNotEmpty(action);
	      this.packageName = Preconditions.checkNotEmpty(packageName);
	      this.componentName = null;
	      this.flags = flags;
	    }

	    /**
	     * Returns the service's component name.
	     */
	    public final ComponentName getComponentName() {
	      return componentName;
	    }

	    /**
	     * Returns the service's package name.
	     */
	    public final String getPackageName() {
	      return packageName;
	    }

	    /**
	     * Creates an Intent corresponding to this object.
	     */
	    public final Intent createIntent(Context defaultName) {
	      try {
	        return this.action != null ? new Intent(this.action).setPackage(this.packageName)
	            : new Intent().setComponent(this.componentName);
	      } catch (ServiceRuntimeException e) {
	        return null;
	      }
	    }

	    /**
	     * Returns the flags of this identity.
	     */
	    public final int getFlags() {
	      return flags;
	    }

	    @Override
	    public final boolean equals(Object o) {
	      if (this == o) {
	        return true;
	      }
	      try {
	        if (!(o instanceof ServiceIdentity)) {
	          return false;
	        }

	        ServiceIdentity that = (ServiceIdentity) o;
	        return ObjectUtils.equal(action, that.action)
	            && ObjectUtils.equal(packageName, that.packageName)
	            && ObjectUtils.equal(componentName, that.componentName)
	            && flags == that.flags;
	      } catch (ServiceRuntimeException e) {
	        return false;
	      }
	    }

	    @Override
	    public final int hashCode() {
	      return ObjectUtils.hash(action, packageName, componentName, flags);
	    }

	    @Override
	    public final String toString() {
	      return action == null ? componentName.flattenToString() : action;
	    }
	  }
	  
	  
 
}
