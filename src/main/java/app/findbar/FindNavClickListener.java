/*
 * Steps between WebView find matches. Action 0 calls findNext(false) to go to the previous match;
 * any other action calls findNext(true) for the next one.
 */
package app.findbar;

import android.view.View;

import app.browser.tab2.PageTab;

public final class FindNavClickListener implements View.OnClickListener {
    public final int action;
    public final PageTab host;

    public FindNavClickListener(PageTab tab, int action) {
        this.action = action;
        this.host = tab;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The tab is captured when the listener is built. If there was no current tab at
                // that point, the button does nothing.
                if (this.host != null) {
                    this.host.getWebView().findNext(false);
                    return;
                }
                return;
            default:
                if (this.host != null) {
                    this.host.getWebView().findNext(true);
                    return;
                }
                return;
        }
    }
}
