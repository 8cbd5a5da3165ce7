/*
 * Abstract callback that PackageChangeReceiver invokes when a matching package broadcast arrives.
 */
package app.signin;

public abstract class PackageListener {

  public abstract void onPackageChanged();
}
