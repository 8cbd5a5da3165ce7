/*
 * Handles the outcome of a timed location request for the clas_imprimir screen. onStart shows
 * progress, and onLocation or onError hides it. If a non-null result differs from savedValue, the
 * new coordinates go to the database row for value and to the product, and a message ending in the
 * result is shown. An unchanged or null result restores the product's saved coordinates instead,
 * and a null result also shows a toast. Every onLocation path updates the item's status with
 * savedValue.
 */
package com.example.itsystems.projectsicoamovil;

import android.widget.Toast;

import strings.StringDecoder;

import com.example.itsystems.projectsicoamovil.Models.ItemRecord;

import connection.ConnectionException;

import app.util.TimedLocationListener;

import app.location.TextHelper;

class PrintResultListener implements TimedLocationListener.LocationCallback {
    final clas_imprimir outer;
    final DatabaseHelper dbHelper;
    final int value;
    final ItemRecord item;

    PrintResultListener(clas_imprimir outer, DatabaseHelper dbHelper, int value, ItemRecord item) {
        this.outer = outer;
        this.dbHelper = dbHelper;
        this.value = value;
        this.item = item;
    }

    @Override
    public void onLocation(String result, String latitude, String longitude) {
        outer.stopProgress();
        if (result != null) {
            if (!outer.isSameValue(outer.savedValue, result)) {
                // a new location: store it and report the result
                dbHelper.updateLocation(value, latitude, longitude);
                outer.product.setLatitude(latitude);
                outer.product.setLongitude(longitude);
                outer.updateStatus(item.getId(), outer.savedValue);
                StringBuilder builder = new StringBuilder();
                int key = StringDecoder.key();
                outer.showMessage(builder.append(StringDecoder.decode(114,
                        key * 3 % key != 0 ? StringDecoder.decode(50, "") : ""))
                        .append(result).toString());
                return;
            }
            outer.updateStatus(item.getId(), outer.savedValue);
            outer.product.setLatitude(outer.savedLatitude);
            outer.product.setLongitude(outer.savedLongitude);
        } else {
            int key = StringDecoder.key();
            String message = StringDecoder.decode(6,
                    key * 5 % key != 0 ? StringDecoder.decode(13, "") : "");
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(outer, message, 1).show();
            outer.updateStatus(item.getId(), outer.savedValue);
            outer.product.setLatitude(outer.savedLatitude);
            outer.product.setLongitude(outer.savedLongitude);
        }
        // Only the unchanged-result and null-result paths reach this line, because the
        // new-location path returns earlier.
        outer.locationListener.setEnabled(false);
    }

    @Override
    public void onError(String message) {
        outer.stopProgress();
        StringBuilder builder = new StringBuilder();
        int key = TextHelper.key();
        String prefix = key * 2 % key == 0 ? "" : TextHelper.decode("", 63);
        prefix = TextHelper.decode(prefix, 363);
        builder.append(prefix);
        builder.append(message);
        // Duration 0 is Toast.LENGTH_SHORT, and the decoded prefix comes before the error message.
        Toast.makeText(outer, builder.toString(), 0).show();
    }

    @Override
    public void onStart() {
        // A ConnectionException from startProgress is caught and not reported.
        try {
            outer.startProgress();
        } catch (ConnectionException e) {
        }
    }
}
