/*
 * Reconstructs a Request from a parcel: it reads the object's end position, then consumes one
 * field header at a time until reaching it, mapping id 1 to the code, id 2 to a Status2 and id 3
 * to a ConnectionResolution through their CREATORs.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.rpc.ConnectionResolution;
import app.availability.Status2;
import obdeno.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    try {
      int beginObject = SafeParcelReader.readObjectEnd(parcel);
      int code = 0;
      ConnectionResolution resolution = null;
      Status2 status = null;
      while (parcel.dataPosition() < beginObject) {
        int readHeader = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(readHeader)) {
          case 1:
            code = SafeParcelReader.readInt(parcel, readHeader);
            break;
          case 2:
            status = SafeParcelReader.readParcelable(parcel, readHeader, Status2.CREATOR);
            break;
          case 3:
            resolution = SafeParcelReader.readParcelable(parcel, readHeader, ConnectionResolution.CREATOR);
            break;
          default:
            // Unknown ids are skipped so extra fields don't break decoding; fields never seen stay
            // 0 or null.
            SafeParcelReader.skipField(parcel, readHeader);
            break;
        }
      }
      SafeParcelReader.validateDataPosition(parcel, beginObject);
      return new Request(code, status, resolution);
    } catch (RequestException s) {
      return null;
    }
  }

  @Override public final Object[] newArray(int size) {
    return new Request[size];
  }
}
