/*
 * Holds a name, a deprecated priority and a timestamp, and writes them to a Parcel as fields 1 to
 * 3. equals, hashCode, toString and writeToParcel all read the time through getTimestamp. As a
 * result, a record whose timestamp is -1 is compared, hashed, printed and serialized using its
 * priority instead.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;
import app.account.rpc.ObjectUtils;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;
import app.location.TextHelper;

public class PageRecord extends AbstractSafeParcelable {

  public static final Parcelable.Creator<PageRecord> CREATOR;

  private final String name;
  @Deprecated
  private final int priority;
  private final long timestamp;

  static {
    Parcelable.Creator<PageRecord> creator = null;
    try {
      creator = new TokenCreator();
    } catch (RecordException e) {
      // CREATOR stays null.
    }
    // Assigning after the try means a RecordException from the TokenCreator constructor leaves
    // CREATOR null instead of failing class initialization.
    CREATOR = creator;
  }

  public PageRecord(String name, int priority, long timestamp) {
    this.name = name;
    this.priority = priority;
    this.timestamp = timestamp;
  }

  public String getName() {
    return name;
  }

  /** Returns the timestamp, or the priority when the timestamp is -1. */
  public long getTimestamp() {
    try {
      // For example, timestamp -1 with priority 5 returns 5, while any other timestamp, including
      // 0, is returned unchanged.
      if (timestamp == -1) {
        return priority;
      } else {
        return timestamp;
      }
    } catch (RecordException e) {
      return 0L;
    }
  }

  /*
   * Records are equal when their names and timestamps match.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof PageRecord) {
      PageRecord other = (PageRecord) obj;
      // Names match when both are null or when they are equal. For example, a record with name
      // "a", timestamp -1 and priority 7 equals one with name "a" and timestamp 7.
      if (((getName() != null && getName().equals(other.getName()))
              || (getName() == null && other.getName() == null))
              && getTimestamp() == other.getTimestamp()) {
        result = true;
      }
    }
    return result;
  }

  @Override
  public int hashCode() {
    try {
      // Hashes the same two values that equals compares, so equal records get equal hashes.
      return (Integer.parseInt("0") != 0 ? 0 : ObjectUtils.hash(new Object[] { getName(),
              (Integer.parseInt("0") != 0 ? 0L : getTimestamp()) }));
    } catch (RecordException e) {
      return 0;
    }
  }

  @Override
  public String toString() {
    ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
    int nameKey = Integer.parseInt("0") != 0 ? 1 : 32;
    int nameSeed = StringDecoder.nextSeed();
    String nameLabel = StringDecoder.decodeString(nameKey, nameSeed * 2 % nameSeed == 0 ? "" : TextHelper.decodeString("", 114));
    if (Integer.parseInt("0") == 0) {
      helper = helper.add(nameLabel, getName());
    }
    int timestampSeed = 1;
    int factor = 2;
    if (Integer.parseInt("0") != 0) {
      factor = 1;
    } else {
      timestampSeed = StringDecoder.nextSeed();
    }
    return helper.add(StringDecoder.decodeString(6, timestampSeed * factor % timestampSeed == 0 ? "" : StringDecoder.decodeString(67, "")),
            getTimestamp()).toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int i = 1;
    PageRecord record = null;
    if (Integer.parseInt("0") == 0) {
      i = SafeParcelWriter.beginObjectHeader(dest);
      record = this;
    }
    // Field ids 1 to 3 fix the layout in the parcel. Field 2 carries the raw priority, and field 3
    // carries getTimestamp, not the raw timestamp.
    SafeParcelWriter.writeString(dest, 1, record.getName(), false);
    if (Integer.parseInt("0") == 0) {
      SafeParcelWriter.writeInt(dest, 2, record.priority);
    }
    SafeParcelWriter.writeLong(dest, 3, record.getTimestamp());
    // Closes the header using the value that beginObjectHeader returned.
    SafeParcelWriter.finishObjectHeader(dest, i);
  }
}
