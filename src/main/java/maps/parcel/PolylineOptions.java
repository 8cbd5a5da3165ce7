/*
 * Collects settings for drawing a polyline and writes them to a parcel as tagged fields: points,
 * holes, width, color, joint and cap types, z-index, three flags and a dash pattern. The public
 * constructor starts with empty point and hole lists plus field defaults, and addPoint appends to
 * the points list. The package constructor takes every value as given. writeToParcel emits field
 * ids 2 to 12 between an object header and its finish call.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import obdeno.SafeParcelWriter;
import obdeno.AbstractSafeParcelable;

public final class PolylineOptions extends AbstractSafeParcelable {

    public static Parcelable.Creator<PolylineOptions> CREATOR;
    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    private float width = 10f;
    /**
     * -16777216 equals 0xFF000000, which as an Android ARGB color int is opaque black.
     */
    private int color = -16777216;
    private int jointType = 0;
    private float zIndex = 0.0F;
    private boolean visible = true;
    private boolean geodesic = false;
    private boolean clickable = false;
    private int capType = 0;
    /**
     * Stays null unless the package constructor supplies a pattern, so getPattern and parcel field
     * 12 can carry null.
     */
    private List<PatternItem> pattern = null;

    static {
        try {
            CREATOR = new PolylineOptionsCreator();
        } catch (PolylineOptionsParseException e) {
        }
    }
    public PolylineOptions() {
        this.points = new ArrayList<>();
        this.holes = new ArrayList<>();
    }

    /**
     * Stores the given lists by reference, so later changes to those lists show through this
     * object; holes is a raw List of point lists.
     */
    PolylineOptions(List<LatLng> points, List holes, float width, int color, int jointType, float zIndex, boolean visible, boolean geodesic, boolean clickable, int capType, List<PatternItem> pattern) {
        this.points = points;
        this.holes = holes;
        this.width = width;
        this.color = color;
        this.jointType = jointType;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.capType = capType;
        this.pattern = pattern;
    }

    public final PolylineOptions addPoint(LatLng latLng) {
        try {
            // Changes the points list in place and returns this, so calls chain: new
            // PolylineOptions().addPoint(a).addPoint(b) holds [a, b].
            this.points.add(latLng);
            return this;
        } catch (PolylineOptionsParseException e) {
            return null;
        }
    }

    public final int getJointType() {
        return this.jointType;
    }

    public final List<LatLng> getPoints() {
        // Returns the live list, so changes made by the caller alter what writeToParcel sends.
        return this.points;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getCapType() {
        return this.capType;
    }

    public final List<PatternItem> getPattern() {
        return this.pattern;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isGeodesic() {
        return this.geodesic;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginObjectHeader must be passed to finishObjectHeader once all fields
        // are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelableList(parcel, 2, this.getPoints(), false);
        // holes has no getter and is written straight from the field as field 3.
        SafeParcelWriter.writeList(parcel, 3, this.holes, false);
        SafeParcelWriter.writeFloat(parcel, 4, this.getWidth());
        SafeParcelWriter.writeInt(parcel, 5, this.getColor());
        SafeParcelWriter.writeInt(parcel, 6, this.getJointType());
        SafeParcelWriter.writeFloat(parcel, 7, this.getZIndex());
        SafeParcelWriter.writeBoolean(parcel, 8, this.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 9, this.isGeodesic());
        SafeParcelWriter.writeBoolean(parcel, 10, this.isClickable());
        SafeParcelWriter.writeInt(parcel, 11, this.getCapType());
        SafeParcelWriter.writeParcelableList(parcel, 12, this.getPattern(), false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
