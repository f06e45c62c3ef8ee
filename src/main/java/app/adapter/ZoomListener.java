/*
 * Pinch-zoom handler for ZoomableShapeableImageView. It multiplies the view's scale by the gesture
 * factor, clamps the result to 1..5 and rebuilds the matrix as a pure scale around the gesture
 * focus.
 */
package app.adapter;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import com.zennodor.stay.ui.widget.ZoomableShapeableImageView;

public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableShapeableImageView view;

    public ZoomListener(ZoomableShapeableImageView zoomableShapeableImageView) {
        this.view = zoomableShapeableImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        ZoomableShapeableImageView zoomableShapeableImageView = this.view;
        zoomableShapeableImageView.scale = detector.getScaleFactor() * zoomableShapeableImageView.scale;
        // Example: scale 4 times factor 1.5 gives 6, clamped to 5; scale 1 times factor 0.8 gives
        // 0.8, clamped to 1.
        zoomableShapeableImageView.scale = Math.max(1.0f, Math.min(zoomableShapeableImageView.scale, 5.0f));
        // setScale replaces the whole matrix, so any earlier translation is lost and only the
        // scale about the focus point remains.
        zoomableShapeableImageView.matrix.setScale(zoomableShapeableImageView.scale, zoomableShapeableImageView.scale, detector.getFocusX(), detector.getFocusY());
        zoomableShapeableImageView.setImageMatrix(zoomableShapeableImageView.matrix);
        // Returning true marks the event handled, so the detector measures the next factor from
        // this point.
        return true;
    }
}
