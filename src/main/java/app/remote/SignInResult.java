/*
 * Holds a parcelable sign-in result with a version, a status code and an optional resolution
 * Intent. getStatus maps code 0 to success and any other code to canceled. writeToParcel writes
 * the three values as fields 1, 2 and 3, the ids SignInResultCreator reads back.
 */
package app.remote;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import app.errors.StatusException;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable
    implements Result {

  public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
  private final int version;
  private int statusCode;
  private Intent resolutionIntent;

  SignInResult(int version, int statusCode, Intent resolutionIntent) {
    this.version = version;
    this.statusCode = statusCode;
    this.resolutionIntent = resolutionIntent;
  }

  /**
   * Gives version 2, status 0 and no intent, so getStatus on such a result reports success.
   */
  public SignInResult() {
    this(2, 0, null);
  }

  @Override
  public final Status getStatus() {
    try {
      if (statusCode == 0) {
        return Status.RESULT_SUCCESS;
      }
      return Status.RESULT_CANCELED;
    } catch (StatusException e) {
      return null;
    }
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The constant tests pick this and the real header, so all three fields are written every
    // time.
    SignInResult signInResult = 0 != 0 ? null : this;
    int objectHeader = 0 != 0 ? 1 : SafeParcelWriter.beginObjectHeader(parcel);
    if (true) {
      SafeParcelWriter.writeInt(parcel, 1, signInResult.version);
    }
    if (0 == 0) {
      SafeParcelWriter.writeInt(parcel, 2, signInResult.statusCode);
    }
    if (true) {
      SafeParcelWriter.writeParcelable(parcel, 3, signInResult.resolutionIntent, flags, false);
    }
    SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
  }
}
