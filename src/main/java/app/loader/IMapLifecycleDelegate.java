/*
 * Binder interface through which a host forwards map creation and Android lifecycle events to a
 * map implementation. createMap and onCreateView receive service handles, options or extras. The
 * start, resume, pause, stop, destroy and low-memory methods mirror the host's lifecycle.
 * onSaveInstanceState fills the supplied bundle, and setMapReadyCallback registers an
 * IMapReadyCallback.
 */
package app.loader;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.lifecycle.RemoteService;

/**
 * Map lifecycle delegate interface.
 */
public interface IMapLifecycleDelegate extends IInterface {
    void createMap(RemoteService mapContainer, GoogleMapOptions options, Bundle extras) throws RemoteException;
    void setMapReadyCallback(IMapReadyCallback callback) throws RemoteException;
    void onStart() throws RemoteException;
    void onResume() throws RemoteException;
    void onPause() throws RemoteException;
    void onStop() throws RemoteException;
    RemoteService onCreateView(RemoteService container, RemoteService inflater, Bundle extras) throws RemoteException;
    void onDestroy() throws RemoteException;
    void onDestroyView() throws RemoteException;
    void onLowMemory() throws RemoteException;
    void onSaveInstanceState(Bundle outState) throws RemoteException;
    void onCreateSaved(Bundle savedInstanceState) throws RemoteException;
}
