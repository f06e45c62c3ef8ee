/*
 * A LinearLayout whose background, optional shadow and border are drawn by a ShadowLayout in
 * onDraw, with children clipped to its rounded rectangle in dispatchDraw. Only a context
 * constructor exists, so no attributes are read and the shadow stays disabled.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

public class ShadowLinearLayout extends LinearLayout {

    public final ShadowLayout shadowLayout;

    public ShadowLinearLayout(Context context) {
        super(context);
        Context viewContext = getContext();
        ShadowLayout shadowLayout = new ShadowLayout(viewContext);
        this.shadowLayout = shadowLayout;
        shadowLayout.loadAttributes(null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        ShadowLayout shadowLayout = this.shadowLayout;
        // The clip is set before super draws the children, so no child paints past the rounded
        // corners.
        shadowLayout.clipToRoundRect(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ShadowLayout shadowLayout = this.shadowLayout;
        shadowLayout.drawShadowLayer(canvas, getWidth(), getHeight());
        super.onDraw(canvas);
    }
}
