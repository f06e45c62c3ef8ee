/*
 * Finds the web page tab that belongs to an address-bar page: the browser fragment's stack is the
 * address bar stack (a BrowserPanel), linked to the web page stack that holds the PageTab.
 */
package app.tabs;

import app.browser.tab.BrowserFragment;
import app.browser.tab.BrowserPanel;
import app.browser.tab.WebStack;
import app.browser.tab2.PageTab;
import app.sheet.PageStackController;

public final class TabLookup {
    private TabLookup() {
    }

    /** The current PageTab of the web stack linked to the fragment's stack, or null. */
    public static PageTab findPageTab(BrowserFragment fragment) {
        if (fragment == null) {
            return null;
        }
        PageStackController stack = fragment.getStack();
        if (!(stack instanceof BrowserPanel)) {
            return null;
        }
        WebStack webStack = ((BrowserPanel) stack).fragment;
        return webStack == null ? null : webStack.getCurrentTab();
    }
}
