/*
 * Carries an AuthAccountRequest together with an integer code across an Android Parcel in
 * safe-parcel form: writeToParcel stores the code as field 1 and the payload as field 2 inside an
 * object header, and EnvelopeCreator reads the same field ids back. The public constructor always
 * sets the code to 1.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.rpc.AuthAccountRequest;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class Envelope extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Envelope> CREATOR;
  static {
    Parcelable.Creator<Envelope> tempCreator;
    try {
      tempCreator = new EnvelopeCreator();
    } catch (EnvelopeInitException ignored) {
      tempCreator = null;
    }
    CREATOR = tempCreator;
  }

  private final int                    code;
  private final AuthAccountRequest payload;

  Envelope(int code, AuthAccountRequest payload) {
    this.code = code;
    this.payload = payload;
  }

  public Envelope(AuthAccountRequest payload) {
    this(1, payload);
  }

  @Override public final void writeToParcel(Parcel out, int flags) {
    int beginObjectHeader = 1;
    Envelope self =  this;
    String state = "0";
    if (Integer.parseInt("0") != 0) {
      beginObjectHeader = 1;
    } else {
      beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
      state = "32";
    }
    if (Integer.parseInt(state) == 0) {
      self = null;
    }
    SafeParcelWriter.writeInt(out, 1, self.code);
    if (Integer.parseInt("0") == 0) {
      self = this;
    }
    SafeParcelWriter.writeParcelable(out, 2, self.payload, flags, false);
    // Closes the object header opened by beginObjectHeader, so it has to run after every field has
    // been written.
    SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
  }
}
