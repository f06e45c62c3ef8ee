/*
 * A circular progress ring with four display states held in state, which starts at 1. Every draw
 * paints a full background ring in the accent colour. State 2 adds a 60° segment starting at
 * startAngle, state 3 adds an arc from the top covering sweepAngle degrees, and state 4 overlays a
 * full ring in the success colour. State 1 shows only the background ring. All three paints use
 * the same stroke width, fixed in the constructor.
 */
package com.zennodor.stay.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.util.FlagUtil;

import app.web.ViewUtils;

import com.zennodor.stay.R;

public class STProgressCircleView extends View {
    public final int strokeWidth;
    public final Paint bgPaint;
    public final Paint progressPaint;
    public final Paint completePaint;

    public int sweepAngle = 0;
    public float startAngle = 0;
    public int state = 1;
    public ValueAnimator animator = null;

    public STProgressCircleView(Context context) {
        super(context);
        this.strokeWidth = ViewUtils.dpToPx(2);
        this.bgPaint = new Paint();
        this.progressPaint = new Paint();
        this.completePaint = new Paint();
        this.bgPaint.setColor(context.getColor(R.color.ic_accent));
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth((float) this.strokeWidth);
        this.progressPaint.setColor(context.getColor(R.color.ic_primary));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth((float) this.strokeWidth);
        this.completePaint.setColor(context.getColor(R.color.fg_success_primary));
        this.completePaint.setStyle(Paint.Style.STROKE);
        this.completePaint.setStrokeWidth((float) this.strokeWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The oval is inset by strokeWidth on the left, top and right, and the bottom is height
        // minus strokeWidth. For example, a 100×100 view with a 4 px stroke gives the oval
        // (4,4)–(96,96).
        int height = getHeight() - this.strokeWidth;
        float strokeWidth = (float) this.strokeWidth;
        float width2 = (float) (width - this.strokeWidth);

        // A 0° start with a 360° sweep draws the whole circle, and false means no wedge is drawn
        // to the centre.
        canvas.drawArc(
            (float) this.strokeWidth,
            strokeWidth,
            width2,
            (float) height,
            0.0f,
            360.0f,
            false,
            this.bgPaint
        );

        // state 2: spinning segment, 3: determinate progress, 4: completed
        if (FlagUtil.areEqual(this.state, 2)) {
            // startAngle is measured clockwise from the three o'clock position. Changing it and
            // redrawing moves the fixed 60° segment around the ring.
            canvas.drawArc(
                (float) this.strokeWidth,
                strokeWidth,
                width2,
                (float) height,
                this.startAngle,
                60.0f,
                false,
                this.progressPaint
            );
        } else if (FlagUtil.areEqual(this.state, 3)) {
            // A start of −90° places the arc's origin at twelve o'clock. sweepAngle then grows
            // clockwise, so 90 covers the top-right quarter and 360 the full ring.
            canvas.drawArc(
                (float) this.strokeWidth,
                strokeWidth,
                width2,
                (float) height,
                -90.0f,
                (float) this.sweepAngle,
                false,
                this.progressPaint
            );
        } else if (FlagUtil.areEqual(this.state, 4)) {
            // The success-coloured full ring is painted over the background ring at the same size,
            // fully covering it.
            canvas.drawArc(
                (float) this.strokeWidth,
                strokeWidth,
                width2,
                (float) height,
                0.0f,
                360.0f,
                false,
                this.completePaint
            );
        }
    }
}
