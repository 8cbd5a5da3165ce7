package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.location.TextHelper;
import strings.StringDecoder;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurePrefs {
    public static void putInt(Context context, String key, int value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }
    /**
     * Reads from the default shared preferences; returns def when the key is absent, and 0 if a
     * PrefsReadException is raised.
     */
    public static int getInt2(Context context, String key, int def){
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getInt(key, def);
        }catch(PrefsReadException e){
            return 0;
        }
    }
    /**
     * Booleans are written to the default preferences, unencrypted, unlike strings.
     */
    public static void putBoolean(Context context, String key, boolean value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
    /**
     * Returns def when the key is absent, and false if a PrefsReadException is raised.
     */
    public static boolean getBoolean2(Context context, String key, boolean def){
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            return prefs.getBoolean(key, def);
        }catch(PrefsReadException e){
            return false;
        }
    }
    /**
     * Strings go to the encrypted store, so they must be read back with getString2, not from the
     * default preferences. Nothing is stored when a PrefsReadException is raised.
     */
    public static void putString(Context context, String key, String value){
        try {
            SharedPreferences prefs = getEncryptedPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            edit.apply();
        }catch(PrefsReadException e){ }
    }
    /**
     * Returns null, not def, when a PrefsReadException is raised.
     */
    public static String getString2(Context context, String key, String def){
        String value = null;
        try {
            SharedPreferences prefs = getEncryptedPrefs(context);
            value = prefs.getString(key, def);
        }catch(PrefsReadException e){ }
        return value;
    }
    /**
     * Raises a PrefsReadException when key or file setup throws a GeneralSecurityException or
     * IOException.
     */
    private static SharedPreferences getEncryptedPrefs(Context context){
        SharedPreferences prefs = null;
        final String prefs_file;
        try{
            // The key alias is fetched or created before the file is opened, so the first call may
            // create key material.
            String key_alias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            final EncryptedSharedPreferences.PrefValueEncryptionScheme aead_param = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            String encoded;
            int offset = TextHelper.randomOffset();
            if (offset * 3 % offset != 0) {
                encoded = StringDecoder.decode(10, "lo?h46v)&)%\"t\"\"!y\"~'z.bd81g36=00>:6h;9r");
            } else {
                encoded = "fer{k\u007foCnv~rdf\\twca{Vlb`h";
            }
            prefs_file = Integer.parseInt("0") == 0 ? TextHelper.decodeString(encoded, 21) : encoded;
            final EncryptedSharedPreferences.PrefKeyEncryptionScheme state_scheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            prefs = EncryptedSharedPreferences.create(prefs_file, key_alias, context, state_scheme, aead_param);
        }catch (GeneralSecurityException e){
            e.printStackTrace();
            throw new PrefsReadException();
        }catch (IOException e){
            e.printStackTrace();
            throw new PrefsReadException();
        }
        return prefs;
    }
}
