/*
 * A RelativeLayout that, each time it is attached, sets gravity 17 on itself and gives itself
 * zero-size LinearLayout parameters. It adds no children.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.web.ViewUtils;

public class TranslateWidget extends RelativeLayout {
    public TranslateWidget(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
        setGravity(17);
        // Zero width and height come from these parameters unless the parent LinearLayout assigns
        // space by weight.
        setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, ViewUtils.dpToPx(20));
        layoutParams2.addRule(15);
    }
}
