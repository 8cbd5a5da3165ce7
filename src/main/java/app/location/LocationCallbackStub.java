/*
 * Service-side Binder base for location callbacks. A subclass supplies onLocationResult and
 * onLocationAvailability, and dispatchTransaction unpacks each incoming parcel by code and calls
 * the matching one. asInterface returns the same-process implementation when the binder has one
 * registered under the descriptor. Otherwise it wraps the binder in a LocationCallbackProxy, so
 * callers get one interface either way.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import strings.StringDecoder;

import app.location2.LocationServiceBinder;
import app.ipc.ParcelUtils;

public abstract class LocationCallbackStub extends LocationServiceBinder
    implements LocationCallbackInterface {

  public static LocationCallbackInterface asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    int seed = StringDecoder.randomOffset();
    // queryLocalInterface matches by descriptor string. This lookup builds the string the same way
    // as descriptor(), and the seed test picks the first branch for every seed from 1 to 75.
    IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(483, (seed * 3) % seed == 0 ? "" : StringDecoder.decode(49, "")));
    if (iInterface instanceof LocationCallbackInterface) {
      return (LocationCallbackInterface) iInterface;
    }
    return new LocationCallbackProxy(iBinder);
  }

  protected LocationCallbackStub() {
    super(descriptor(StringDecoder.randomOffset()));
  }

  private static String descriptor(int seed) {
    return StringDecoder.decode(483, (seed * 3) % seed == 0 ? "" : StringDecoder.decode(49, ""));
  }

  /**
   * Returns true only when the code is known and the handler returned normally. A
   * RemoteCallException thrown by a handler falls through to break and yields false.
   */
  @Override protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1: {
        try {
          // The LocationResult is rebuilt with its CREATOR from the layout LocationCallbackProxy
          // wrote for code 1.
          onLocationResult(ParcelUtils.readParcelable(data, LocationResult.CREATOR));
          return true;
        } catch (RemoteCallException e) {

        }
      }  break;
      case 2: {
        try {
          onLocationAvailability(ParcelUtils.readParcelable(data, LocationAvailability.CREATOR));
          return true;
        } catch (RemoteCallException e) {

        }
      }  break;
      default: {
        return false;
      }
    }
    return false;
  }
}
