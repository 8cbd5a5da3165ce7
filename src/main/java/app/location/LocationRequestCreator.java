/*
 * Rebuilds a LocationRequestParcel from a safe-parcel layout. It reads the object's end position,
 * then walks field headers until that position. Field ids 1 to 4 become priority, update count,
 * interval and fastest interval, and any other id is skipped. Fields absent from the parcel keep
 * defaults of 1, 1, -1 and -1.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int i) {
    // The array is typed as LocationRequestParcel[], so callers can cast the result to that array
    // type.
    return new LocationRequestParcel[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.readObjectEnd(parcel);
    // parseInt("0") is 0, so the end position from readObjectEnd is kept.
    if (Integer.parseInt("0") != 0) {
      validateObjectHeader = 1;
    }
    long fastestInterval = -1;
    long interval = -1;
    int numUpdates = 1;
    int priority = 1;
    // Reading stops at the recorded end, and unknown ids are skipped, so extra fields do not shift
    // the reads of later ones.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1: {
          priority = SafeParcelReader.readInt(parcel, readHeader);
        }  break;
        case 2: {
          numUpdates = SafeParcelReader.readInt(parcel, readHeader);
        }  break;
        case 3: {
          interval = SafeParcelReader.readLong(parcel, readHeader);
        }  break;
        case 4: {
          fastestInterval = SafeParcelReader.readLong(parcel, readHeader);
        }  break;
        default: {
          SafeParcelReader.skipField(parcel, readHeader);
        }
      }
    }
    // Runs after the loop, so the final parcel position is checked against the recorded end before
    // the object is built.
    SafeParcelReader.validateDataPosition(parcel, validateObjectHeader);
    return new LocationRequestParcel(priority, numUpdates, interval, fastestInterval);
  }
}
