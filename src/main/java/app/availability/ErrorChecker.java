/*
 * Maps error codes to resolution intents and pending intents, and exposes the static checks of
 * PlayServicesUtil through one shared instance. getResolutionIntent picks an intent by code, and
 * getResolutionPendingIntent wraps it for an activity launch. The error-code and availability
 * methods forward to PlayServicesUtil and turn a CheckException into null, 0 or false. initialize
 * passes the context on to PlayServicesUtil.initialize.
 */
package app.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.account.rpc.IntentFactory;
import app.device.PermissionUtil;
import app.location.TextHelper;
import app.packageinfo.PackageInfoHelper;
import strings.StringDecoder;

public class ErrorChecker {
    /**
     * Copied from PlayServicesUtil.clientVersion when the class loads. It is passed as the second
     * argument when the error code for a context is resolved, and it is appended to the identity
     * string.
     */
    public static final int CLIENT_VERSION;
    private static final ErrorChecker INSTANCE;

    static {
        CLIENT_VERSION = PlayServicesUtil.clientVersion;
        INSTANCE = new ErrorChecker();
    }

    ErrorChecker() {
    }

    public static ErrorChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Joins, with no separators, a decoded prefix, CLIENT_VERSION, the identity when non-empty,
     * the package name and its version code. With CLIENT_VERSION 12, identity "ab", package
     * "com.x" and version code 3, the text after the prefix is "12abcom.x3". A null context drops
     * both package fields, and a package that is not found drops only the version code.
     */
    private static String buildIdentity(Context context, String identity) {
        StringBuilder builder = new StringBuilder();
        int offset = StringDecoder.randomOffset();
        builder.append(StringDecoder.decode(1121, offset * 5 % offset != 0 ? StringDecoder.decode(68, "") : ""));
        builder.append(CLIENT_VERSION);
        builder.append("");
        if (!TextUtils.isEmpty(identity)) {
            builder.append(identity);
        }
        builder.append("");
        if (context != null) {
            builder.append(context.getPackageName());
        }
        builder.append("");
        if (context != null) {
            try {
                builder.append(PackageInfoHelper.getInstance(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // the version code is left out when the package is not found
            }
        }
        return builder.toString();
    }

    public void initialize(Context context) {
        PlayServicesUtil.initialize(context);
    }

    /**
     * Resolves with no context and no extras, so the wearable check is skipped and the identity
     * holds no package fields.
     */
    @Deprecated
    public Intent getErrorIntent(int errorCode) {
        try {
            return getResolutionIntent(null, errorCode, null);
        } catch (CheckException ex) {
            return null;
        }
    }

    /**
     * Codes 1 and 2 share one branch and code 3 has its own. Every other code, including 0 and 18,
     * yields null, so the pending-intent and dialog helpers produce nothing for it.
     */
    public Intent getResolutionIntent(Context context, int requestCode, String extras) {
        switch (requestCode) {
            case 1:
            case 2:
                try {
                    // A null context skips this check and falls through to the query intent.
                    if (context != null && PermissionUtil.isWearableWithoutPlayStore(context)) {
                        return IntentFactory.createPackageIntent();
                    }
                    int offset = StringDecoder.randomOffset();
                    return IntentFactory.createQueryIntent(StringDecoder.decode(63, offset * 2 % offset == 0 ? "" : TextHelper.decodeString("", 15)), buildIdentity(context, extras));
                } catch (CheckException ex) {
                    return null;
                }
            case 3:
                try {
                    int offset = StringDecoder.randomOffset();
                    return IntentFactory.createPartsIntent(StringDecoder.decode(2035, offset * 5 % offset != 0 ? TextHelper.decodeString("", 107) : ""));
                } catch (CheckException ex) {
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * The value passed as resultCode ends up as the PendingIntent request code.
     */
    public PendingIntent getErrorPendingIntent(Context context, int requestCode, int resultCode) {
        try {
            return getResolutionPendingIntent(context, requestCode, resultCode, null);
        } catch (CheckException ex) {
            return null;
        }
    }

    public PendingIntent getResolutionPendingIntent(Context context, int requestCode, int flags, String extras) {
        try {
            Intent resolutionIntent = getResolutionIntent(context, requestCode, extras);
            if (resolutionIntent == null) {
                return null;
            }
            // With FLAG_UPDATE_CURRENT, a later call with the same request code and an equal
            // intent updates the extras of the existing PendingIntent instead of creating a new
            // one.
            return PendingIntent.getActivity(context, flags, resolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (CheckException ex) {
            return null;
        }
    }

    public String getErrorString(int errorCode) {
        return PlayServicesUtil.getErrorString(errorCode);
    }

    /**
     * A CheckException maps to 0, the code for which createErrorDialog builds no dialog.
     */
    public int getErrorCodeForContext(Context context) {
        try {
            return resolveErrorCode(context, CLIENT_VERSION);
        } catch (CheckException ex) {
            return 0;
        }
    }

    public int resolveErrorCode(Context context, int errorCode) {
        int code = PlayServicesUtil.getErrorCode(context, errorCode);
        // A code that PlayServicesUtil reports as user-recoverable is replaced with 18. For
        // example, a recoverable 2 comes back as 18, which showNotification treats as a request to
        // check again later.
        return PlayServicesUtil.isUserRecoverableError(context, code) ? 18 : code;
    }

    public boolean isUserRecoverableError(Context context, int errorCode) {
        try {
            return PlayServicesUtil.isUserRecoverableError(context, errorCode);
        } catch (CheckException ex) {
            return false;
        }
    }

    public boolean isServiceAvailable(Context context, String service) {
        try {
            return PlayServicesUtil.isServiceAvailable(context, service);
        } catch (CheckException ex) {
            return false;
        }
    }

    public boolean isErrorRecoverable(int errorCode) {
        return PlayServicesUtil.isErrorRecoverable(errorCode);
    }
}
