/*
 * Loads two manifest metadata values into static fields the first time the version is requested,
 * then serves the cached value. loadMetadata runs under a shared lock and sets a flag before it
 * looks anything up, so the lookup runs at most once per process. Missing metadata or an unknown
 * package leaves the defaults in place.
 */
package app.account.rpc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import javax.annotation.concurrent.GuardedBy;

import app.location.TextHelper;
import app.packageinfo.PackageInfoLookup;
import app.packageinfo.PackageInfoHelper;
import strings.StringDecoder;

/**
 * Reads a string and an int value from the application's manifest metadata once.
 */
public final class VersionMetadata {

    /**
     * Serializes loadMetadata so concurrent first calls cannot both perform the lookup.
     */
    private static Object lock;
    @GuardedBy("sLock")
    private static boolean initialized;
    private static String appId;
    /**
     * Stays 0 if there is no metadata bundle or the lookup fails. Bundle.getInt also returns 0
     * when the key is absent.
     */
    private static int metaDataVersion;

    static {
        try {
            lock = new Object();
        } catch (ServiceStateException e) {
        }
    }

    /**
     * Only the first call touches the package manager; later calls return the cached value.
     */
    public static int getMetadataVersion(Context context) {
        try {
            loadMetadata(context);
            return metaDataVersion;
        } catch (ServiceStateException e) {
            return 0;
        }
    }

    private static void loadMetadata(Context context) {
        synchronized (lock) {
            if (!initialized) {
                // Set before the lookup, so a missing bundle or a NameNotFoundException is not
                // retried on later calls.
                initialized = true;
                String packageName = context.getPackageName();
                PackageInfoLookup packageAccess = PackageInfoHelper.getInstance(context);

                try {
                    Bundle metaData = packageAccess.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                    // With no metadata at all, both fields keep their defaults (null and 0).
                    if (metaData == null) {
                        return;
                    }

                    int appIdSeed = StringDecoder.seed();
                    appId = metaData.getString(StringDecoder.decode(767, appIdSeed * 2 % appIdSeed != 0 ? StringDecoder.decode(67, "") : ""));
                    int versionSeed = StringDecoder.seed();
                    metaDataVersion = metaData.getInt(StringDecoder.decode(5, versionSeed * 5 % versionSeed != 0 ? TextHelper.decodeString("", 97) : ""));
                } catch (PackageManager.NameNotFoundException e) {
                    int tagKey;
                    int tagSeed;
                    if (Integer.parseInt("0") != 0) {
                        tagKey = 1;
                        tagSeed = 1;
                    } else {
                        tagKey = 4;
                        tagSeed = StringDecoder.seed();
                    }
                    String tag = StringDecoder.decode(tagKey, tagSeed * 2 % tagSeed != 0 ? StringDecoder.decode(30, "") : "");
                    int step;
                    int messageKey;
                    if (Integer.parseInt("0") != 0) {
                        step = 6;
                        messageKey = 1;
                    } else {
                        messageKey = 142;
                        step = 12;
                    }
                    int messageSeed = 1;
                    int factor;
                    int divisor;
                    if (step != 0) {
                        messageSeed = StringDecoder.seed();
                        factor = 3;
                        divisor = messageSeed;
                    } else {
                        factor = 1;
                        divisor = 1;
                    }
                    Log.wtf(tag, StringDecoder.decode(messageKey, messageSeed * factor % divisor != 0 ? StringDecoder.decode(125, "") : ""), e);
                }

            }
        }
    }
}
