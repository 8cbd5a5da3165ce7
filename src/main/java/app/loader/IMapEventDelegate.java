/*
 * Binder interface for configuring a map and registering its listeners. It covers map type,
 * traffic, the icon-generator and info-window services, and marker and polyline creation, along
 * with click, long-click, location and camera listeners. Every method may throw RemoteException
 * because calls can cross process boundaries. addMarker and addPolyline return delegates for the
 * objects they create.
 */
package app.loader;

import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.SessionDelegate;
import app.ipc.IPolylineDelegate;
import app.lifecycle.RemoteService;
import maps.parcel.MarkerOptions;
import maps.parcel.PolylineOptions;

/**
 * Map event delegate interface.
 */
public interface IMapEventDelegate extends IInterface {
    void setMapType(int mapType) throws RemoteException;
    void setTrafficEnabled(boolean enabled) throws RemoteException;
    void setIconGenerator(RemoteService iconGenerator) throws RemoteException;
    SessionDelegate addMarker(MarkerOptions options) throws RemoteException;
    IPolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;
    void setInfoWindowAdapter(RemoteService infoWindowAdapter) throws RemoteException;
    void setOnMapClickListener(ILatLngCallback callback) throws RemoteException;
    void setOnLocationChangeListener(ILocationChangeListener callback) throws RemoteException;
    void setOnCameraChangeListener(ICameraChangeListener callback) throws RemoteException;
    void setOnMapLongClickListener(WrapperCallback callback) throws RemoteException;
}
