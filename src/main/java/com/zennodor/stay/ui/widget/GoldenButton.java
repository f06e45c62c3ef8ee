/*
 * STButton variant that supplies golden pressed and normal backgrounds through the two overridden
 * hooks and forces a golden text color.
 */
package com.zennodor.stay.ui.widget;

import com.zennodor.stay.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class GoldenButton extends STButton {
    public GoldenButton(Context context) {
        super(context);
    }

    public GoldenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Drawable pressedBackground() {
        return getContext().getDrawable(R.drawable.bg_golden_button_pressed);
    }

    @Override
    public final Drawable normalBackground() {
        return getContext().getDrawable(R.drawable.bg_golden_button_normal);
    }

    /**
     * The color is set again on every attach, so any text color set before attaching is replaced.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTextColor(getContext().getColor(R.color.golden_text));
    }
}
