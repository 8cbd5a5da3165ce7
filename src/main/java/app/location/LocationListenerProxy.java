/*
 * Client-side proxy that sends onLocationChanged across Binder. The Location is written into a
 * Parcel and sent with transaction code 1, which LocationListenerStub dispatches.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;

import app.ipc.ParcelUtils;
import app.location2.RemoteProxy;

public final class LocationListenerProxy extends RemoteProxy implements LocationListenerInterface {

  LocationListenerProxy(IBinder iBinder) {
    super(iBinder, descriptor(StringDecoder.randomOffset()));
  }

  private static String descriptor(int seed) {
    // (seed * 4) % seed is 0 for seeds 1 to 75. For example, seed 5 gives 20 % 5 = 0, so the first
    // branch is taken.
    return StringDecoder.decode(76, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(67, ""));
  }

  @Override
  public final void onLocationChanged(Location location) {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, location);
    try {
      // A RemoteException is caught and ignored, so a failed send is not reported to the caller.
      transactAndCheck(1, data);
    } catch (RemoteException e) {
    }
  }
}
