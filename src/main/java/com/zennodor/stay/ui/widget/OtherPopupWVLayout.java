/*
 * Inflates popup_wv_layout into this frame and keeps the view found under other_popupWebView; that
 * view must be an OtherPopupWebView, or the cast in the constructor throws.
 */
package com.zennodor.stay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zennodor.stay.R;

public final class OtherPopupWVLayout extends FrameLayout {

    public OtherPopupWebView otherPopupWebView;

    public OtherPopupWVLayout(Context context) {
        this(context, null);
    }

    public OtherPopupWVLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.popup_wv_layout, this);
        View viewFindViewById = findViewById(R.id.other_popupWebView);
        this.otherPopupWebView = (OtherPopupWebView) viewFindViewById;
    }

    public final OtherPopupWebView getOtherPopupWebView() {
        return this.otherPopupWebView;
    }

    /**
     * Replaces only the stored reference; the inflated child stays in the layout.
     */
    public final void setOtherPopupWebView(OtherPopupWebView otherPopupWebView) {
        this.otherPopupWebView = otherPopupWebView;
    }
}
