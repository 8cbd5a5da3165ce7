/*
 * Every call shares one static matrix and one gesture state. ACTION_DOWN copies the view's image
 * matrix and starts a drag. A second finger more than 10 pixels from the first starts a zoom about
 * their midpoint. Each move rebuilds the matrix from the saved copy plus the total drag offset or
 * scale, and any finger lifting ends the gesture.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Pinch to zoom and drag to move the image of an ImageView; one gesture at a time.
 */
public class TouchZoomHandler {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    /**
     * Static, so every view that calls onTouch shares this state; a view's own matrix is copied in
     * only at its ACTION_DOWN.
     */
    private static final Matrix matrix = new Matrix();
    private static final Matrix savedMatrix = new Matrix();
    private static final PointF start = new PointF();
    private static final PointF mid = new PointF();
    private static float oldDistance = 1f;
    private static int mode = NONE;

    public static void onTouch(ImageView view, MotionEvent event) {
        // setImageMatrix has an effect only while the scale type is MATRIX.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = distance(event);
                // Closer fingers keep the current mode, so the zoom branch never divides by a
                // near-zero oldDistance.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Starting again from savedMatrix makes the offset total since the touch,
                    // instead of adding up move by move.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && distance(event) > 10f) {
                    // Example: fingers 100 pixels apart at the second touch and 150 apart now give
                    // scale 1.5 around mid.
                    float scale = distance(event) / oldDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        view.setImageMatrix(matrix);
    }

    private static float distance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
