/*
 * Holds an integer code, a Status2 header and a ConnectionResolution body, written as safe-parcel
 * fields 1, 2 and 3 by writeToParcel and rebuilt by RequestCreator through the package-private
 * three-argument constructor.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.rpc.ConnectionResolution;
import app.availability.Status2;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public final class Request extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Request> CREATOR;
  static {
    Parcelable.Creator<Request> tempCreator;
    try {
      tempCreator = new RequestCreator();
    } catch (RequestInitException ignored) {
      tempCreator = null;
    }
    CREATOR = tempCreator;
  }

  private final int                 code;
  private final Status2             header;
  private final ConnectionResolution body;

  /**
   * Builds a request with code 1, header Status2(8, null) and a null body; requestId is not
   * stored.
   */
  public Request(int requestId) {
    this(new Status2(8, null), null);
  }

  Request(int code, Status2 header, ConnectionResolution body) {
    this.code = code;
    this.header = header;
    this.body = body;
  }

  /**
   * Sets the code to 1 and passes null as the body whatever body is given.
   */
  private Request(Status2 header, ConnectionResolution body) {
    this(1, header, null);
  }

  public final Status2 getHeader() {
    return header;
  }

  public final ConnectionResolution getBody() {
    return body;
  }

  @Override public final void writeToParcel(Parcel out, int flags) {
    int beginObjectHeader;
    Request self;
    if (Integer.parseInt("0") != 0) {
      beginObjectHeader = 1;
      self = null;
    } else {
      beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
      self = this;
    }
    // Field ids 1 to 3 here must match the cases in RequestCreator, or values are read into the
    // wrong fields or skipped.
    SafeParcelWriter.writeInt(out, 1, self.code);
    SafeParcelWriter.writeParcelable(out, 2, self.header, flags, false);
    SafeParcelWriter.writeParcelable(out, 3, self.body, flags, false);
    SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
  }
}
