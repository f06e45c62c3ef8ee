/*
 * An STButton variant whose pressed and normal backgrounds use the destructive drawables and whose
 * text is red.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zennodor.stay.R;

public class DestructiveButton extends STButton {

    public DestructiveButton(Context context) {
        super(context);
    }

    public DestructiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Drawable pressedBackground() {
        return getContext().getDrawable(R.drawable.bg_button_destructive_pressed);
    }

    @Override
    public final Drawable normalBackground() {
        return getContext().getDrawable(R.drawable.bg_button_destructive);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTextColor(getContext().getColor(R.color.ST_Red));
    }

}
