/*
 * Carries a map marker's settings across a Parcel in the SafeParcelable layout. writeToParcel
 * opens an object header, writes each setting under its own field id and then closes the header.
 * The ids are the contract with the Creator in CREATOR, which reads fields back by id, so changing
 * an id or its value type breaks reading. Every field is final and set only by the constructor.
 */
package maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

/**
 * Parcelable marker settings: fields 2 to 15 in the order that MarkerOptionsCreator reads them.
 */
public final class MarkerOptions extends AbstractSafeParcelable {

    /**
     * Raw Creator that the Parcelable framework uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new MarkerOptionsCreator();

    private final LatLng position;
    private final String title;
    private final String snippet;
    /**
     * Held as a binder, so it is written with writeStrongBinder rather than as a value.
     */
    private final IBinder icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean draggable;
    private final boolean visible;
    private final boolean flat;
    private final float rotation;
    private final float infoWindowAnchorU;
    private final float infoWindowAnchorV;
    private final float alpha;
    private final float zIndex;

    public MarkerOptions(LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV, boolean draggable,
                         boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha,
                         float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned position marks where the header's size goes; finishObjectHeader fills in
        // the length from it, so every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids run from 2 to 15 without gaps, one per field, in the fields' declaration order.
        SafeParcelWriter.writeParcelable(parcel, 2, position, flags, false);
        SafeParcelWriter.writeString(parcel, 3, title, false);
        SafeParcelWriter.writeString(parcel, 4, snippet, false);
        SafeParcelWriter.writeStrongBinder(parcel, 5, icon, false);
        SafeParcelWriter.writeFloat(parcel, 6, anchorU);
        SafeParcelWriter.writeFloat(parcel, 7, anchorV);
        SafeParcelWriter.writeBoolean(parcel, 8, draggable);
        SafeParcelWriter.writeBoolean(parcel, 9, visible);
        SafeParcelWriter.writeBoolean(parcel, 10, flat);
        SafeParcelWriter.writeFloat(parcel, 11, rotation);
        SafeParcelWriter.writeFloat(parcel, 12, infoWindowAnchorU);
        SafeParcelWriter.writeFloat(parcel, 13, infoWindowAnchorV);
        SafeParcelWriter.writeFloat(parcel, 14, alpha);
        SafeParcelWriter.writeFloat(parcel, 15, zIndex);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
