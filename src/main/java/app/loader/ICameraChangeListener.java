package app.loader;

import android.os.IInterface;

/**
 * Told when the camera moves; answers whether it handled the change.
 */
public interface ICameraChangeListener extends IInterface {
    /**
     * Called once per camera move; the answer says whether it was handled.
     */
    boolean onCameraChange();
}
