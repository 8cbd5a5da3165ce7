/*
 * Reports whether the device has an active network that is connected or still connecting. With no
 * active network, getActiveNetworkInfo returns null and the result is false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.location.TextHelper;
import strings.StringDecoder;

public class NetworkStatus {
    public static boolean isNetworkAvailable(Context context) {
        int seed = TextHelper.randomOffset();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                TextHelper.decodeString(seed * 5 % seed != 0 ? StringDecoder.decode(126, "") : "", 4));
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
