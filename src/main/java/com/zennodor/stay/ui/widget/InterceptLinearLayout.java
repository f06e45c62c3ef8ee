/*
 * LinearLayout whose touch interception is switched by needIntercept. While the flag is true,
 * every event is claimed by this layout; otherwise the normal LinearLayout decision applies.
 */
package com.zennodor.stay.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class InterceptLinearLayout extends LinearLayout {
	public boolean needIntercept;

	public InterceptLinearLayout(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public InterceptLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
	}

	public final boolean getNeedIntercept() {
		return this.needIntercept;
	}

	/**
	 * Returning true stops children from getting the rest of the gesture; Android sends them a
	 * cancel event instead.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		if (this.needIntercept) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public final void setNeedIntercept(boolean needIntercept) {
		this.needIntercept = needIntercept;
	}
}
