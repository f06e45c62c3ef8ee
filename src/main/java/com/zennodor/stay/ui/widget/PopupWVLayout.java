/*
 * Inflates popup_web_layout into this frame and keeps the view found under popupWebView; that view
 * must be a PopupWebView, or the cast in the constructor throws.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zennodor.stay.R;

public final class PopupWVLayout extends FrameLayout {

    public PopupWebView popupWebView;

    public PopupWVLayout(Context context) {
        this(context, null);
    }

    public PopupWVLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.popup_web_layout, this);
        View viewFindViewById = findViewById(R.id.popupWebView);
        this.popupWebView = (PopupWebView) viewFindViewById;
    }

    public final PopupWebView getPopupWebView() {
        return this.popupWebView;
    }

    /**
     * Replaces only the stored reference; the inflated child stays in the layout.
     */
    public final void setPopupWebView(PopupWebView popupWebView) {
        this.popupWebView = popupWebView;
    }
}
