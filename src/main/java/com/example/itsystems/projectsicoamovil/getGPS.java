/*
 * Shows the values of its launching intent's extras, asks TimedLocationListener for one position
 * and returns the fix. Results come back through PositionCallback. An error is appended to the
 * on-screen text and the screen stays open. A fix goes to onPosition, which stores the coordinates
 * in class_bico's static fields, puts them as doubles on a RESULT_OK intent and finishes.
 * onDestroy disables the listener before teardown.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.location.TextHelper;
import app.util.TimedLocationListener;
import strings.StringDecoder;

/**
 * The position screen: shows what its caller passed, takes one fix of the device's position and
 * hands it back, to class_bico through its static fields and to CameraViewActivity as the result.
 */
public class getGPS extends Activity {

    TextView statusView;
    TimedLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gps);
        statusView = findViewById(R.id.txtGps);
        StringBuilder passed = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // getExtras() is null when the caller passed no extras, and the shown text then stays
        // empty.
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each extra's value goes on its own line, in the bundle's key order; the keys
                // themselves are not shown.
                passed.append(extras.get(key)).append('\n');
            }
        }
        statusView.setText(passed.toString());
        locationListener = new TimedLocationListener(this, new PositionCallback());
        locationListener.requestLocation();
    }

    @Override
    protected void onDestroy() {
        // onCreate always created the listener, so it is not null here; it is disabled before the
        // activity is torn down.
        locationListener.setEnabled(false);
        super.onDestroy();
    }

    void onPosition(String latitude, String longitude) {
        // class_bico keeps both coordinates as the strings received, while the result intent below
        // carries them parsed to double.
        class_bico.lastLatitude = latitude;
        class_bico.lastLongitude = longitude;
        // under the keys that CameraViewActivity reads
        Intent result = new Intent();
        int seed = StringDecoder.randomOffset();
        // Double.parseDouble throws NumberFormatException for text that is not a number, and then
        // setResult and finish below are not reached.
        result.putExtra(StringDecoder.decodeString(4, seed * 3 % seed == 0 ? "" : StringDecoder.decodeString(123, "")), Double.parseDouble(latitude));
        seed = StringDecoder.randomOffset();
        result.putExtra(StringDecoder.decodeString(5, seed * 2 % seed == 0 ? "" : TextHelper.decodeString("", 30)), Double.parseDouble(longitude));
        setResult(RESULT_OK, result);
        finish();
    }

    private class PositionCallback implements TimedLocationListener.LocationCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(String message) {
            // The message is appended after the extras shown in onCreate; no result is set and the
            // screen stays open.
            statusView.append(getString(R.string.msg_sin_posicion, message));
        }

        @Override
        public void onLocation(String key, String latitude, String longitude) {
            // The key argument is not used; only the two coordinates are passed on.
            onPosition(latitude, longitude);
        }
    }
}
