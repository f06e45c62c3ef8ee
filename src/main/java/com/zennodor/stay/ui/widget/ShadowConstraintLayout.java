/*
 * A ConstraintLayout that delegates rounded clipping and shadow painting to a ShadowLayout helper
 * built from the same attributes. Children are always drawn inside the helper's rounded clip. The
 * shadow under them is painted only while shadowEnabled is true; it starts false and is toggled
 * with setShadow.
 */
package com.zennodor.stay.ui.widget;

import T7.h_2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShadowConstraintLayout extends ConstraintLayout {
    public final ShadowLayout shadowLayout;
    public boolean shadowEnabled;

    public ShadowConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        h_2.e(context, "context");
        Context ctx = getContext();
        h_2.d(ctx, "getContext(...)");

        this.shadowLayout = new ShadowLayout(ctx);
        // Attributes are read once, at construction; the no-attribute constructor passes null, so
        // the helper relies on its own defaults.
        this.shadowLayout.loadAttributes(attributeSet);
    }

    public ShadowConstraintLayout(Context context) {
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
            // The clip is applied before super.dispatchDraw so that every child draws within the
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
        // The shadow is drawn before super.onDraw, so the layout's own drawing and its children
        // appear on top of it.
        if (this.shadowEnabled) {
            ShadowLayout shadowLayout = this.shadowLayout;
            if (shadowLayout != null) {
                shadowLayout.drawShadowLayer(canvas, getWidth(), getHeight());
            } else {
                h_2.j("shadowLayout");
                throw null;
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Redraws only when the flag actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public final void setShadow(boolean z) {
        if (this.shadowEnabled != z) {
            this.shadowEnabled = z;
            invalidate();
        }
    }
}
