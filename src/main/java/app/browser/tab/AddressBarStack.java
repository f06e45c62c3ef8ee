package app.browser.tab;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;

/**
 * The browser activity's address bar stack (root: the BrowserFragment with the address bar and
 * toolbar; search and other sheets go above it), linked to the web page stack ({@code fragment}).
 */
public final class AddressBarStack extends BrowserPanel {

    public AddressBarStack(Activity activity, FragmentManager fragmentManager, FrameLayout container, BindingSheetPage rootPage, PageEventListener listener) {
        super(activity, fragmentManager, container, rootPage, listener);
    }

    public final void start() {
        show();
    }

    public final SheetPage getTop() {
        return getTopPage();
    }

    public final BrowserFragment getBrowserFragment() {
        return (BrowserFragment) findPage(BrowserFragment.class);
    }

    /** Closes every page above the browser page at once. */
    public final void resetToBrowser() {
        if (pages.size() <= 1 || fragmentManager.isDestroyed()) {
            return;
        }
        a_2 transaction = new a_2(fragmentManager);
        while (pages.size() > 1) {
            SheetPage page = pages.remove(pages.size() - 1);
            page.onPrepareTransition();
            transaction.h(page);
        }
        transaction.d(true);
        transitioning = false;
        SheetPage root = getTopPage();
        if (root != null && root.binding != null) {
            root.binding.getRoot().setVisibility(View.VISIBLE);
        }
        if (listener != null && root != null) {
            listener.onPageEvent(root, 4);
        }
    }
}
