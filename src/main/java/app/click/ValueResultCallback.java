/*
 * Receives asynchronous results for the browser activity and reacts according to the mode given at
 * construction. Modes 0 and 1 expect a Boolean and, when it is true, open the searcher screen
 * without an animation. Mode 0 also tells the searcher to ignore the current tab. Any other mode
 * expects a WebPreviewTab picked from the space carousel. It hides and empties the carousel and
 * restores the page's web container, with the status bar tinted to the page's extension color. It
 * then either loads the picked tab or, when that tab is already active, only refreshes the address
 * bar's tab count.
 */
package app.click;

import databinding.ActivityBrowserBinding;
import app.databinding.ExtensionPageBinding;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import app.action.TabManager;
import app.browser.tab.AddressBarStack;
import app.bookmarks.SyncTab;
import app.browser.tab2.PageTab;
import app.browser.tab.WebStack;
import app.web.ViewUtils;
import app.window.SystemBarHelper;
import app.kotlin.Checks;
import app.space.WebPreviewTab;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.SearcherActivity;

public final class ValueResultCallback implements ValueCallback {
    public final int mode;
    public final BrowserActivity activity;

    public ValueResultCallback(BrowserActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object obj) {
        BrowserActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                // Unboxing throws if the delivered value is null, so callers must pass a non-null
                // Boolean.
                boolean result = (Boolean) obj;
                if (result) {
                    Intent intent = new Intent(activity, SearcherActivity.class);
                    // The IGNORE_CUR_TAB extra is the only difference from mode 1.
                    intent.putExtra("IGNORE_CUR_TAB", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            }
            case 1 -> {
                boolean result = (Boolean) obj;
                if (result) {
                    Intent intent = new Intent(activity, SearcherActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                }
            }
            default -> {
                WebPreviewTab t = (WebPreviewTab) obj;
                ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.setVisibility(View.GONE);
                ((ActivityBrowserBinding) activity.getBinding()).spaceLayout.removeAllViews();
                // webStack must be initialized. Otherwise the check throws after the carousel is
                // already hidden and emptied.
                WebStack stack = activity.webStack;
                if (stack == null) {
                    Checks.throwUninitialized("webStack");
                    throw null;
                }
                PageTab panel = stack.getBrowserFragment();
                int color = ((ExtensionPageBinding) panel.binding).webContainer.getWebView().getMeta().topBackgroundColor;
                // setLightStatusBar receives the negation of the darkness test: a dark page color
                // passes false, a light one passes true.
                boolean dark = ViewUtils.isDarkColor(color);
                SystemBarHelper.setLightStatusBar(panel.requireActivity(), !dark);
                SystemBarHelper.setStatusBarColor(panel.requireActivity(), color);
                ((ExtensionPageBinding) panel.binding).placeholderView.setVisibility(View.GONE);
                ((ExtensionPageBinding) panel.binding).previewCard.setVisibility(View.GONE);
                ((ExtensionPageBinding) panel.binding).webContainer.setVisibility(View.VISIBLE);
                // The preview card is detached from any current parent before being re-added. A
                // view can have only one parent, and addView would throw otherwise.
                if (((ExtensionPageBinding) panel.binding).previewCard.getParent() != null) {
                    ((ViewGroup) ((ExtensionPageBinding) panel.binding).previewCard.getParent()).removeView(((ExtensionPageBinding) panel.binding).previewCard);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ExtensionPageBinding) panel.binding).previewCard.getLayoutParams();
                // Leaves 100dp below the card, converted to pixels for the device's density.
                params.bottomMargin = ViewUtils.dpToPx(100);
                ((ExtensionPageBinding) panel.binding).previewCard.setLayoutParams(params);
                ExtensionPageBinding binding = (ExtensionPageBinding) panel.binding;
                // Index 1 inserts the card as the second child of contentLayout.
                binding.contentLayout.addView(binding.previewCard, 1);
                String uuid = t.uuid;
                SyncTab activeTab = TabManager.getInstance().activeTab;
                // The uuid comparison decides whether a new tab must load. With no active tab, the
                // picked tab matches only if its own uuid is null.
                if (!Checks.areEqual(uuid, activeTab != null ? activeTab.uuid : null)) {
                    WebStack st = activity.webStack;
                    if (st == null) {
                        Checks.throwUninitialized("webStack");
                        throw null;
                    }
                    PageTab p = st.getBrowserFragment();
                    SyncTab tab = t.realTabBean;
                    // The tab is made active before loading, so the manager and the panel agree on
                    // the current tab from the start.
                    TabManager.getInstance().setActiveTab(tab);
                    p.loadTab(tab, tab.url, false, true);
                } else {
                    AddressBarStack addressBar = activity.addressBarStack;
                    if (addressBar == null) {
                        Checks.throwUninitialized("addressBarStack");
                        throw null;
                    }
                    addressBar.getBrowserFragment().updateTabCount();
                }
            }
        }
    }
}
