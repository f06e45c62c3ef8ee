/*
 * Runnable posted to the main handler that sets the scroll offset of the browser's current tab by
 * action code. Code 1 sets it to 5, and any code other than 0 or 1 sets it to 0. Code 0 only looks
 * up the current tab and changes nothing. Cases 1 and the default skip the write when no tab is
 * current.
 */
package app.browser.tab2;

import app.browser.tab.BrowserFragment;

public final class TabStateTask implements Runnable {
    public final int action;
    public final TabWebViewListener owner;

    public TabStateTask(TabWebViewListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.fragment.getBrowserFragment().pager.getCurrentTab();
                return;
            case 1:
                BrowserFragment browserFragment2 = this.owner.fragment.getBrowserFragment().pager.getCurrentTab();
                if (browserFragment2 != null) {
                    browserFragment2.scrollOffset = 5;
                }
                return;
            default:
                BrowserFragment browserFragment3 = this.owner.fragment.getBrowserFragment().pager.getCurrentTab();
                if (browserFragment3 != null) {
                    browserFragment3.scrollOffset = 0;
                }
                return;
        }
    }
}
