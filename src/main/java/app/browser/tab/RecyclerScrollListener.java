/*
 * One scroll listener class serving three owners chosen by mode: 0 for a BrowserFragment's paged
 * tab list, 1 for a RuleListActivity's rule list and 2 for a ScrollbarController. Mode 0 acts only
 * in onScrollStateChanged, switching the active tab once a swipe settles. Modes 1 and 2 act only
 * in onScrolled, loading the next page of rules near the end of the list or recomputing scrollbar
 * thumbs. The owner is cast by mode, so each listener must be built with the matching owner type.
 */
package app.browser.tab;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab2.PageTab;
import app.filter2.FilterDao;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import app.recycler.ScrollbarController;
import app.web.Md5Util;
import com.zennodor.stay.ui.module.adblock.RuleListActivity;

import java.util.HashMap;

public final class RecyclerScrollListener extends OnScrollListener {
    public final int mode;
    public final Object owner;

    public RecyclerScrollListener(int mode, Object owner) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0:
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. Equal first and last visible
                // positions mean exactly one tab page is visible.
                if (newState == 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int nextVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    BrowserFragment browserFragment = (BrowserFragment) this.owner;
                    // Skips when there is no current holder or the settled page is already the
                    // current one.
                    if (browserFragment.currentTab != null && (browserFragment.currentTab.position != firstVisibleItem && firstVisibleItem == nextVisibleItem)) {
                        HashMap mapHolder = browserFragment.tabAdapter.holderCache;
                        AddressBarHolder nextTab = null;
                        // Clears the state on every cached holder and picks the one cached at the
                        // settled position; nextTab stays null if that position has no cached
                        // holder.
                        for (Object o : mapHolder.keySet()) {
                            AddressBarHolder value = (AddressBarHolder) mapHolder.get((Integer) o);
                            Integer nextTabPosition = (Integer) o;
                            if (nextTabPosition.equals(firstVisibleItem)) {
                                nextTab = value;
                            }
                            value.state = null;
                        }
                        browserFragment.currentTab = nextTab;
                        PageTab pageTab = ((AddressBarStack) browserFragment.getPageStack()).fragment.currentTab();
                        // Only when a page tab exists does the new holder get gestureHandler and
                        // the active tab change. The tab is loaded into the page tab before the
                        // holder and address bar are refreshed from TabManager.
                        if (pageTab != null) {
                            nextTab = browserFragment.currentTab;
                            nextTab.state = browserFragment.gestureHandler;
                            SyncTab tab = nextTab.item;
                            TabManager.getInstance().setActiveTab(tab);
                            pageTab.loadTab(tab, tab.url, false, true);
                            if (TabManager.getInstance().activeTab != null) {
                                browserFragment.currentTab.bindUrl(TabManager.getInstance().activeTab.url);
                                browserFragment.currentTab.updateLabel(TabManager.getInstance().activeTab.isDirty);
                                browserFragment.currentTab.loadUrl(TabManager.getInstance().activeTab.iconUrl);
                                UrlHeaderHolder toolbarHolder = browserFragment.toolbarController;
                                String url = TabManager.getInstance().activeTab.url;
                                toolbarHolder.setUrl(url);
                            }
                        }
                    } else {
                        return;
                    }
                }
            // Case 0 falls through to here, which simply returns.
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object obj = this.owner;
        switch (this.mode) {
            case 1:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                RuleListActivity ruleListActivity = (RuleListActivity) obj;
                // Loads more when the last visible item is within three of the end, e.g. 50 items
                // with item 47 visible gives 50 <= 50. pageNumber is incremented before the load
                // call.
                if (ruleListActivity.hasMoreRules && itemCount <= lastVisiblePosition + 3) {
                    int state = FilterDao.DB_VERSION;
                    // Tag rules are loaded when filterId equals the MD5 of "__Tag__", and fixed
                    // rules otherwise.
                    if (Md5Util.md5("__Tag__").equals(ruleListActivity.filterId)) {
                        ruleListActivity.loadTagRules(++ruleListActivity.pageNumber);
                    } else {
                        ruleListActivity.loadFixedRules(++ruleListActivity.pageNumber);
                    }
                }
                break;
            case 2:
                int scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
                int scrollOffsetY = recyclerView.computeVerticalScrollOffset();
                ScrollbarController wheelController = (ScrollbarController) obj;
                int scrollRange = wheelController.recyclerView.computeVerticalScrollRange();
                // A bar is needed only when the content exceeds the view and the view is at least
                // minRange long; horizontal uses the same rule below.
                wheelController.needVertical = scrollRange - wheelController.viewHeight > 0 && wheelController.viewHeight >= wheelController.minRange;
                int hScrollRange = wheelController.recyclerView.computeHorizontalScrollRange();
                wheelController.needHorizontal = hScrollRange - wheelController.viewWidth > 0 && wheelController.viewWidth >= wheelController.minRange;
                boolean vRangeLarger = wheelController.needVertical;
                // When neither bar is needed, the state goes to 0 unless it is already 0.
                if (!vRangeLarger && !wheelController.needHorizontal) {
                    if (wheelController.state != 0) {
                        wheelController.setState(0);
                    }
                } else {
                    if (vRangeLarger) {
                        // Worked example: viewHeight 1000, range 4000 and offset 1000 give a
                        // center of (500 + 1000) * 1000 / 4000 = 375 and a thumb height of
                        // min(1000, 250) = 250.
                        wheelController.verticalThumbCenter = (int) ((((float) wheelController.viewHeight / 2.0F + (float) scrollOffsetY) * (float) wheelController.viewHeight) / (float) scrollRange);
                        wheelController.verticalThumbHeight = Math.min(wheelController.viewHeight, (wheelController.viewHeight * wheelController.viewHeight) / scrollRange) ;
                    }

                    if (wheelController.needHorizontal) {
                        wheelController.horizontalThumbCenter = (int) ((((float) wheelController.viewWidth / 2.0F + (float) scrollOffsetX) * (float) wheelController.viewWidth) / (float) hScrollRange);
                        wheelController.horizontalThumbWidth = Math.min(wheelController.viewWidth, (wheelController.viewWidth * wheelController.viewWidth) / hScrollRange);
                    }

                    // The state moves to 1 only from 0 or 1; other states are left as they are.
                    if (wheelController.state == 0 || wheelController.state == 1) {
                        wheelController.setState(1);
                    }
                }
        }
    }
}
