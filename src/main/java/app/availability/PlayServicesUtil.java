/*
 * Each method except isServiceAvailable forwards to a single library call. initialize is the only
 * one that turns failure into an exception, replacing either checked Play services exception with
 * an unchecked AvailabilityException. The others return codes, strings, contexts or resources
 * exactly as the library gives them.
 */
package app.availability;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The availability checks of Play services on this device, through the basement's
 * GooglePlayServicesUtilLight.
 */
public class PlayServicesUtil {
    /**
     * Both constants equal the library's own version code, so initialize requires at least the
     * version this client was built with.
     */
    public static final int clientVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    public static final int versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    /** Whether an availability notification is showing. */
    public static final AtomicBoolean notificationSent = new AtomicBoolean();

    /** Checks that Play services is there in the version this client needs. */
    public static void initialize(Context context) {
        try {
            GooglePlayServicesUtilLight.ensurePlayServicesAvailable(context, clientVersion);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // The original exception is dropped, including any status code it carried.
            throw new AvailabilityException();
        }
    }

    public static String getErrorString(int errorCode) {
        return GooglePlayServicesUtilLight.getErrorString(errorCode);
    }

    /** The availability code of Play services for a minimum version. */
    public static int getErrorCode(Context context, int minVersion) {
        return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minVersion);
    }

    public static int availabilityCode(Context context, int minVersion) {
        return getErrorCode(context, minVersion);
    }

    public static boolean isUserRecoverableError(Context context, int errorCode) {
        return isErrorRecoverable(errorCode);
    }

    public static boolean isErrorRecoverable(int errorCode) {
        return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
    }

    /** Whether a package is installed. */
    public static boolean isServiceAvailable(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra metadata; only whether the lookup throws
            // NameNotFoundException matters. A package hidden from this app by Android's package
            // visibility rules also reads as absent.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Context remoteContext(Context context) {
        return GooglePlayServicesUtilLight.getRemoteContext(context);
    }

    public static Resources remoteResources(Context context) {
        return GooglePlayServicesUtilLight.getRemoteResource(context);
    }
}
