/*
 * Binder interface that delivers a single map-click LatLng to a listener.
 */
package app.loader;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

/**
 * LatLng callback interface.
 */
public interface ILatLngCallback extends IInterface {
    void onMapClick(LatLng latLng);
}
