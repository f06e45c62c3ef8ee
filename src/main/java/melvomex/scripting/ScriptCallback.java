/*
 * Adapts a WebView result callback to one of two Scripting result handlers, chosen by the mode
 * given at construction, and passes the received value on as a String together with the stored
 * JsFunction.
 */
package melvomex.scripting;

import android.webkit.ValueCallback;

import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.javascriptapis.scripting.Scripting;

public final class ScriptCallback implements ValueCallback {
    public final int mode;
    public final Scripting scripting;
    public final JsFunction handler;

    public ScriptCallback(Scripting scripting, JsFunction jsFunction, int i) {
        this.mode = i;
        this.scripting = scripting;
        this.handler = jsFunction;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Mode 0 goes to the CSS-insertion handler; any other mode goes to the script-execution
        // handler.
        switch (this.mode) {
            case 0:
                Scripting.runInsertCss(this.scripting, this.handler, (String) obj);
                return;
            default:
                Scripting.runExecuteScript(this.scripting, this.handler, (String) obj);
                return;
        }
    }
}
