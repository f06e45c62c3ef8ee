/*
 * Handles clicks on the browser toolbar's buttons, choosing the behavior by the action number
 * given at construction, and acts on the BrowserFragment passed in. Back and forward do nothing
 * unless the fragment's starred or favorited flag is set, and they first pop a ReaderFragment on
 * top of the WebStack so they act on the web page beneath. Other actions go home by posting a
 * tab-change event, or open a page info sheet built from the web view's title and metadata. The
 * last opens the space preview: it loads the space list, selects the current space, and replaces
 * the page with a snapshot card that shrinks while the system bars are recolored.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import databinding.ActivityBrowserBinding;
import app.databinding.ExtensionPageBinding;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import app.action.TabManager;
import app.adapter.BaseListAdapter;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.browser.tab2.ReaderFragment;
import app.browser.tab2.PageTab;
import app.click.BrowserUiTask;
import app.click.DeferredActionTask;
import app.space.PreviewSpaceTab;
import app.web.EventBus;
import app.web.ViewUtils;

import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;

import app.window.SystemBarHelper;

import kotlin.jvm.internal.Intrinsics;

import util.BundleUtil;

import app.tabs.TabInfo;

import account.user.UserSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = this.action;
        BrowserFragment browserFragment = this.owner;
        switch (i) {
            case 0:
                // Back works only while starred is set; after any reader page is popped,
                // getCurrentPage returns the web page to navigate back in.
                if (browserFragment.starred) {
                    BrowserPanel browserPanel = (BrowserPanel) browserFragment.getStack();
                    if (browserPanel.fragment.getTopPage() instanceof ReaderFragment) {
                        browserPanel.fragment.pop(null);
                    }
                    browserPanel.fragment.getCurrentPage().navigateBack();
                    return;
                }
                return;
            case 1:
                // Forward needs the favorited flag and a forward history entry; without either the
                // click does nothing.
                if (browserFragment.favorited) {
                    BrowserPanel browserPanel2 = (BrowserPanel) browserFragment.getStack();
                    if (browserPanel2.fragment.getTopPage() instanceof ReaderFragment) {
                        browserPanel2.fragment.pop(null);
                    }
                    ExtensionWebView myWebView = ((ExtensionPageBinding) browserPanel2.fragment.getCurrentPage().binding).webViewHolder.getWebView();
                    if (myWebView.canGoForward()) {
                        WebBackForwardList copyBackForwardList = myWebView.copyBackForwardList();
                        // The URL of the next history item is given to updateUrl before goForward
                        // starts the navigation; a null item skips only that update.
                        WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() + 1);
                        if (itemAtIndex != null) {
                            myWebView.updateUrl(itemAtIndex.getUrl());
                        }
                        myWebView.goForward();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Resets the browser view, then posts a TabShouldChange event whose bundle is
                // built from TabInfo.Home and index, with zero delay.
                browserFragment.resetBrowserView();
                ConcurrentHashMap map = EventBus.flows;
                EventBus.postDelayed(new Event.TabShouldChange(BundleUtil.createBundle(TabInfo.Home, "index")), 0L);
                return;
            case 3:
                BrowserPanel browserPanel4 = (BrowserPanel) browserFragment.getStack();
                // The URL comes from the fragment, while the title and Meta come from the current
                // page's web view.
                String url = browserFragment.url;
                String title = ((ExtensionPageBinding) browserPanel4.fragment.getCurrentPage().binding).webViewHolder.getWebView().getTitle();
                MyWebView.Meta meta = ((ExtensionPageBinding) browserPanel4.fragment.getCurrentPage().binding).webViewHolder.getWebView().getMeta();
                PageInfoFragment pageInfoFragment = new PageInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                meta.getClass();
                // Meta fields go into a nested bundle stored under meta, so PageInfoFragment finds
                // them in that sub-bundle rather than at the top level.
                android.os.Bundle bundle2 = new android.os.Bundle();
                bundle2.putString("imageUrl", meta.imageUrl);
                bundle2.putString("faviconUrl", meta.faviconUrl);
                bundle2.putString("description", meta.description);
                bundle2.putInt("imageWidth", meta.imageWidth);
                bundle2.putInt("imageHeight", meta.imageHeight);
                bundle2.putInt("backgroundColor", meta.backgroundColor);
                bundle2.putInt("topBackgroundColor", meta.topBackgroundColor);
                bundle.putBundle("meta", bundle2);
                pageInfoFragment.setArguments(bundle);
                browserPanel4.push(pageInfoFragment);
                return;
            default:
                TabDao2 tabDao2 = new TabDao2(browserFragment.pageEventsSubscriber);
                // Each space of the current user becomes a PreviewSpaceTab, marked selected when
                // its uuid equals the current space tab's uuid.
                ArrayList spaces = tabDao2.listSpaces(UserSession.getInstance().currentUserId);
                String currentUuid = TabManager.getInstance().getCurrentSpaceTab().uuid;
                ArrayList previewTabs = new ArrayList();
                Iterator it = spaces.iterator();
                while (it.hasNext()) {
                    SyncTab tab = (SyncTab) it.next();
                    previewTabs.add(new PreviewSpaceTab(tab.title, tab.uuid, tab.isSynced, tab.isPrivate, tab.uuid.equals(currentUuid)));
                }
                // The preview container is made visible (0 is View.VISIBLE) before the adapter is
                // filled.
                BrowserActivity browserActivity = (BrowserActivity) browserFragment.requireActivity();
                ((ActivityBrowserBinding) browserActivity.getBinding()).previewContainer.setVisibility(0);
                BaseListAdapter baseListAdapter = browserActivity.previewSpaceAdapter;
                if (baseListAdapter != null) {
                    baseListAdapter.setItems(previewTabs);
                    // Finds the first selected entry and posts a DeferredActionTask with its index
                    // on the preview list after 100 ms; with no selected entry nothing is posted.
                    int index = 0;
                    while (true) {
                        if (index >= previewTabs.size()) {
                            break;
                        } else if (((PreviewSpaceTab) previewTabs.get(index)).selected) {
                            final ActivityBrowserBinding binding = (ActivityBrowserBinding) browserActivity.getBinding();
                            binding.previewList.postDelayed(new DeferredActionTask(browserActivity, index, 0), 100L);
                            break;
                        } else {
                            index++;
                        }
                    }
                    WebStack browserFragment2 = browserActivity.webStack;
                    // An unset webStack, like an unset previewSpaceAdapter, throws as an
                    // uninitialized property instead of being skipped.
                    if (browserFragment2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webStack");
                        throw null;
                    }
                    PageTab page = browserFragment2.getCurrentPage();
                    BrowserUiTask animationEndAction = new BrowserUiTask(browserActivity, 0);
                    // The page is drawn into an RGB_565 bitmap the size of its web view holder.
                    // The holder is then hidden with INVISIBLE (4), keeping its layout space, and
                    // the snapshot and card are shown in its place.
                    Bitmap createBitmap = Bitmap.createBitmap(((ExtensionPageBinding) page.binding).webViewHolder.getWidth(), ((ExtensionPageBinding) page.binding).webViewHolder.getHeight(), Bitmap.Config.RGB_565);
                    ((ExtensionPageBinding) page.binding).webViewHolder.draw(new Canvas(createBitmap));
                    ((ExtensionPageBinding) page.binding).webViewHolder.setVisibility(4);
                    ((ExtensionPageBinding) page.binding).snapshotView.setImageDrawable(new BitmapDrawable(page.getResources(), createBitmap));
                    ((ExtensionPageBinding) page.binding).snapshotView.setVisibility(0);
                    ((ExtensionPageBinding) page.binding).card.setVisibility(0);
                    // Status bar icons are set light only outside night mode, and both system bars
                    // take the sheet background color.
                    SystemBarHelper.setLightStatusBar(page.requireActivity(), !ViewUtils.isNightMode(page.requireActivity()));
                    ViewUtils.setStatusBarColor(page.requireActivity(), page.getContext().getColor(R.color.sheet_background));
                    SystemBarHelper.setNavigationBarColor(page.requireActivity(), page.getContext().getColor(R.color.sheet_background));
                    ((ExtensionPageBinding) page.binding).card.animate().scaleX(0.65f).scaleY(0.65f).withEndAction(animationEndAction);
                    // The card scales to 0.65 while its corner radius grows from 0 to 35 dp;
                    // BrowserUiTask runs when the scale animation ends.
                    ObjectAnimator.ofFloat(((ExtensionPageBinding) page.binding).card, "radius", 0.0f, ViewUtils.dpToPx(35)).start();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("previewSpaceAdapter");
                throw null;
        }
    }

    /**
     * Chooses the branch in onClick: 0 back, 1 forward, 2 home, 3 page info, and any other value
     * opens the space preview.
     */
    public final int action;
    public final BrowserFragment owner;

    public ToolbarClickListener(BrowserFragment browserFragment, int i) {
        this.action = i;
        this.owner = browserFragment;
    }
}
