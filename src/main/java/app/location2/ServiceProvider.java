/*
 * Supplies a service binder interface whose getService may throw DeadObjectException;
 * LocationClient calls connect first except in unregisterAll.
 */
package app.location2;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceProvider<T extends IInterface> {
  void connect();
  T getService() throws DeadObjectException;
}
