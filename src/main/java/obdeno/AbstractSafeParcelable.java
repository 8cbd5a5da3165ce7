package obdeno;

import android.os.Parcelable;

/**
 * The base of the SafeParcelable classes: a Parcelable without special contents.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
