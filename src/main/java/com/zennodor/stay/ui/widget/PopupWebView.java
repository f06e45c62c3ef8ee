/*
 * A popup WebView that enables file-URL universal access and DOM storage, sets flagN, registers
 * itself through webViews.addView on the shared ExtensionJsInterface, and reports Slot.THIRD from
 * getNavigationHandler.
 */
package com.zennodor.stay.ui.widget;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;

import app.action.Slot;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class PopupWebView extends MyWebView {

    public PopupWebView(Context context) {
        super(context);
    }

    public PopupWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSetup() {
        WebSettings webSettings = getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        // Same setup as OtherPopupWebView.onSetup, with the flag set after the settings instead of
        // before.
        this.flagN = true;
        ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.addView(this);
    }

    @Override
    public final Slot getNavigationHandler() {
        return Slot.THIRD;
    }
}
