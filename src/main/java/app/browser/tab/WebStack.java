package app.browser.tab;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.browser.tab2.BrowserPageStack;
import app.browser.tab2.PageTab;
import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;

/**
 * The browser activity's stack of web pages (root: the PageTab showing the active tab), shown in
 * the web layout under the address bar stack ({@link #addressBarStack}).
 */
public final class WebStack extends BrowserPageStack {

    public AddressBarStack addressBarStack;

    /** The layout the pages are shown in. */
    public View hostView;

    public WebStack(Activity activity, FragmentManager fragmentManager, FrameLayout container, BindingSheetPage rootPage, PageEventListener listener) {
        super(activity, fragmentManager, container, rootPage, listener);
        this.hostView = container;
    }

    public final void start() {
        show();
    }

    public final SheetPage getTop() {
        return getTopPage();
    }

    /** The page tab on top of the stack (the web page being shown), or null. */
    public final PageTab getPageTab() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            SheetPage page = pages.get(i);
            if (page instanceof PageTab) {
                return (PageTab) page;
            }
        }
        return null;
    }

    public final PageTab getCurrentTab() {
        return getPageTab();
    }

    public final PageTab currentTab() {
        return getPageTab();
    }

    public final PageTab getCurrentPage() {
        return getPageTab();
    }

    public final PageTab currentPage() {
        return getPageTab();
    }

    public final PageTab getActiveTab() {
        return getPageTab();
    }

    public final PageTab getTabFragment() {
        return getPageTab();
    }

    /** Closes the page on top of the web page. */
    public final void closeTopPage(DismissCallback callback) {
        if (pages.size() > 1) {
            pop(callback);
        } else if (callback != null) {
            callback.onReceiveValue(null);
        }
    }

    /** With null, closes the page above the web page; otherwise shows the page on top. */
    public final void showPage(BindingSheetPage page) {
        if (page != null) {
            push(page);
        } else if (pages.size() > 1) {
            pop(null);
        }
    }

    /** Puts the page layout back in place after it was shown as a card (scaled or moved). */
    public final void reset() {
        View view = this.hostView;
        if (view != null) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setVisibility(View.VISIBLE);
        }
    }
}
