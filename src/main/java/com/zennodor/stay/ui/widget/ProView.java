/*
 * A text view that, once attached, turns itself into a fixed 30 by 15 dp capsule labelled "PRO"
 * with bold, centred text in the pro colour. All styling is applied in onAttachedToWindow, not in
 * the constructors.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennodor.stay.R;

import app.web.ViewUtils;

public class ProView extends AppCompatTextView {

    public ProView(Context context) {
        super(context);
    }

    public ProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent's layout params must be MarginLayoutParams or the cast throws; width and
        // height from XML are overwritten on each attach.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.width = ViewUtils.dpToPx(30);
        params.height = ViewUtils.dpToPx(15);
        setLayoutParams(params);
        setBackground(getContext().getDrawable(R.drawable.shape_capsule_pro));
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.stay_dimen_7_lp));
        setTextColor(getContext().getColor(R.color.stay_pro_color_text));
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setText("PRO");
    }
}
