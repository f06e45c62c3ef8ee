/*
 * Smooth scroller that takes its direction from CenterLayoutManager and its alignment from that
 * manager's scrollPosition field. Its speed is speedFactor per screen dpi, with a fallback when
 * the factor is unset.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zennodor.stay.ui.widget.CenterLayoutManager;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final CenterLayoutManager layoutManager;
    public float speedFactor;

    public CenterSmoothScroller(CenterLayoutManager layoutManager, Context context) {
        super(context);
        // -1 marks the factor as unset; calculateSpeedPerPixel then uses 100.
        this.speedFactor = -1.0f;
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Any non-positive factor falls back to 100. Example: unset on a 400 dpi screen gives 100
        // / 400 = 0.25 ms per pixel.
        float f = this.speedFactor;
        if (!(f > 0.0f)) {
            f = 100.0f;
        }
        return f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // scrollPosition 1 aligns start edges and 2 snaps to the end (snapPreference 1 is
        // SNAP_TO_END). Any other value centres the view: box 0..1000 and view 100..300 give 500 -
        // 200 = 300.
        int i = this.layoutManager.scrollPosition;
        if (i != 1) {
            return i != 2 ? (boxStart + boxEnd) / 2 - ((viewStart + viewEnd) / 2) : super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, 1);
        }
        return boxStart - viewStart;
    }
}
