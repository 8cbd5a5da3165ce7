package util;

import android.os.Looper;

/**
 * Which thread the caller runs on.
 */
public final class ThreadUtils {

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such a thread gives false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
