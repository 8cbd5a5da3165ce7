/*
 * Runs on the UI thread, posted through runOnUiThread by showPreview. It switches the screen from
 * live preview to the captured shot: shows previewImage and loads capturedBitmap into it with
 * Glide. It shows the close and save buttons, hides take-picture and the TextureView, and attaches
 * PreviewTouchListener for zooming. clearPreview reverses each of these steps.
 */
package com.example.itsystems.projectsicoamovil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.TextureView;
import android.widget.Button;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

class ShowPreviewTask implements Runnable {
    final CameraViewActivity activity;

    ShowPreviewTask(CameraViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraViewActivity cameraViewActivity = this.activity;
        String str = "0";
        int check = Integer.parseInt("0");
        String str2 = "17";
        int counter = 0;
        String state;
        int step;
        if (check != 0) {
            state = "0";
            step = 15;
        } else {
            // Each "17" assigned to state is replaced with "0" before the next parse, so every
            // parse yields 0 and every view step below runs.
            cameraViewActivity.previewImage.setVisibility(View.VISIBLE);
            step = 3;
            state = "17";
        }
        ShowPreviewTask task = null;
        RequestManager requestManager;
        if (step != 0) {
            // Glide.with(activity) ties the load to the activity's lifecycle, so it stops when the
            // activity is destroyed.
            requestManager = Glide.with(this.activity);
            state = "0";
            step = 0;
        } else {
            step += 4;
            requestManager = null;
        }
        Bitmap bitmap;
        if (Integer.parseInt(state) != 0) {
            step += 4;
            bitmap = null;
        } else {
            bitmap = this.activity.capturedBitmap;
            step += 7;
            state = "17";
        }
        RequestBuilder<Drawable> requestBuilder;
        CameraViewActivity target;
        if (step != 0) {
            requestBuilder = requestManager.load(bitmap);
            target = this.activity;
            state = "0";
            step = 0;
        } else {
            step += 14;
            requestBuilder = null;
            target = null;
        }
        if (Integer.parseInt(state) != 0) {
            step += 4;
        } else {
            // Glide decodes and sets the image itself, so this call only schedules the load into
            // previewImage.
            requestBuilder.into(target.previewImage);
            step += 9;
            state = "17";
        }
        Button button;
        if (step != 0) {
            button = this.activity.closeButton;
            state = "0";
            step = 0;
        } else {
            step += 10;
            button = null;
        }
        ShowPreviewTask self;
        if (Integer.parseInt(state) != 0) {
            step += 9;
            self = null;
        } else {
            button.setVisibility(View.VISIBLE);
            step += 3;
            self = this;
            state = "17";
        }
        Button button2;
        int stage;
        if (step != 0) {
            button2 = self.activity.saveButton;
            state = "0";
            stage = 0;
        } else {
            stage = step + 15;
            button2 = null;
        }
        int stage2;
        CameraViewActivity owner;
        if (Integer.parseInt(state) != 0) {
            stage2 = stage + 8;
            owner = null;
            str2 = state;
        } else {
            button2.setVisibility(View.VISIBLE);
            owner = this.activity;
            stage2 = stage + 8;
        }
        if (stage2 != 0) {
            // Hiding take-picture keeps the shown shot from being replaced until close or save
            // calls clearPreview.
            owner.takePictureButton.setVisibility(View.GONE);
        } else {
            counter = stage2 + 10;
            str = str2;
        }
        TextureView textureView;
        if (Integer.parseInt(str) != 0) {
            counter += 15;
            textureView = null;
        } else {
            textureView = this.activity.textureView;
            counter += 4;
        }
        if (counter != 0) {
            // Hiding the TextureView leaves previewImage as the visible content.
            textureView.setVisibility(View.GONE);
            task = this;
        }
        // The listener is set again each time a shot is shown, replacing the previous one.
        task.activity.previewImage.setOnTouchListener(new PreviewTouchListener(this));
    }
}
