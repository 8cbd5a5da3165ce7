/*
 * Builds Android Intents whose actions, target packages, URI schemes and parameter names all come
 * from StringDecoder or TextHelper lookups rather than literals. Two URIs are built once when the
 * class loads, the second extending the first with two more path segments. Each factory method
 * returns a fresh Intent, so callers may change it freely.
 */
package app.account.rpc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import app.location.TextHelper;
import strings.StringDecoder;

public final class IntentFactory {
    private static final Uri baseUri;

    private static final Uri detailsUri;

    static {
        // Both URIs are built in the static initializer, so an exception from the decoder here
        // would surface as an ExceptionInInitializerError on first use of the class.
        baseUri =
                Uri.parse(StringDecoder.decodeString(3, ""));
        detailsUri = baseUri.buildUpon()
                .appendPath(StringDecoder.decodeString(3, ""))
                .appendPath(StringDecoder.decodeString(-2, ""))
                .build();
    }

    public static Intent createPartsIntent(String packageName) {

        // Uri.fromParts encodes the package name as the scheme-specific part, with no fragment.
        Uri fromParts = Uri.fromParts(TextHelper.decodeString("", 1617), packageName, null);
        Intent intent = new Intent(TextHelper.decodeString("", 729));
        intent.setData(fromParts);
        return intent;
    }

    public static Intent createPackageIntent() {
        Intent intent = new Intent(StringDecoder.decodeString(627, ""));
        intent.setPackage(StringDecoder.decodeString(97, ""));
        return intent;
    }

    public static Intent createQueryIntent(String packageName, String source) {
        Intent intent = new Intent(StringDecoder.decodeString(901, ""));
        Uri.Builder builder = Uri.parse(StringDecoder.decodeString(4, "")).buildUpon();
        builder.appendQueryParameter(StringDecoder.decodeString(4, ""), packageName);
        // TextUtils.isEmpty is true for both null and "", so either one omits the second query
        // parameter entirely.
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter(StringDecoder.decodeString(3, ""), source);
        }

        intent.setData(builder.build());
        intent.setPackage(StringDecoder.decodeString(44, ""));
        // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the target activity as its own
        // document entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }
}
