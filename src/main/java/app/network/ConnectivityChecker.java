/*
 * Checks internet reachability off the calling thread: checkConnectivity queues a probe on the
 * background executor, and the probe reads the active network from ConnectivityManager and, if one
 * is connected or connecting, makes an HTTPS request expecting status 204. Results, with a Wi-Fi
 * flag, are posted to the callback executor, so the callback never runs on the probing thread.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.location.TextHelper;
import strings.StringDecoder;
import app.ui.NetworkStateProvider;

public class ConnectivityChecker {
    private final NetworkStateProvider executors;
    private final Context context;

    public ConnectivityChecker(NetworkStateProvider executors, Context context) {
        this.executors = executors;
        this.context = context;
    }

    private boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(TextHelper.decodeString("", -32));
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        available = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        return available;
    }

    private boolean isWifiConnected() {
        boolean connected = false;
        ConnectivityManager connectivityManager = (Integer.parseInt("0") != 0 ? null : (ConnectivityManager) context.getSystemService(StringDecoder.decode(-60, "")));
        NetworkInfo wifiNetwork = connectivityManager.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI, so this is true only when the active network is
        // Wi-Fi.
        connected = wifiNetwork != null && wifiNetwork.getType() == 1;

        return connected;
    }

    private void performProbe(ConnectivityCallback callback) {
        // Wi-Fi state is read once before the probe, so the same flag goes with whichever result
        // is posted.
        boolean onWifi = isWifiConnected();
        boolean available;

        if (isNetworkAvailable()) {
            HttpsURLConnection urlConnection = null;

            try {
                URL url = new URL(StringDecoder.decode(111, ""));
                urlConnection = (HttpsURLConnection) url.openConnection();
                // Only the connect step is limited to 1000 ms; no read timeout is set here for
                // fetching the response code.
                urlConnection.setConnectTimeout(1000);
                urlConnection.connect();
                // Only 204 counts as available; any other status, such as 200 or 302, gives false.
                available = urlConnection.getResponseCode() == 204;
                postResult(callback, available, onWifi);
                urlConnection.disconnect();
            } catch (Exception e) {
                available = false;
                postResult(callback, available, onWifi);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } else {
            available = false;
            postResult(callback, available, onWifi);
        }
    }

    private static void notifyCallback(ConnectivityCallback callback, boolean available, boolean onWifi) {
        try {
            callback.onResult(available, onWifi);
        } catch (NetworkException e) {
        }
    }

    private void postResult(ConnectivityCallback callback, boolean available, boolean onWifi) {
        try {
            executors.callbackExecutor().execute(() -> notifyCallback(callback, available, onWifi));
        } catch (NetworkException e) {
        }
    }

    /**
     * synchronized covers only the queuing of the probe, not the probe itself, which runs later on
     * the background executor.
     */
    public synchronized void checkConnectivity(ConnectivityCallback callback) {
        try {
            executors.backgroundExecutor().execute(() -> performProbe(callback));
        } catch (NetworkException e) {
        }
    }

    public interface ConnectivityCallback {
        void onResult(boolean available, boolean onWifi);
    }
}
