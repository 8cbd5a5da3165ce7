package app.device;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * The platform versions the availability notification depends on.
 */
public final class DeviceUtil {

    /**
     * Both checks defer to the basement's PlatformVersion for the running SDK level.
     */
    public static boolean isAtLeastKitKatWatch() {
        return PlatformVersion.isAtLeastKitKatWatch();
    }

    public static boolean isAtLeastO() {
        return PlatformVersion.isAtLeastO();
    }
}
