/*
 * Public static front over PlayServicesUtil. It passes remote context, remote resources and
 * availability lookups through, and copies PlayServicesUtil.versionCode into a constant.
 */
package app.availability;

import android.content.Context;
import android.content.res.Resources;

public final class ServicesFacade extends PlayServicesUtil
{
    @Deprecated
    public static final int version = PlayServicesUtil.versionCode;

    public static Context remoteContext(Context remotePackageName) {
        return PlayServicesUtil.remoteContext(remotePackageName);
    }

    public static Resources remoteResources(Context context) {
        return PlayServicesUtil.remoteResources(context);
    }

    @Deprecated
    public static int availabilityCode(Context context, int idx) {
        try {
            // An AvailabilityException is reported as 0 instead of being thrown to the caller.
            return PlayServicesUtil.availabilityCode(context, idx);
        } catch (AvailabilityException availabilityexception) {
            return 0;
        }
    }

}
