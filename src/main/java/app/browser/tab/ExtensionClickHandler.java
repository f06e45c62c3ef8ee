/*
 * Handles taps on address-bar controls, and the kind passed at construction picks the behaviour.
 * Kind 0 pushes a page menu sheet for the active tab, kind 1 pushes the extension list, and any
 * other kind either reloads the page or stops it loading. Each branch reads the owner's state at
 * click time and does nothing if it is null. Its host is cast to BrowserFragment, and that
 * fragment's stack controller is cast to BrowserPanel to reach the web stack. The menu sheet is
 * filled from TabManager's active SyncTab and the current page's pages before it is pushed.
 */
package app.browser.tab;

import android.view.View;

import com.zennodor.stay.ui.widget.OptionsWebView;

import java.util.ArrayList;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab.BrowserFragment;
import app.browser.tab2.ReaderFragment;
import app.sheet.PageStackController;
import app.web.ViewUtils;
import app.databinding.ExtensionPageBinding;
import pagemenu.PageMenuSheet;

/**
 * One instance serves one control, and its kind stays fixed for its whole life, so two buttons
 * using this class differ only by the number they pass.
 */
public final class ExtensionClickHandler implements View.OnClickListener {
    public final int kind;
    public final AddressBarHolder owner;

    public ExtensionClickHandler(AddressBarHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment state;
        
        switch (this.kind) {
            case 0:
                HostResolver hostResolver1 = this.owner.state;
                if (hostResolver1 != null) {
                    state = (BrowserFragment) hostResolver1.host;
                    final String url = state.url;
                    // The page menu is not offered on extension pages
                    if (url == null || !url.startsWith("stay-extension")) {

                        // The cast assumes the stack controller is a BrowserPanel. Any other
                        // controller throws ClassCastException before the sheet is built.
                        final WebStack host = ((BrowserPanel) state.getStackController()).fragment;
                        final SyncTab syncTab = TabManager.getInstance().activeTab;
                        // With no active tab there is no URL to show, so no sheet is pushed.
                        if (syncTab == null) {
                            return;
                        } else {
                            final PageStackController stackController = state.getStackController();
                            final String url1 = syncTab.url;
                            final boolean readerable = state.readerable;
                            // Reader mode counts as showing when the top page of the web stack is
                            // a ReaderFragment.
                            boolean popupShown = host.getTopPage() instanceof ReaderFragment;

                            final ArrayList pages = host.getCurrentPage().pages;
                            // The fields are set after construction but before push, so the sheet
                            // already has them when it is placed on the stack.
                            final PageMenuSheet containerPage = new PageMenuSheet(0);
                            containerPage.url = url1;
                            containerPage.readerable = readerable;
                            containerPage.popupShown = popupShown;
                            containerPage.pages = pages;

                            // The active tab is read again here. Its desktop-site flag is copied
                            // only when the tab's userInfo holds the key; otherwise the sheet
                            // keeps its own default.
                            final SyncTab activeTab = TabManager.getInstance().activeTab;
                            if (activeTab != null && activeTab.userInfo.get("RequestDesktopSite") != null) {
                                containerPage.requestDesktopSite = ViewUtils.toBoolean(activeTab.userInfo.get("RequestDesktopSite"));
                            }
                            stackController.push(containerPage);
                        }
                    }
                }
                return;

            case 1:
                HostResolver hostResolver2 = this.owner.state;
                if (hostResolver2 != null) {
                    state = (BrowserFragment) hostResolver2.host;
                    state.getStackController().push(new ExtensionListFragment());
                }
                return;


            default:
                AddressBarHolder addressBarHolder = this.owner;
                HostResolver hostResolver3 = addressBarHolder.state;

                if (hostResolver3 != null) {
                    state = (BrowserFragment) hostResolver3.host;

                    // In the collapsed state reader mode is left first, and a ReaderFragment on
                    // top is closed, so the reload reaches the underlying page. In the expanded
                    // state the web view only stops loading.
                    if (addressBarHolder.collapsed) {
                        state.removeReadModeFragment();
                        BrowserPanel browserPanel = (BrowserPanel) state.getStackController();
                        if (browserPanel.fragment.getTopPage() instanceof ReaderFragment) {
                            browserPanel.fragment.closeTopPage(null);
                        }

                        String str2 = state.url;
                        // Ordinary pages reload through the current page. URLs starting with
                        // stay-extension reload through their options web view, and nothing
                        // happens if that view is null.
                        if (str2 == null || !str2.startsWith("stay-extension")) {
                            browserPanel.fragment.getCurrentPage().reloadPage();
                        } else if (((ExtensionPageBinding) browserPanel.fragment.getCurrentPage().binding).webContainer.getOptionWebView() != null) {
                            OptionsWebView optionWebView = ((ExtensionPageBinding) browserPanel.fragment.getCurrentPage().binding).webContainer.getOptionWebView();
                            optionWebView.stopLoading();

                            // Local-asset pages clear the cache and then load their stored url
                            // again. Other pages use a plain reload.
                            if (optionWebView.isLocalAsset) {
                                optionWebView.clearCache(true);
                                optionWebView.loadUrl(optionWebView.url);
                            } else {
                                optionWebView.reload();
                            }
                        }
                    } else {
                        ((ExtensionPageBinding) ((BrowserPanel) state.getStackController()).fragment
                                .getCurrentPage().binding)
                                .webContainer.getWebView().stopLoading();
                    }
                }
        }
    }
}
