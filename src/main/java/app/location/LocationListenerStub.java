/*
 * Service-side Binder base for location listeners. A subclass implements onLocationChanged, and
 * dispatchTransaction reads the Location for code 1 and calls it. asInterface returns the
 * same-process implementation when the binder has one registered under the queried descriptor.
 * Otherwise it wraps the binder in a LocationListenerProxy.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.location2.LocationServiceBinder;
import app.ipc.ParcelUtils;

public abstract class LocationListenerStub extends LocationServiceBinder
    implements LocationListenerInterface {

  public LocationListenerStub() {
    super(descriptor(TextHelper.randomOffset()));
  }

  private static String descriptor(int seed) {
    return TextHelper.decodeString(((seed * 3) % seed == 0) ? "" : TextHelper.decodeString("", 93), -4);
  }

  public static LocationListenerInterface asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    int seed = TextHelper.randomOffset();
    // (seed * 5) % seed != 0 is false for seeds 1 to 75. For example, seed 3 gives 15 % 3 = 0, so
    // the second branch is chosen.
    IInterface iInterface = iBinder.queryLocalInterface(TextHelper.decodeString(((seed * 5) % seed != 0) ? TextHelper.decodeString("", 7) : "", 6));
    if (iInterface instanceof LocationListenerInterface) {
      return (LocationListenerInterface) iInterface;
    }
    return new LocationListenerProxy(iBinder);
  }

  /**
   * Only code 1 is handled, and unknown codes return false so Binder can report them. A
   * LocationListenerException from the listener also ends in false.
   */
  @Override protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1: {
        try {
          Parcelable parcelable = ParcelUtils.readParcelable(data, Location.CREATOR);
          // Integer.parseInt("0") is 0, so the cast Location is passed and never the null branch.
          onLocationChanged((Integer.parseInt("0") != 0 ? null : (Location) parcelable));
          return true;
        } catch (LocationListenerException e) {

        }
      }  break;
      default: {
        return false;
      }
    }
    return false;
  }
}
