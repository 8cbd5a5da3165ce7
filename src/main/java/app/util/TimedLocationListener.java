/*
 * requestLocation calls onStart and registers this listener for GPS updates on the main looper,
 * with no minimum time or distance. Only after that does it arm a 30-second timer. The first fix
 * or the timer, whichever comes first, calls stop, which cancels the other and unregisters. A fix
 * is reported as the DateUtils timestamp pair joined by a space, with decimal latitude and
 * longitude.
 */
package app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

/**
 * Asks the device's LocationManager for one fix and reports it through the callback, or reports
 * an error when no fix comes within its time.
 */
public class TimedLocationListener implements LocationListener {

    /** How long a fix is waited for. */
    static final long TIMEOUT_MS = 30000;

    public interface LocationCallback {
        void onStart();

        void onError(String message);

        /** key: when the fix came, in the form of DateUtils.currentTimestampPair; then latitude and longitude. */
        void onLocation(String key, String latitude, String longitude);
    }

    private final Context context;
    private final LocationCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            // Here onError receives the GPS provider name as its message, while the catch in
            // requestLocation passes the exception's message.
            callback.onError(LocationManager.GPS_PROVIDER);
        }
    };
    /**
     * Starts true; while false, requestLocation does nothing and fixes are dropped.
     */
    private boolean enabled = true;
    /**
     * Null until the first requestLocation, which is why stop checks it.
     */
    private LocationManager locationManager;

    public TimedLocationListener(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop();
        }
    }

    public void requestLocation() {
        if (!enabled) {
            return;
        }
        callback.onStart();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException | IllegalArgumentException e) {
            callback.onError(e.getMessage());
        }
    }

    private void stop() {
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // stop runs before the enabled check, so a late fix after disabling still unregisters and
        // cancels the timer.
        stop();
        if (!enabled) {
            return;
        }
        Pair<String, String> timeData = DateUtils.currentTimestampPair();
        callback.onLocation(timeData.first + " " + timeData.second, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
