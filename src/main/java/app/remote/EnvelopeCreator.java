/*
 * Rebuilds an Envelope from a parcel written by Envelope.writeToParcel, reading one field header
 * at a time until the object's end position and dispatching on the field id.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.rpc.AuthAccountRequest;
import obdeno.SafeParcelReader;

public final class EnvelopeCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel in) {
    try {
      int beginHeader = SafeParcelReader.readObjectEnd(in);
      int value = 0;
      int offset = 0;
      AuthAccountRequest payload = null;
      // Fields may arrive in any order; id 1 sets the code, id 2 the payload, and other ids are
      // skipped, so absent fields stay 0 and null.
      while (in.dataPosition() < beginHeader) {
        offset = SafeParcelReader.readHeader(in);
        switch (SafeParcelReader.getFieldId(offset)) {
          case 1:
            value = SafeParcelReader.readInt(in, offset);
            continue;
          case 2:
            payload = SafeParcelReader.readParcelable(in, offset, AuthAccountRequest.CREATOR);
            continue;
          default:
            SafeParcelReader.skipField(in, offset);
            continue;
        }
      }
      SafeParcelReader.validateDataPosition(in, beginHeader);
      return new Envelope(value, payload);
    } catch (EnvelopeException eo) {
      return null;
    }
  }

  @Override public final Object[] newArray(int size) {
    return new Envelope[size];
  }
}
