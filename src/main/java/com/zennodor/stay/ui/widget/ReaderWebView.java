/*
 * A MyWebView variant for the reader. Its setup allows universal access from file URLs and turns
 * on DOM storage. Loading a page reloads the extension web views tied to this view's document,
 * then runs a script built for that document and tab.
 */
package com.zennodor.stay.ui.widget;

import app.action.ExtensionRegistry;

import android.content.Context;
import android.util.AttributeSet;

public class ReaderWebView extends MyWebView {
    public ReaderWebView(Context context) {
        super(context);
    }

    public ReaderWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSetup() {
        getSettings().setAllowUniversalAccessFromFileURLs(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public final void loadPage(String str) {
        ExtensionRegistry.getInstance().reloadWebViews(this.documentId);
        ExtensionRegistry extensionRegistry = ExtensionRegistry.getInstance();
        String str2 = this.documentId;
        Integer num = this.tabId;
        Boolean bool = Boolean.FALSE;
        extensionRegistry.getClass();
        // The script is built from documentId, tabId, 0, the shared browserScript and false, in
        // that order, and is run with no result callback.
        runScript(ExtensionRegistry.buildInjectedScript(str2, num, 0, MyWebView.browserScript, bool), null);
    }
}
