package com.zennodor.stay.ui.module.home.mini;

import T7.h_2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class BaseMiniActivity$init$6$2$FullscreenHolder extends FrameLayout {
    public BaseMiniActivity$init$6$2$FullscreenHolder(Context context) {
        super(context);
    }

    // Consumes every touch so it does not reach the views below
    @Override
    public final boolean onTouchEvent(MotionEvent evt) {
        h_2.e(evt, "evt");
        return true;
    }
}
