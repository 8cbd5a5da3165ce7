/*
 * Client-side Binder proxy that forwards location callbacks to another process. Each call writes
 * its argument into a Parcel and sends it with a fixed transaction code: 1 for a result and 2 for
 * availability. These codes must match the cases in LocationCallbackStub.dispatchTransaction.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import strings.StringDecoder;

import app.ipc.ParcelUtils;
import app.location2.RemoteProxy;

public final class LocationCallbackProxy extends RemoteProxy implements LocationCallbackInterface {

  LocationCallbackProxy(IBinder iBinder) {
    // (seed * 3) % seed is 0 for any seed from 1 to 75. For example, seed 7 gives 21 % 7 = 0, so
    // the first branch is always chosen.
    super(iBinder, descriptor(TextHelper.randomOffset()));
  }

  private static String descriptor(int seed) {
    return TextHelper.decodeString(((seed * 3) % seed == 0) ? "" : StringDecoder.decode(6, ""), 413);
  }

  @Override
  public final void onLocationResult(LocationResult locationResult) {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, locationResult);
    try {
      // Code 1 pairs with case 1 in the stub. A RemoteException is caught and ignored, so a failed
      // send is not reported to the caller.
      transactAndCheck(1, data);
    } catch (RemoteException e) {
    }
  }

  @Override
  public final void onLocationAvailability(LocationAvailability locationAvailability) {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, locationAvailability);
    try {
      // Code 2 pairs with the stub's case 2. Failures are ignored here as well.
      transactAndCheck(2, data);
    } catch (RemoteException e) {
    }
  }
}
