/*
 * Copies up to three parcelables, one string and one boolean from one Android Bundle to another.
 * The parcelables are stored inside a nested child Bundle rather than at the top level.
 * copyParcelables reads each parcelable through getParcelableFromBundle, which looks inside the
 * source's child bundle. It writes each one through putParcelableBundle, which reuses or creates
 * the target's child bundle and stores it again. Every key, including the child-bundle keys, is
 * computed at runtime by TextHelper.decodeString or StringDecoder.decode. Class loaders are set on
 * the bundles before they are read, so that parcelable classes visible to this class's loader can
 * be unmarshalled.
 */
package app.loader;

import android.os.Bundle;
import android.os.Parcelable;

import app.location.TextHelper;
import strings.StringDecoder;

/**
 * Bundle parcel helper utilities.
 */
public final class BundleUtils {
    /**
     * Private constructor, since the class holds only static helpers.
     */
    private BundleUtils() {}

    /**
     * Copy known entries from source bundle to target bundle.
     * Parcelables are read from and written to a nested bundle.
     */
    public static void copyParcelables(Bundle source, Bundle target) {
        // If either bundle is null the method returns without copying anything and without
        // throwing.
        if (source == null || target == null) {
            return;
        }

        // Each key is decoded from a fresh offset. This parcelable is looked up in the source's
        // nested bundle, not at its top level.
        int configOffset = TextHelper.randomOffset();
        Parcelable config = getParcelableFromBundle(
                source,
                TextHelper.decodeString(configOffset * 2 % configOffset == 0 ? "" : StringDecoder.decode(118, ""), 52)
        );
        // The write happens only for a non-null result. A missing child bundle or key yields null,
        // so absent entries are not written into the target as nulls.
        if (config != null) {
            int configKeyOffset = TextHelper.randomOffset();
            putParcelableBundle(target, TextHelper.decodeString(configKeyOffset * 4 % configKeyOffset != 0 ? StringDecoder.decode(57, "(((((((") : "", 2915), config);
        }

        int savedStateOffset = TextHelper.randomOffset();
        Parcelable savedState = getParcelableFromBundle(
                source,
                TextHelper.decodeString(savedStateOffset * 5 % savedStateOffset == 0 ? "" : TextHelper.decodeString("", 84), 55)
        );
        // Uses the same read-then-write pattern as above. Each put fetches the target's child
        // bundle again before adding to it.
        if (savedState != null) {
            int savedStateKeyOffset = TextHelper.randomOffset();
            putParcelableBundle(target, TextHelper.decodeString(savedStateKeyOffset * 4 % savedStateKeyOffset == 0 ? "" : TextHelper.decodeString("", 48), 156), savedState);
        }

        int instanceStateOffset = TextHelper.randomOffset();
        Parcelable savedInstanceState = getParcelableFromBundle(
                source,
                TextHelper.decodeString(instanceStateOffset * 3 % instanceStateOffset == 0 ? "" : TextHelper.decodeString("", 31), 161)
        );
        if (savedInstanceState != null) {
            int instanceStateKeyOffset = TextHelper.randomOffset();
            putParcelableBundle(target, TextHelper.decodeString(instanceStateKeyOffset * 3 % instanceStateKeyOffset == 0 ? "" : TextHelper.decodeString("", 89), 4), savedInstanceState);
        }

        // The presence check, the target key and the read key each come from a separate decode
        // call. A key that is present but holds null copies null.
        int stringCheckOffset = TextHelper.randomOffset();
        if (source.containsKey(TextHelper.decodeString(stringCheckOffset * 5 % stringCheckOffset == 0 ? "" : StringDecoder.decode(80, ""), 407))) {
            int stringKeyOffset = TextHelper.randomOffset();
            String stringKey = TextHelper.decodeString(stringKeyOffset * 5 % stringKeyOffset != 0 ? TextHelper.decodeString("", 23) : "", 85);
            int stringValueOffset = TextHelper.randomOffset();
            target.putString(
                    stringKey,
                    source.getString(TextHelper.decodeString(stringValueOffset * 4 % stringValueOffset != 0 ? StringDecoder.decode(39, "") : "", 191))
            );
        }

        // The boolean is copied only when the checked key exists. getBoolean falls back to false
        // if the read key is missing or does not hold a boolean.
        int booleanCheckOffset = TextHelper.randomOffset();
        if (source.containsKey(TextHelper.decodeString(booleanCheckOffset * 4 % booleanCheckOffset != 0 ? StringDecoder.decode(109, "") : "", 108))) {
            int booleanKeyOffset = TextHelper.randomOffset();
            String booleanKey = TextHelper.decodeString(booleanKeyOffset * 3 % booleanKeyOffset != 0 ? StringDecoder.decode(52, "") : "", 151);
            int booleanValueOffset = TextHelper.randomOffset();
            target.putBoolean(
                    booleanKey,
                    source.getBoolean(TextHelper.decodeString(booleanValueOffset * 2 % booleanValueOffset != 0 ? TextHelper.decodeString("", 21) : "", 2565), false)
            );
        }
    }

    /**
     * Returns the parcelable stored under key inside the bundle's child bundle. It returns null
     * when the bundle or the child bundle is absent. The generic return type lets callers assign
     * the result to any Parcelable type.
     */
    private static <T extends Parcelable> T getParcelableFromBundle(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        // The loader is set before getBundle so that nested parcelable classes can be resolved
        // when the bundle unparcels.
        bundle.setClassLoader(BundleUtils.class.getClassLoader());

        int offset = TextHelper.randomOffset();
        Bundle childBundle = bundle.getBundle(TextHelper.decodeString(offset * 5 % offset != 0 ? TextHelper.decodeString("", 15) : "", 73));
        if (childBundle == null) {
            return null;
        }

        if (Integer.parseInt("0") == 0) {
            childBundle.setClassLoader(BundleUtils.class.getClassLoader());
        }
        // getParcelable returns null when the key is absent from the child bundle.
        return childBundle.getParcelable(key);
    }

    /**
     * Stores value under key inside the bundle's child bundle, creating the child when none
     * exists. The bundle must be non-null, because it is dereferenced at once.
     */
    public static void putParcelableBundle(Bundle bundle, String key, Parcelable value) {
        bundle.setClassLoader(BundleUtils.class.getClassLoader());

        // The key for fetching the child bundle is decoded here on its own, separately from the
        // one used in getParcelableFromBundle.
        int offset = StringDecoder.offset();
        Bundle childBundle = bundle.getBundle(StringDecoder.decode(92, offset * 5 % offset != 0 ? StringDecoder.decode(109, "") : ""));
        // A missing child starts out empty. A child that already exists is reused, so its other
        // entries are kept.
        if (childBundle == null) {
            childBundle = new Bundle();
        }

        childBundle.setClassLoader(BundleUtils.class.getClassLoader());
        childBundle.putParcelable(key, value);
        int putOffset = StringDecoder.offset();
        // Putting the child back is needed, because a freshly created child would otherwise never
        // be attached to the bundle.
        bundle.putBundle(StringDecoder.decode(26, putOffset * 3 % putOffset == 0 ? "" : TextHelper.decodeString("", 45)), childBundle);
    }
}
