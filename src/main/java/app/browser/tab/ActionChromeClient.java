/*
 * Routes WebView window callbacks from an extension popup sheet back to the sheet that owns it.
 * The kind value sets how the owner is cast. 0 means a PopupFragment and any other value means an
 * ExtensionPopupFragment. Only kind 1 takes over file chooser requests; every other kind leaves
 * them to the base adapter.
 */
package app.browser.tab;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zennodor.stay.ui.widget.WebViewCallback;
import com.zennodor.stay.ui.widget.WebViewCallbackAdapter;

import app.sheet.BindingSheetPage;
import app.sheet.SheetPage;

public final class ActionChromeClient extends WebViewCallbackAdapter {
    /**
     * Set once in the constructor. The owner must match the type this kind casts to, or the casts
     * below throw ClassCastException.
     */
    public final int kind;
    public final BindingSheetPage owner;

    public ActionChromeClient(BindingSheetPage bindingSheetPage, int kind) {
        this.kind = kind;
        this.owner = bindingSheetPage;
    }

    @Override
    public final void onCloseWindow() {
        switch (this.kind) {
            case 0: {
                SheetPage sheetPage = (PopupFragment) this.owner;
                // When a page script closes its window, the sheet is popped, but not while the
                // browser page itself is on top of the stack, so the browser is never popped here.
                if (!(sheetPage.getStack().getTopPage() instanceof BrowserFragment)) {
                    sheetPage.getStack().pop();
                }
                return;
            }
            default: {
                SheetPage sheetPage = (ExtensionPopupFragment) this.owner;
                if (!(sheetPage.getStack().getTopPage() instanceof BrowserFragment)) {
                    sheetPage.getStack().pop(null);
                }
                return;
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams, WebViewCallback webViewCallback) {
        switch (this.kind) {
            case 1:
                ((ExtensionPopupFragment) this.owner).pickerHelper.showFileChooser(webView, valueCallback, fileChooserParams, webViewCallback);
                return true;
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams, webViewCallback);
        }
    }
}
