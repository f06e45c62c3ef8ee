/*
 * A page stack controller for web pages that holds a link to the address bar stack and can find
 * its PageTab.
 */
package app.browser.tab2;

import app.browser.tab.BrowserPanel;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.PageStackController;

public class BrowserPageStack extends PageStackController {

    /**
     * Address bar stack that PageTab asks for its top page and tab fragment, and whose bottom
     * margin it shifts while dragging.
     */
    public BrowserPanel pager;

    /**
     * Looks up the stack's PageTab through findPage and casts the result.
     */
    public final PageTab getBrowserFragment() {
        return (PageTab) findPage(PageTab.class);
    }

    public BrowserPageStack(Activity context, FragmentManager fragmentManager, FrameLayout containerLayout, BindingSheetPage initialPage, PageEventListener listener) {
        super(context, fragmentManager, containerLayout, initialPage, listener);
    }
}
