package app.device;

import android.content.Context;

import com.google.android.gms.common.util.DeviceProperties;

/**
 * What kind of device the availability messages speak to.
 */
public final class PermissionUtil {

    public static boolean isWearable(Context context) {
        return DeviceProperties.isWearable(context);
    }

    public static boolean isWearableWithoutPlayStore(Context context) {
        return DeviceProperties.isWearableWithoutPlayStore(context);
    }

    /** A wearable without the store updates Play services on its own. */
    public static boolean isPermissionGranted(Context context) {
        // This only tells whether the device is a wearable without the Play Store; no permission
        // is queried.
        return isWearableWithoutPlayStore(context);
    }
}
