/*
 * AppCompatImageView subclass with a context-only constructor and a setMenu method taking a
 * BaseAppModel.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;

import app.ui.dialog.BaseAppModel;

public class LongPressImageView extends androidx.appcompat.widget.AppCompatImageView {

	public LongPressImageView(Context context) {
		super(context);
	}

	public void setMenu(BaseAppModel data) {
	}
}
