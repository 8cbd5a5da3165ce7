/*
 * Binder interface that converts a LatLng into a screen location, returned as a RemoteService,
 * with an optional explicit zoom level.
 */
package app.loader;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.RemoteService;
import com.google.android.gms.maps.model.LatLng;

/**
 * Projection delegate interface.
 */
public interface IProjectionDelegate extends IInterface {
    RemoteService toScreenLocation(LatLng latLng) throws RemoteException;
    RemoteService toScreenLocationAtZoom(LatLng latLng, float zoom) throws RemoteException;
}
