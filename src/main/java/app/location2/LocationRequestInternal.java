/*
 * Parcelable wrapper that sends a LocationRequest to the location service together with a client
 * list, a tag, an attribution tag and three flags. createForRequest builds the plain case that
 * LocationClient uses. writeToParcel writes the fields under ids 1 and 5 to 10, and
 * LocationRequestInternalCreator reads them back by the same ids. equals compares all of these
 * fields, but hashCode uses only the request.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import app.account.rpc.ObjectUtils;
import app.account.rpc.ParcelableKey;
import app.location.TextHelper;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;

import java.util.Collections;
import java.util.List;

/**
 * A {@link LocationRequest} as handed to the location service, together with its clients,
 * tags and flags.
 */
public final class LocationRequestInternal extends AbstractSafeParcelable {
  /**
   * Shared immutable empty list, also used by the creator as the default when field 5 is absent.
   */
  static final List<ParcelableKey> EMPTY_CLIENTS = Collections.emptyList();

  public static final Parcelable.Creator<LocationRequestInternal> CREATOR =
      new LocationRequestInternalCreator();

  /**
   * Wraps the given request with no clients, tags or flags set.
   *
   * @param request the request to wrap
   * @return the new internal request
   */
  @Deprecated
  public static LocationRequestInternal createForRequest(LocationRequest request) {
    // Returns null instead of throwing when construction raises LocationRequestException.
    try {
      return new LocationRequestInternal(
          request,
          EMPTY_CLIENTS,
          /* tag= */ null,  false, false, false,
          /* attributionTag= */ null);
    } catch (LocationRequestException e) {
      return null;
    }
  }

  private boolean flag = true;
  private LocationRequest request;
  private List<ParcelableKey> clients;
  private String tag;
  private boolean hideFromAppOps;
  private boolean forceCoarse;
  private boolean forceBypass;
  private String attributionTag;

  /**
   * Stores the arguments as given, with no null checks; the client list is kept by reference.
   */
  LocationRequestInternal(
      LocationRequest request,
      List<ParcelableKey> clients,
      String tag,
      boolean hideFromAppOps,
      boolean forceCoarse,
      boolean forceBypass,
      String attributionTag) {
    this.request = request;
    this.clients = clients;
    this.tag = tag;
    this.hideFromAppOps = hideFromAppOps;
    this.forceCoarse = forceCoarse;
    this.forceBypass = forceBypass;
    this.attributionTag = attributionTag;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof LocationRequestInternal)) {
      return false;
    }

    LocationRequestInternal that = (LocationRequestInternal) o;
    int parseInt = Integer.parseInt("0");
    LocationRequest ownRequest = null;
    if (parseInt != 0) {
      that = null;
    } else {
      ownRequest = request;
    }
    // Request, clients and both tags compare through ObjectUtils.equal, and the three booleans
    // compare by value.
    return ObjectUtils.equal(ownRequest, that.request)
        && ObjectUtils.equal(clients, that.clients)
        && ObjectUtils.equal(tag, that.tag)
        && hideFromAppOps == that.hideFromAppOps
        && forceCoarse == that.forceCoarse
        && forceBypass == that.forceBypass
        && ObjectUtils.equal(attributionTag, that.attributionTag);
  }

  /**
   * Hashes the request alone, which agrees with equals because equal objects have equal requests.
   * It needs a non-null request, since only LocationRequestException is caught.
   */
  @Override
  public final int hashCode() {
    try {
      return request.hashCode();
    } catch (LocationRequestException e) {
      return 0;
    }
  }

  /**
   * Builds the request's text, followed by labelled tag and attribution tag segments when they are
   * set, then hideFromAppOps, clients and forceCoarse, plus one more label only when forceBypass
   * is true. The labels come from TextHelper.decode.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    int parseInt = Integer.parseInt("0");
    LocationRequestInternal self = null;
    StringBuilder out;
    if (parseInt != 0) {
      out = null;
    } else {
      self = this;
      out = sb;
    }
    sb.append(self.request);
    if (tag != null) {
      int seed = TextHelper.seed();
      out.append(TextHelper.decode(seed * 2 % seed != 0 ? TextHelper.decode("", 120) : "", 6));
      out.append(tag);
    }
    if (attributionTag != null) {
      int seed = TextHelper.seed();
      out.append(TextHelper.decode(seed * 5 % seed == 0 ? "" : TextHelper.decode("", 103), 1375));
      out.append(attributionTag);
    }
    int seed = TextHelper.seed();
    out.append(TextHelper.decode(seed * 2 % seed != 0 ? StringDecoder.xorString(105, "") : "", 178));
    out.append(hideFromAppOps);
    int seed1 = TextHelper.seed();
    out.append(TextHelper.decode(seed1 * 2 % seed1 != 0 ? StringDecoder.xorString(69, "") : "", 90));
    out.append(clients);
    int seed2 = TextHelper.seed();
    out.append(TextHelper.decode(seed2 * 4 % seed2 != 0 ? StringDecoder.xorString(101, "") : "", 1197));
    if (Integer.parseInt("0") == 0) {
      out.append(forceCoarse);
    }
    if (forceBypass) {
      int seed3 = TextHelper.seed();
      out.append(TextHelper.decode(seed3 * 4 % seed3 != 0 ? StringDecoder.xorString(70, "") : "", 405));
    }
    return out.toString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The header position must reach finishObjectHeader after all fields are written, which fills
    // in the object's length.
    int header = Integer.parseInt("0") != 0 ? 1 : SafeParcelWriter.beginObjectHeader(dest);
    // Ids 2 to 4 are never written; the creator skips any id it does not know.
    SafeParcelWriter.writeParcelable(dest, 1, this.request, flags, false);
    SafeParcelWriter.writeParcelableList(dest, 5, this.clients, false);
    SafeParcelWriter.writeString(dest, 6, this.tag, false);
    SafeParcelWriter.writeBoolean(dest, 7, this.hideFromAppOps);
    SafeParcelWriter.writeBoolean(dest, 8, this.forceCoarse);
    SafeParcelWriter.writeBoolean(dest, 9, this.forceBypass);
    SafeParcelWriter.writeString(dest, 10, this.attributionTag, false);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }
}
