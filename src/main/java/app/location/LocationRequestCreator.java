package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int i) {
    return new LocationRequestParcel[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.readObjectEnd(parcel);
    if (Integer.parseInt("0") != 0) {
      validateObjectHeader = 1;
    }
    long j = -1;
    long j2 = -1;
    int i = 1;
    int i2 = 1;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1: {
          i2 = SafeParcelReader.readInt(parcel, readHeader);
        }  break;
        case 2: {
          i = SafeParcelReader.readInt(parcel, readHeader);
        }  break;
        case 3: {
          j2 = SafeParcelReader.readLong(parcel, readHeader);
        }  break;
        case 4: {
          j = SafeParcelReader.readLong(parcel, readHeader);
        }  break;
        default: {
          SafeParcelReader.skipField(parcel, readHeader);
        }
      }
    }
    SafeParcelReader.validateDataPosition(parcel, validateObjectHeader);
    return new LocationRequestParcel(i2, i, j2, j);
  }
}
