/*
 * An STButton variant that supplies its own normal and pressed background drawables through the
 * overridden hooks. Each time it is attached to a window, it sets its text colour from a colour
 * resource.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zennodor.stay.R;

public class TertiaryButton extends STButton {
    public TertiaryButton(Context context) {
        super(context);
    }

    public TertiaryButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final Drawable normalBackground() {
        return getContext().getDrawable(R.drawable.tertiary_button_bg);
    }

    @Override
    public final Drawable pressedBackground() {
        return getContext().getDrawable(R.drawable.tertiary_button_pressed_bg);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so it replaces any text colour set before attachment.
        setTextColor(getContext().getColor(R.color.tintColor));
    }
}
