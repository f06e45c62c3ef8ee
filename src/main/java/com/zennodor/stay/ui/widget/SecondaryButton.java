/*
 * An STButton with the secondary style: it supplies the secondary normal and highlighted
 * backgrounds that the base class swaps on touch, and it sets the secondary text colour once the
 * base setup on attach has run.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zennodor.stay.R;

public class SecondaryButton extends STButton {
    public SecondaryButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SecondaryButton(Context context) {
        super(context);
    }

    @Override
    public final Drawable pressedBackground() {
        return getContext().getDrawable(R.drawable.bg_button_secondary_highlighted);
    }

    @Override
    public final Drawable normalBackground() {
        return getContext().getDrawable(R.drawable.bg_button_secondary);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This comes after super.onAttachedToWindow, so the colour is applied once the base class
        // has set up size, text style and background.
        setTextColor(getContext().getColor(R.color.ic_secondary));
    }
}
