/*
 * Text button with a loading state: it disables itself, saves its background and text, shows a
 * loading background and draws an IndicatorDrawable centered on top. The view is the indicator's
 * Drawable.Callback, so each invalidation of the indicator leads to onDraw, which caches the
 * canvas and redraws the indicator while loading. Leaving the loading state restores the saved
 * text and background.
 */
package com.zennodor.stay.ui.widget;

import com.zennodor.stay.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.IndicatorDrawable;

import app.web.ViewUtils;

import z0.h_2;
import z0.m_2;

public final class LoadingButton extends AppCompatTextView implements Drawable.Callback {
	public Drawable savedBackground;
	public IndicatorDrawable progressDrawable;
	public String buttonText = "";
	public final int strokeWidth = ViewUtils.dpToPx(3);
	public Canvas cachedCanvas;
	public boolean loading;

	public LoadingButton(Context context) {
		super(context, null);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	/**
	 * Entering the loading state needs a canvas cached by an earlier onDraw; before the first draw
	 * it throws instead of drawing.
	 */
	private final void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
			setEnabled(false);
			this.savedBackground = getBackground();
			Resources resources = getResources();
			ThreadLocal threadLocal = m_2.a;
			setBackground(h_2.a(resources, R.drawable.bg_loading_button, null));
			this.buttonText = getText().toString();
			setText("");
			Canvas canvas = this.cachedCanvas;
			if (canvas != null) {
				drawLoading(canvas);
				return;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mCanvas");
				throw null;
			}
		}
		setEnabled(true);
		setText(this.buttonText);
		setBackground(this.savedBackground);
	}

	/**
	 * The first call only creates the indicator, sizes it to a 22dp square centered in the view,
	 * hooks up the callback and starts it; drawing happens on later calls. The bounds are fixed
	 * from the size at that moment. For example, if dpToPx(11) gives 33 and dpToPx(22) gives 66, a
	 * 200x100 view gets bounds 67,17,133,83.
	 */
	public final void drawLoading(Canvas canvas) {
		IndicatorDrawable drawable = this.progressDrawable;
		if (drawable == null) {
			Object companion = IndicatorDrawable.Companion;
			int value = getResources().getColor(R.color.accent_text, null);
			int secondaryColor = getResources().getColor(R.color.secondary_text, null);
			float stroke = (float) this.strokeWidth;
			this.progressDrawable = new IndicatorDrawable(value, stroke, secondaryColor);

			//自身宽度的中间
			int centerX = getWidth() / 2;
			//自身高度的中间
			int centerY = getHeight() / 2;

			//照顾IndicatorDrawable的宽高
			value = centerX - ViewUtils.dpToPx(11);
			int right = ViewUtils.dpToPx(22) + value;
			int top = centerY - ViewUtils.dpToPx(11);
			int bottom = ViewUtils.dpToPx(22) + top;
			Drawable indicator = this.progressDrawable;
			if (indicator != null) {
				indicator.setBounds(value, top, right, bottom);
			}
			indicator = this.progressDrawable;
			if (indicator != null) {
				indicator.setCallback(this);
			}
			indicator = this.progressDrawable;
			if (indicator != null) {
				((IndicatorDrawable) indicator).start();
			}
		} else {
			drawable.draw(canvas);
		}
	}

	public final Drawable getButtonDrawable() {
		return this.savedBackground;
	}

	public final String getButtonText() {
		return this.buttonText;
	}

	@Override
	public final void invalidateDrawable(Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "drawable");
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		super.onDraw(canvas);
		// Kept so that setLoading can draw at once without waiting for the next draw pass.
		this.cachedCanvas = canvas;
		if (this.loading) {
			drawLoading(canvas);
		}
	}

	public final void setButtonDrawable(Drawable drawable) {
		this.savedBackground = drawable;
	}

	public final void setButtonText(String str) {
		Intrinsics.checkNotNullParameter(str, "<set-?>");
		this.buttonText = str;
	}
}
