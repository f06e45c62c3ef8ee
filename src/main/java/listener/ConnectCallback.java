package listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zennodor.stay.ui.widget.ZoomableShapeableImageView;

/**
 * Gesture listener that ZoomableShapeableImageView creates as new ConnectCallback(3, view) next to
 * its pinch listener (ZoomListener): a scroll pans the zoomed image, a double tap resets the zoom.
 */
public final class ConnectCallback extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public ConnectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ZoomableShapeableImageView view = (ZoomableShapeableImageView) this.target;
        if (view.scale <= 1.0f) {
            return false;
        }
        view.matrix.postTranslate(-distanceX, -distanceY);
        view.setImageMatrix(view.matrix);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ZoomableShapeableImageView view = (ZoomableShapeableImageView) this.target;
        view.scale = 1.0f;
        view.matrix.reset();
        view.setImageMatrix(view.matrix);
        return true;
    }
}
