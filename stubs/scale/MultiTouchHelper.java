// Stand-in for the state of android.view.ScaleGestureDetector as copied into the CameraX preview controller
// (fields and helpers the inlined onTouchEvent uses).
package scale;

import android.view.GestureDetector;

public class MultiTouchHelper {
    public Object listener;
    public GestureDetector gestureDetector;
    public boolean quickScaleEnabled;
    public boolean stylusScaleEnabled;
    public boolean inProgress;
    public boolean aboveStart;
    public int anchoredScaleMode;
    public int spanSlop;
    public float anchoredStartX;
    public float anchoredStartY;
    public float initialSpan;
    public float currSpan;
    public float prevSpan;

    /** ScaleGestureDetector.isInDoubleTapMode / anchored (stylus or quick scale) mode. */
    public boolean inAnchoredScaleMode() {
        return anchoredScaleMode != 0;
    }

    /** ScaleGestureDetector.getScaleFactor. */
    public float getScaleFactor() {
        if (inAnchoredScaleMode()) {
            boolean scaleUp = (aboveStart && currSpan < prevSpan) || (!aboveStart && currSpan > prevSpan);
            float spanDiff = Math.abs(1 - (currSpan / prevSpan)) * 0.5f;
            return prevSpan <= 0 ? 1 : scaleUp ? (1 + spanDiff) : (1 - spanDiff);
        }
        return prevSpan > 0 ? currSpan / prevSpan : 1;
    }
}
