/*
 * A full-width text button whose loading state replaces its label and background with a centred
 * IndicatorDrawable spinner and disables it. The previous text and background are saved so they
 * can be restored afterwards. While not loading, it swaps between the backgrounds from
 * pressedBackground and normalBackground on touch down and on touch up or cancel. Subclasses
 * supply those two drawables; the base versions return null. On attach it forces its own size,
 * margins, text size and style. showLoading and hideLoading post a ButtonRunnable when called off
 * the main thread.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.ButtonRunnable;
import app.adapter.IndicatorDrawable;

import z0.h_2;

import app.web.ViewUtils;

import com.zennodor.stay.R;

public class STButton extends AppCompatTextView implements Drawable.Callback {
    public boolean loading = false;
    public final int strokeWidth = ViewUtils.dpToPx(3);
    public String originalText;
    public Drawable originalBackground;
    public IndicatorDrawable indicator;
    public Canvas canvas;

    public static void stopLoading(PrimaryButton thisButton) {
        STButton thisSTButton = ((STButton) thisButton);
        thisSTButton.setLoading(false);
    }

    public static void startLoading(PrimaryButton thisButton) {
        STButton thisSTButton = ((STButton) thisButton);
        thisSTButton.setLoading(true);
    }

    /**
     * Entering loading saves the current background and text before replacing them, and exiting
     * restores exactly what was saved. Exiting does not clear the indicator, which is reused on
     * the next load.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (this.loading) {
            setEnabled(false);
            this.originalBackground = getBackground();
            setBackground(h_2.a(getResources(), R.drawable.bg_unklickbar, null));
            this.originalText = getText().toString();
            setText("");
            drawIndicator(null);
            invalidate();
            return;
        }
        setEnabled(true);
        setText(this.originalText);
        setBackground(this.originalBackground);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // While loading, the background swap is skipped so the disabled background stays in place.
        // The event is still passed on to the superclass.
        if (this.loading) {
            return super.dispatchTouchEvent(motionEvent);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setBackground(pressedBackground());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackground(normalBackground());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Both branches centre a 22 dp square. For example, if 11 dp were 22 px, a 300 px wide button
     * would get left 150−22=128 and right 128+44=172. The bounds are set again on every draw, so
     * the spinner stays centred if the button's size changes after it was created. As in the
     * indicator view, the creating call does not draw.
     */
    public final void drawIndicator(Canvas canvas) {
        if (this.indicator == null) {
            this.indicator = new IndicatorDrawable(getResources().getColor(R.color.ic_secondary, null), strokeWidth, getResources().getColor(R.color.ic_accent, null));
            int l = ((getWidth() / 2) - ViewUtils.dpToPx(11));
            int r = (l + ViewUtils.dpToPx(22));
            int t = ((getHeight() / 2) - ViewUtils.dpToPx(11));
            int b = (t + ViewUtils.dpToPx(22));
            this.indicator.setBounds(l, t, r, b);
            this.indicator.setCallback(this);
            this.indicator.start();
            return;
        }
        if (canvas != null) {
            this.indicator.setBounds((getWidth() / 2) - ViewUtils.dpToPx(11), (getHeight() / 2) - ViewUtils.dpToPx(11), (getWidth() / 2) + ViewUtils.dpToPx(11), (getHeight() / 2) + ViewUtils.dpToPx(11));
            this.indicator.draw(canvas);
        }
    }

    /**
     * Returns null here, so setBackground receives null unless a subclass overrides this.
     */
    public Drawable pressedBackground() {
        return null;
    }

    public Drawable normalBackground() {
        return null;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        invalidate();
    }

    public final void showLoading() {
        if (Looper.getMainLooper().isCurrentThread()) {
            setLoading(true);
        } else {
            // The post runs the ButtonRunnable later on the UI thread, so state changes never
            // happen off the main thread.
            post(new ButtonRunnable((PrimaryButton) this, 1));
        }
    }

    public final void hideLoading() {
        if (Looper.getMainLooper().isCurrentThread()) {
            setLoading(false);
        } else {
            post(new ButtonRunnable((PrimaryButton) this, 0));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires the parent to supply MarginLayoutParams; any other type fails here
        // with a ClassCastException. The height, width and side margins set in XML are overwritten
        // on every attach.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.button_height_large);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = (int) getContext().getResources().getDimension(R.dimen.margin_end_multiple);
        layoutParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen.margin_end_multiple);
        setLayoutParams(layoutParams);
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        setGravity(Gravity.CENTER);
        // Unit 0 is COMPLEX_UNIT_PX, because getDimension already returns pixels.
        setTextSize(0, getResources().getDimension(R.dimen.text_size_huge));
        setTypeface(Typeface.DEFAULT_BOLD);
        setBackground(normalBackground());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (this.loading) {
            drawIndicator(canvas);
        }
    }

    public STButton(Context context) {
        super(context);
    }

    public STButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
