/*
 * A FrameLayout that uses a ShadowLayout helper, built from its attributes, to draw children
 * inside a rounded clip and to always paint a shadow behind its own content. It has no switch to
 * turn the shadow off.
 */
package com.zennodor.stay.ui.widget;

import T7.h_2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowFrameLayout extends FrameLayout {
    public final ShadowLayout shadowLayout;

    public ShadowFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        h_2.e(context, "context");
        Context ctx = getContext();
        h_2.d(ctx, "getContext(...)");

        this.shadowLayout = new ShadowLayout(ctx);
        this.shadowLayout.loadAttributes(attributeSet);
    }

    public ShadowFrameLayout(Context context) {
        super(context);
        h_2.e(context, "context");
        Context ctx = getContext();
        h_2.d(ctx, "getContext(...)");

        this.shadowLayout = new ShadowLayout(ctx);
        this.shadowLayout.loadAttributes(null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        h_2.e(canvas, "canvas");
        ShadowLayout shadowLayout = this.shadowLayout;
        if (shadowLayout != null) {
            // Clipping happens before super.dispatchDraw, so children cannot draw outside the
            // rounded shape.
            shadowLayout.clipToRoundRect(canvas);
            super.dispatchDraw(canvas);
        } else {
            h_2.j("shadowLayout");
            throw null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        h_2.e(canvas, "canvas");
        ShadowLayout shadowLayout = this.shadowLayout;
        if (shadowLayout != null) {
            // The shadow is sized to the full view width and height and drawn first, so the
            // frame's own content is painted over it.
            shadowLayout.drawShadowLayer(canvas, getWidth(), getHeight());
            super.onDraw(canvas);
        } else {
            h_2.j("shadowLayout");
            throw null;
        }
    }
}
