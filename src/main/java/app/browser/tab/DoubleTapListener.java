/*
 * Detects a double tap on the header and then acts on the active browser tab: it posts a kind-1
 * WebViewTask to the tab's web view and calls toggleToolbar with true. Tap timing is kept in the
 * shared UrlHeaderHolder rather than in this listener.
 */
package app.browser.tab;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennodor.stay.ui.widget.ExtensionWebView;

import app.databinding.ExtensionPageBinding;

public final class DoubleTapListener implements View.OnTouchListener {
    public final UrlHeaderHolder holder;

    public DoubleTapListener(UrlHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only action 0 (ACTION_DOWN) is timed, but true is returned for every event, so the
        // listener consumes the whole gesture.
        if (motionEvent.getAction() == 0) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // A second touch within 300 ms counts as a double tap
            if (uptimeMillis - holder.lastTapTime < 300L) {
                app.callbacks.ActionCallback callback = this.holder.tab;
                if (callback != null) {
                    app.browser.tab2.PageTab tabPage = ((AddressBarStack) ((BrowserFragment) callback.target).getStack()).fragment.getActiveTab();
                    if (tabPage != null) {
                        ExtensionWebView extWebView = ((ExtensionPageBinding) tabPage.binding).webContainer.getWebView();
                        extWebView.post(new app.adapter.WebViewTask(extWebView, 1));
                        tabPage.toggleToolbar(null, true);
                    }
                }
            }
            // Stored on every press, so a third press within 300 ms of the second triggers again.
            holder.lastTapTime = uptimeMillis;
        }
        return true;
    }
}
