package com.zennodor.stay.ui.widget;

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
        return getContext().getDrawable(2131230914);
    }

    @Override
    public final Drawable normalBackground() {
        return getContext().getDrawable(2131230915);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTextColor(getContext().getColor(2131099785));
    }
}
