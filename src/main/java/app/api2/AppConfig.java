/*
 * Singleton that loads two stored keys from SecurePrefs when init is called and exposes them
 * through getters. Both keys stay null until init runs.
 */
package app.api2;

import android.content.Context;

import app.location.TextHelper;

import app.util.SecurePrefs;

public class AppConfig {

    private static final AppConfig instance;
    static { try {
        instance = new AppConfig();
    } finally {  } }

    public static synchronized AppConfig getInstance() {
        try {
            return instance;
        } finally {  }
    }

    private Context context;

    String primaryKey;
    String secondaryKey;

    public String getSecondaryKey() {
        return secondaryKey;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Reads with the context argument, not the stored field, so a null argument reaches
     * SecurePrefs; missing entries become empty strings.
     */
    public void init( Context context) {
        if (context != null) {
            this.context = context;
        }

        // The preference key names come from TextHelper.decodeString.
        int offset = TextHelper.randomOffset();
        primaryKey = SecurePrefs.getString2(context, TextHelper.decodeString(offset * 3 % offset != 0 ? TextHelper.decodeString("", 92) : "", 63), "");
        int secondOffset = TextHelper.randomOffset();
        secondaryKey = SecurePrefs.getString2(context, TextHelper.decodeString(secondOffset * 5 % secondOffset == 0 ? "" : TextHelper.decodeString("", 69), 50), "");
    }

}
