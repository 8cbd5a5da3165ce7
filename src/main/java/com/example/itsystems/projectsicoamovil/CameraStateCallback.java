/*
 * Receives camera2 device state changes for one CameraViewActivity and keeps that activity's
 * cameraDevice field in step with them. startPreview, takePicture and updatePreview all read that
 * field. When the device opens, it logs an error-level line, stores the device and then starts the
 * preview, so the field is set before startPreview builds a request from it. On disconnect it
 * closes the device, and on error it closes the device and sets the field to null so later checks
 * see no camera.
 */
package com.example.itsystems.projectsicoamovil;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import strings.StringDecoder;
import errors.HandledException;

class CameraStateCallback extends CameraDevice.StateCallback {
    final CameraViewActivity activity;

    CameraStateCallback(CameraViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        // Integer.parseInt("0") is 0, so the else branch runs: seed and modulus take
        // StringDecoder.randomOffset() and key is 3 for the log tag.
        int check = Integer.parseInt("0");
        int step = 3;
        int fallbackKey = 1;
        int seed;
        int modulus;
        int key;
        if (check != 0) {
            seed = 1;
            modulus = 1;
            key = 1;
        } else {
            seed = StringDecoder.randomOffset();
            modulus = seed;
            key = 3;
        }
        String tag = StringDecoder.decodeString(key,
                seed * 5 % modulus != 0 ? StringDecoder.decodeString(63, "")
                : "");
        int key2 = Integer.parseInt("0") == 0 ? 41 : fallbackKey;
        int seed2 = StringDecoder.randomOffset();
        String message = StringDecoder.decodeString(key2, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decodeString(110, ""));
        CameraStateCallback cameraStateCallback;
        if (Integer.parseInt("0") != 0) {
            step = 11;
            cameraStateCallback = null;
        } else {
            Log.e(tag, message);
            cameraStateCallback = this;
        }
        // step keeps its starting value 3 on the branch that runs, so the device is stored before
        // startPreview needs it.
        if (step != 0) {
            cameraStateCallback.activity.cameraDevice = cameraDevice;
        }
        this.activity.startPreview();
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        try {
            // Only the device is closed; the activity's cameraDevice field is left as it is, while
            // onError and the activity's onPause are the places that set it to null.
            cameraDevice.close();
        } catch (HandledException e) {
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        CameraViewActivity owner = this.activity;
        CameraStateCallback cameraStateCallback;
        if (Integer.parseInt("0") != 0) {
            cameraStateCallback = null;
        } else {
            cameraDevice.close();
            cameraStateCallback = this;
        }
        // Once the field is null, onConfigured in startPreview returns early, and takePicture logs
        // and returns instead of capturing.
        cameraStateCallback.activity.cameraDevice = null;
    }
}
