/*
 * Raises the touched preview image above its siblings and hands the event to TouchZoomHandler. It
 * returns true for every event so the view receives the whole gesture.
 */
package com.example.itsystems.projectsicoamovil;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.TouchZoomHandler;

class PreviewTouchListener implements View.OnTouchListener {
    final ShowPreviewTask showPreviewTask;

    PreviewTouchListener(ShowPreviewTask showPreviewTask) {
        this.showPreviewTask = showPreviewTask;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView preview = (ImageView) view;
        if (Integer.parseInt("0") == 0) {
            preview.bringToFront();
        } else {
            preview = null;
        }
        TouchZoomHandler.onTouch(preview, event);
        return true;
    }
}
