/*
 * Receives a string value for a stored MyWebView and passes both to Tabs. Kind 0 goes to
 * closeRemovedTab and every other kind to closeRemovedTabInList.
 */
package com.zennodor.stay.webextension.javascriptapis;

import android.webkit.ValueCallback;

import com.zennodor.stay.ui.widget.MyWebView;

public final class WebViewCallback implements ValueCallback {
    public final int kind;
    public final MyWebView view;

    public WebViewCallback(MyWebView myWebView, int i) {
        this.kind = i;
        this.view = myWebView;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int i = this.kind;
        MyWebView myWebView = this.view;
        // A non-string value makes this cast throw ClassCastException, while null passes through
        // as null.
        String str = (String) obj;
        switch (i) {
            case 0:
                Tabs.closeRemovedTab(myWebView, str);
                return;
            default:
                Tabs.closeRemovedTabInList(myWebView, str);
                return;
        }
    }
}
