package app.loader;

import android.os.IInterface;

/**
 * Told when the map is ready, with the map's delegate.
 */
public interface IMapReadyCallback extends IInterface {
    /**
     * map is the ready map's delegate for all later calls.
     */
    void onMapReady(IMapEventDelegate map);
}
