/*
 * Shows a spinning IndicatorDrawable centred in this view while loading and removes the view from
 * layout otherwise. showLoading and hideLoading may be called from any thread: off the main thread
 * they post an IndicatorRunnable instead of changing state directly. The indicator is created
 * lazily on the first switch to loading and then kept. It asks for redraws through the Drawable
 * callback, and each redraw paints it onto the canvas passed to onDraw. Its bounds are recomputed
 * on layout and whenever the size ratio or stroke width changes.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.adapter.IndicatorDrawable;
import app.adapter.IndicatorRunnable;

import app.web.ViewUtils;

import com.zennodor.stay.R;

public class STActivityIndicatorView extends View {
    public boolean loading = false;
    public Canvas canvas;
    public IndicatorDrawable indicator;
    public int strokeWidth = ViewUtils.dpToPx(3);
    public float sizeRatio = 0.5f;

    public static void stopLoading(STActivityIndicatorView thisView) {
        thisView.setLoading(false);
    }

    public static void startLoading(STActivityIndicatorView thisView) {
        thisView.setLoading(true);
    }

    /**
     * Turning loading on makes the view VISIBLE and, on the first call, creates the indicator.
     * Turning it off sets GONE, so the view takes no space in layout; the indicator object is
     * kept.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        setVisibility(this.loading ? View.VISIBLE : View.GONE);
        if (this.loading) {
            drawIndicator(null);
            invalidate();
        } else {
            invalidate();
        }
    }

    /**
     * The indicator is built in the first call, with its secondary colour, stroke width and accent
     * colour. That call only sets bounds, registers this view as the callback and starts it,
     * without drawing, even if a canvas was passed. Later calls draw only when a canvas is given,
     * so the null passed from setLoading does nothing once the indicator exists.
     */
    public final void drawIndicator(Canvas canvas) {
        if (this.indicator == null) {
            this.indicator = new IndicatorDrawable(getResources().getColor(R.color.ic_secondary, null), strokeWidth, getResources().getColor(R.color.ic_accent, null));
            updateBounds();
            this.indicator.setCallback(this);
            this.indicator.start();
        } else if (canvas != null) {
            this.indicator.draw(canvas);
        }
    }

    /**
     * Fits a box scaled by sizeRatio in the centre of the view. For example, a 200×100 view with
     * ratio 0.5 gives a 100×50 box at (50,25)–(150,75). Before the first layout the width and
     * height are 0, so the bounds are empty until onLayout calls this again.
     */
    public final void updateBounds() {
        if (this.indicator != null) {
            int width = (int) (((float) getWidth()) * this.sizeRatio);
            int height = (int) (((float) getHeight()) * this.sizeRatio);
            int width2 = (getWidth() - width) / 2;
            int height2 = (getHeight() - height) / 2;
            this.indicator.setBounds(width2, height2, width2 + width, height2 + height);
        }
    }

    /**
     * The post runs the IndicatorRunnable later on the UI thread, keeping view changes on the main
     * thread.
     */
    public final void showLoading() {
        if (Looper.getMainLooper().isCurrentThread()) {
            setLoading(true);
        } else {
            post(new IndicatorRunnable(this, 0));
        }
    }

    public final void hideLoading() {
        if (Looper.getMainLooper().isCurrentThread()) {
            setLoading(false);
        } else {
            post(new IndicatorRunnable(this, 1));
        }
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Each frame request from the running indicator becomes a full invalidate, which leads to
        // onDraw and then to drawIndicator with a real canvas.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (this.loading) {
            drawIndicator(canvas);
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        updateBounds();
    }

    public STActivityIndicatorView(Context context) {
        super(context);
    }

    public STActivityIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
        updateBounds();
    }

    /**
     * The argument is in dp and is converted before it is stored. It reaches the indicator only if
     * the indicator already exists; a new indicator picks up the stored value when it is created.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = ViewUtils.dpToPx(strokeWidth);
        if (this.indicator != null) {
            this.indicator.strokeWidth = this.strokeWidth;
            updateBounds();
        }
    }
}
