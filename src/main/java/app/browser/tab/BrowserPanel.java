/*
 * Page-stack controller for the browser sheet that decides what the back key does to the top page
 * and finds the browser tab fragment among the stacked pages. handleBack does nothing while a
 * preview, video-parser, download or extension-picker dialog is on top. Otherwise a swipeable top
 * page handles back itself, and any other top page is popped.
 */
package app.browser.tab;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.browser.tab.BrowserFragment;
import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.PageStackController;
import app.sheet.SheetPage;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.PreviewDialogFragment;
import app.ui.dialog.VideoParserFragment;

public class BrowserPanel extends PageStackController {
    public WebStack fragment;
    public int index;

    public final void handleBack() {
        SheetPage topPage = this.getTopPage();
        if (!(topPage instanceof PreviewDialogFragment) && !(topPage instanceof VideoParserFragment) && !(topPage instanceof DownloadDialogFragment) && !(topPage instanceof ExtensionPickerDialog)) {
            if (topPage.isSwipeable()) {
                topPage.onBackPressed();
            } else {
                this.pop(null);
            }
        }
    }

    public BrowserPanel(Activity activity, FragmentManager fragmentManager, FrameLayout frameLayout, BindingSheetPage rootPage, PageEventListener pageEventListener) {
        super(activity, fragmentManager, frameLayout, rootPage, pageEventListener);
    }

    public final BrowserFragment getTabFragment() {
        return (BrowserFragment) this.findPage(BrowserFragment.class);
    }

    /**
     * Delegates to getTabFragment, so the two always return the same page.
     */
    public final BrowserFragment getCurrentTab() {
        return getTabFragment();
    }
}
