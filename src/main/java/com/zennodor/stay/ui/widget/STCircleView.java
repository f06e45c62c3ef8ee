/*
 * Draws a filled circle in tintColor, inset from the padded width, and adds a thin ring of the
 * same colour when the view is selected. The tint comes from R.color.tertiary, unless the first
 * attribute of StyleableAttrs.circleView overrides it. Both paints are built once in
 * initAttributes, and updatePaints copies the tint into them whenever it changes.
 */
package com.zennodor.stay.ui.widget;

import T7.h_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.StyleableAttrs;
import app.web.ViewUtils;

import com.zennodor.stay.R;

public final class STCircleView extends View {
    public int tintColor;
    public Paint paint;
    public Paint strokePaint;
    public final float selectedStrokeWidth;
    public final float strokeWidth;

    public STCircleView(Context context) {
        super(context);
        h_2.e(context, "context");
        // This default is set before initAttributes, so getTintColor below uses it as the fallback
        // when the attribute is absent or when there is no AttributeSet.
        this.tintColor = ContextCompat.getColor(getContext(), R.color.tertiary);
        this.selectedStrokeWidth = ViewUtils.dpToPx(1);
        this.strokeWidth = ViewUtils.dpToPx(3);
        initAttributes(null);
    }

    public STCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        h_2.e(context, "context");
        h_2.e(attributeSet, "attrs");
        this.tintColor = ContextCompat.getColor(getContext(), R.color.tertiary);
        this.selectedStrokeWidth = ViewUtils.dpToPx(1);
        this.strokeWidth = ViewUtils.dpToPx(3);
        initAttributes(attributeSet);
    }

    public final void initAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.circleView, 0, 0);
        h_2.d(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 0 is the first entry of the circleView styleable array. The array is recycled
        // right after the read, as TypedArray requires.
        this.tintColor = obtainStyledAttributes.getColor(0, getTintColor());
        obtainStyledAttributes.recycle();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.selectedStrokeWidth);
        this.strokePaint = paint;

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // This paint keeps the default FILL style, so it draws a solid disc, while strokePaint
        // draws only an outline.
        this.paint = paint2;
        updatePaints();
    }

    /**
     * Both paints must exist before this runs; otherwise the throw branches are reached.
     * initAttributes creates them just before calling it.
     */
    public final void updatePaints() {
        Paint paint = this.strokePaint;
        if (paint != null) {
            paint.setColor(getTintColor());
            Paint paint2 = this.paint;
            if (paint2 != null) {
                paint2.setColor(getTintColor());
            } else {
                h_2.j("paint");
                throw null;
            }
        } else {
            h_2.j("strokePaint");
            throw null;
        }
    }

    public final int getTintColor() {
        return this.tintColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        h_2.e(canvas, "canvas");
        super.onDraw(canvas);
        if (isSelected()) {
            float width = ((float) getWidth()) / 2.0f;
            float height = ((float) getHeight()) / 2.0f;
            // The ring's radius is half the padded width minus selectedStrokeWidth. For example,
            // with a 40 px width, 4 px padding on each side and a 2 px selected stroke, it is
            // (40−8)/2−2=14. Only horizontal padding is used, and the centre is the view's centre
            // whatever the padding.
            float width2 = (((float) ((getWidth() - getPaddingLeft()) - getPaddingRight())) / 2.0f) - this.selectedStrokeWidth;
            Paint paint = this.strokePaint;
            if (paint != null) {
                canvas.drawCircle(width, height, width2, paint);
            } else {
                h_2.j("strokePaint");
                throw null;
            }
        }
        float width3 = ((float) getWidth()) / 2.0f;
        float height2 = ((float) getHeight()) / 2.0f;
        // The disc uses the larger strokeWidth inset. With the same numbers and a 6 px
        // strokeWidth, its radius is 16−6=10, which leaves a gap between the disc and the selected
        // ring.
        float width4 = (((float) ((getWidth() - getPaddingLeft()) - getPaddingRight())) / 2.0f) - this.strokeWidth;
        Paint paint2 = this.paint;
        if (paint2 != null) {
            canvas.drawCircle(width3, height2, width4, paint2);
        } else {
            h_2.j("paint");
            throw null;
        }
    }

    /**
     * updatePaints changes only the paint colours; no invalidate is issued here, so the view shows
     * the new colour on its next redraw.
     */
    public final void setTintColor(int i) {
        this.tintColor = i;
        updatePaints();
    }
}
