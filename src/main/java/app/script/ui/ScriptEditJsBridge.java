/*
 * Bridge exposed to page script in the edit screen's web view, passing code sent by the page on to
 * the activity.
 */
package app.script.ui;

import android.webkit.JavascriptInterface;

import com.zennodor.stay.ui.module.script.ScriptEditActivity;

import app.task.UiRunnable;

public final class ScriptEditJsBridge {
    public final ScriptEditActivity activity;

    public ScriptEditJsBridge(ScriptEditActivity scriptEditActivity) {
        this.activity = scriptEditActivity;
    }

    @JavascriptInterface
    public final void sendCode(String str) {
        // Null code is ignored; other values go to the UI thread, because WebView calls this
        // method off it.
        if (str != null) {
            ScriptEditActivity context = this.activity;
            context.runOnUiThread(new UiRunnable(context, 9, str));
        }
    }
}
