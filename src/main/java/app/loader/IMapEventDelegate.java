package app.loader;

import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.IMarkerDelegate;
import app.ipc.IPolylineDelegate;
import app.lifecycle.RemoteService;
import maps.parcel.MarkerConfig;
import maps.parcel.PolylineConfig;

/**
 * Map event delegate interface.
 */
public interface IMapEventDelegate extends IInterface {
    void setMapType(int mapType) throws RemoteException;
    void setTrafficEnabled(boolean enabled) throws RemoteException;
    void setIconGenerator(RemoteService iconGenerator) throws RemoteException;
    IMarkerDelegate addMarker(MarkerConfig options) throws RemoteException;
    IPolylineDelegate addPolyline(PolylineConfig options) throws RemoteException;
    void setInfoWindowAdapter(RemoteService infoWindowAdapter) throws RemoteException;
    void setOnMapClickListener(ILatLngCallback callback) throws RemoteException;
    void setOnLocationChangeListener(ILocationChangeListener callback) throws RemoteException;
    void setOnCameraChangeListener(ICameraChangeListener callback) throws RemoteException;
    void setOnMapLongClickListener(WrapperCallback callback) throws RemoteException;
}
