/*
 * Provides one shared PackageInfoLookup, created lazily the first time getInstance is called. A
 * static initializer builds the singleton helper. getInstance then delegates to a synchronized
 * getter, so concurrent first calls create only one lookup.
 */
package app.packageinfo;

import android.content.Context;

public class PackageInfoHelper {
    private static PackageInfoHelper instance;
    private PackageInfoLookup lookup = null;

    static {
        try {
            instance = new PackageInfoHelper();
        } catch (PackageQueryException e) {
        }

    }

    public static PackageInfoLookup getInstance(Context context) {
        PackageInfoLookup result;
        try {
            result = instance.getLookup(context);
        } catch (PackageQueryException e) {
            result = null;
        }

        return result;
    }

    /**
     * The first caller's context decides which context the lookup keeps; contexts passed in later
     * calls are ignored. The application context is preferred so the lookup does not hold a
     * shorter-lived context.
     */
    private final synchronized PackageInfoLookup getLookup(Context context) {
        if(this.lookup == null) {
            Context applicationContext;
            if(context.getApplicationContext() != null) {
                applicationContext = context.getApplicationContext();
            } else {
                applicationContext = context;
            }
            this.lookup = new PackageInfoLookup(applicationContext);
        }

        return this.lookup;
    }
}
