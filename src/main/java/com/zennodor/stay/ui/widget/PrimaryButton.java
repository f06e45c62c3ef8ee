/*
 * An STButton variant that supplies the primary round-rect drawables through pressedBackground and
 * normalBackground and uses white text.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zennodor.stay.R;

public class PrimaryButton extends STButton {
    public PrimaryButton(Context context) {
        super(context);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Drawable pressedBackground() {
        return this.getContext().getDrawable(R.drawable.shape_roundrect_primary_background_pressed);
    }

    @Override
    public final Drawable normalBackground() {
        return this.getContext().getDrawable(R.drawable.shape_roundrect_primary_background_normal);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on every attach, after super, so it overrides any text colour given in XML or before
        // attaching.
        setTextColor(this.getContext().getColor(R.color.stay_white));
    }
}
