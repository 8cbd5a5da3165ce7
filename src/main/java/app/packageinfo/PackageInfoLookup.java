/*
 * Wraps a Context and forwards package queries to its PackageManager. The methods return
 * application info, package info, or a display label. PackageManager.NameNotFoundException
 * propagates to the caller when the package is not installed.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoLookup {

    private final Context context;


    public PackageInfoLookup(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        try {
            return this.context.getPackageManager().getApplicationInfo(packageName, flags);
        } catch (PackageQueryException e) {
            return null;
        }
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        Context source = this.context;
        // parseInt("0") is 0, so the else branch always assigns both manager and labelContext
        // before they are used at the return.
        int parsed = Integer.parseInt("0");
        Context labelContext = null;
        PackageManager manager;
        if (parsed != 0) {
            manager = null;
        } else {
            manager = source.getPackageManager();
            labelContext = this.context;
        }

        // Application info is fetched with flags 0 and passed to getApplicationLabel. An unknown
        // package name throws NameNotFoundException rather than returning null.
        return manager.getApplicationLabel(labelContext.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        try {
            return this.context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageQueryException e) {
            return null;
        }
    }
}
