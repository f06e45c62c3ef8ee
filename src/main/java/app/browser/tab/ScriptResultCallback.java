/*
 * In mode 0, ignores the value and pushes an ExtensionOptionsFragment for a BrowserFragment. In
 * any other mode, forwards the string result to Runtime.handleMessageResponse with the stored
 * dispatcher, function and web view.
 */
package app.browser.tab;

import android.webkit.ValueCallback;

import app.sheet.PageStackController;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.OnMessageOnceDispatcher;
import com.zennodor.stay.webextension.javascriptapis.Runtime;

public final class ScriptResultCallback implements ValueCallback {
    public final Object script;
    public final int mode;
    public final Object owner;
    public final Object webView;

    public ScriptResultCallback(Object owner, Object script, int mode, Object webView) {
        this.mode = mode;
        this.owner = owner;
        this.script = script;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.mode) {
            case 0:
                PageStackController pageStack = ((BrowserFragment) this.owner).getPageStack();
                ExtensionOptionsFragment fragment = new ExtensionOptionsFragment(0);
                // Trims leading and trailing whitespace and newlines, e.g. "\n  Options \n"
                // becomes "Options"; in this mode the webView field holds the content string.
                fragment.title = ((String) this.script).replaceAll("^[\\n\\s]+|[\\n\\s]+$", "");
                fragment.content = (String) this.webView;
                pageStack.push(fragment);
                return;
            default:
                String result = (String) value;
                Runtime.handleMessageResponse(
                        (OnMessageOnceDispatcher) this.owner, (JsFunction) this.script, (MyWebView) this.webView, result);
        }
    }
}
