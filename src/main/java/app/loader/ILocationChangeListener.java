package app.loader;

import android.location.Location;
import android.os.IInterface;

/**
 * Told of each new position of the map's location layer.
 */
public interface ILocationChangeListener extends IInterface {
    /**
     * Called with each new fix of the location layer.
     */
    void onLocationChanged(Location location);
}
