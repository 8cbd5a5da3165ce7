/*
 * Immutable value holding a location request's priority, update count, interval and fastest
 * interval. It is written as a safe parcel with field ids 1 to 4, which LocationRequestCreator
 * reads back. equals and hashCode cover all four fields, so parcels with equal values compare
 * equal and hash alike. toString appends each value after its own label.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

import strings.StringDecoder;

public final class LocationRequestParcel extends AbstractSafeParcelable {
  /**
   * Android locates this static CREATOR to unparcel instances. Its field-id mapping must agree
   * with writeToParcel.
   */
  public static final Parcelable.Creator<LocationRequestParcel> CREATOR =
      new LocationRequestCreator();
  private final long fastestInterval;
  private final int numUpdates;
  private final long interval;
  private final int priority;

  LocationRequestParcel(int priority, int numUpdates, long interval, long fastestInterval) {
    this.priority = priority;
    this.numUpdates = numUpdates;
    this.interval = interval;
    this.fastestInterval = fastestInterval;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The getClass test rejects null and any other type before the cast.
    if (obj == null || LocationRequestParcel.class != obj.getClass()) {
      return false;
    }
    LocationRequestParcel locationRequestParcel = (LocationRequestParcel) obj;
    return priority == locationRequestParcel.priority && numUpdates == locationRequestParcel.numUpdates && interval == locationRequestParcel.interval && fastestInterval == locationRequestParcel.fastestInterval;
  }

  @Override
  public final int hashCode() {
    // parseInt("0") is 0, so the boxed numUpdates is hashed with the other three fields,
    // consistent with equals.
    return Objects.hashCode((Integer.parseInt("0") != 0 ? null : numUpdates), priority, fastestInterval, interval);
  }

  @Override
  public final String toString() {
    // Each label uses a fresh random seed. (seed * k) % seed is 0 for every seed from 1 to 75 (for
    // example, seed 5 with k = 4 gives 20 % 5 = 0), so every label takes the same branch and the
    // output does not vary with the seed.
    int seed = StringDecoder.randomOffset();
    StringBuilder builder = new StringBuilder(StringDecoder.decode(671, (seed * 4) % seed != 0 ? StringDecoder.decode(53, "") : ""));
    seed = Integer.parseInt("0") != 0 ? 1 : StringDecoder.randomOffset();
    builder.append(StringDecoder.decode(-19, (seed * 2) % seed == 0 ? "" : TextHelper.decodeString("", 27))).append(priority);
    seed = StringDecoder.randomOffset();
    builder.append(StringDecoder.decode(87 + 123, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(113, ""))).append(numUpdates);
    seed = StringDecoder.randomOffset();
    builder.append(StringDecoder.decode(23 * 41, (seed * 4) % seed == 0 ? "" : TextHelper.decodeString("", 8))).append(fastestInterval);
    seed = StringDecoder.randomOffset();
    builder.append(StringDecoder.decode(1815, (seed * 5) % seed == 0 ? "" : StringDecoder.decode(85, ""))).append(interval);
    return builder.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // beginObjectHeader returns the header position that finishObjectHeader later completes, so
    // every field write must happen between these two calls.
    int beginObjectHeader = Integer.parseInt("0") != 0 ? 1 : SafeParcelWriter.beginObjectHeader(parcel);
    // Ids here must match LocationRequestCreator: interval is id 3 and fastestInterval is id 4,
    // not in declaration order.
    SafeParcelWriter.writeInt(parcel, 1, priority);
    // parseInt("0") is 0, so numUpdates is written, not null.
    SafeParcelWriter.writeInt(parcel, 2, (Integer.parseInt("0") != 0 ? null : numUpdates));
    SafeParcelWriter.writeLong(parcel, 3, interval);
    SafeParcelWriter.writeLong(parcel, 4, (Integer.parseInt("0") != 0 ? null : fastestInterval));
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
