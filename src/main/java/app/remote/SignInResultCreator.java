/*
 * Rebuilds a SignInResult from a parcel by reading field headers until the object's end position.
 * Fields 1 and 2 go into version and statusCode, field 3 into the resolution Intent, and any other
 * field id is skipped.
 */
package app.remote;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import obdeno.SafeParcelReader;

public final class SignInResultCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    try {
      int objectHeader = SafeParcelReader.readObjectEnd(parcel);
      int version = 0;
      int statusCode = 0;
      Intent resolutionIntent = null;
      // Fields may arrive in any order. A missing field keeps its default of 0 or null, and an id
      // that appears twice keeps the later value.
      while (parcel.dataPosition() < objectHeader) {
        int fieldHeader = SafeParcelReader.readHeader(parcel);
        int fieldId = SafeParcelReader.getFieldId(fieldHeader);
        if (fieldId == 1) {
          version = SafeParcelReader.readInt(parcel, fieldHeader);
          continue;
        } else if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipField(parcel, fieldHeader);
            continue;
          }
          resolutionIntent = SafeParcelReader.readParcelable(parcel, fieldHeader, Intent.CREATOR);
          continue;
        }
        statusCode = SafeParcelReader.readInt(parcel, fieldHeader);
      }
      SafeParcelReader.validateDataPosition(parcel, objectHeader);
      return new SignInResult(version, statusCode, resolutionIntent);
    } catch (ParseException e) {
      return null;
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInResult[size];
  }
}
