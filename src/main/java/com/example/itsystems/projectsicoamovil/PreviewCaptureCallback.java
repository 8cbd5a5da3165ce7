/*
 * After the still capture completes, restarts the preview session and schedules ShowPreviewTask 5
 * ms later through showPreviewDelayed. It runs on the background handler given to session.capture,
 * which is why the preview is shown through a delayed post instead of touching views here.
 */
package com.example.itsystems.projectsicoamovil;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

class PreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {
    final CameraViewActivity activity;

    PreviewCaptureCallback(CameraViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        CameraViewActivity cameraViewActivity = this.activity;
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 15;
        } else {
            cameraViewActivity.startPreview();
            cameraViewActivity = this.activity;
            step = 9;
        }
        if (step != 0) {
            // step is 9 here, so the call always happens.
            cameraViewActivity.showPreviewDelayed(5);
        }
        super.onCaptureCompleted(session, request, result);
    }
}
