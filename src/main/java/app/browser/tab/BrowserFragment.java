/*
 * Hosts the browser's bottom-sheet page. It holds a snapping, horizontally paged list of the
 * current space's tabs, an address bar, star, favorite, tools, tabs and more buttons, a tab
 * counter and an optional read-mode player area. setupViews builds the adapter, address bar holder
 * and listeners, then fills the list. onBeforeTransition later copies the active tab's flags,
 * icon, URL and private mode into those views, so it relies on setupViews having run first. Tab
 * lists and counts are read through TabDao2 and TempTabDao from the database in
 * pageEventsSubscriber, and the sheet height is readModeHeight plus 100 dp, which
 * FragmentLayoutTask and removeReadModeFragment keep in step with the page stack.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import account.user.UserSession;
import app.action.TabManager;
import androidx.viewbinding.ViewBinding;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.browser.tab2.PageTab;
import app.browser.tab2.ReaderFragment;
import app.callbacks.ActionCallback;
import ref.FragmentRef;
import app.storage.DatabaseProvider;
import app.databinding.BrowserFragmentBinding;
import app.download.AppDatabase;
import app.observer.AdapterCallback;
import app.player.ui.VideoPlayerFragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import tasks.DelayedRunnable;
import app.sheet.PageStackController;
import app.sheet.VariantSheetPage;
import app.web.EventBus;
import app.web.ViewUtils;
import app.webview.TabCallback;
import app.window.SystemBarHelper;

import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class BrowserFragment extends VariantSheetPage<BrowserFragmentBinding> {
    public String url;
    /**
     * Holder of the tab page now shown. RecyclerScrollListener replaces it when a swipe settles on
     * another page, and it may be null, which the methods here check before use.
     */
    public AddressBarHolder currentTab;
    /**
     * Address bar wrapper created in setupViews. onBeforeTransition and setVariantMode dereference
     * it without a null check, so they need setupViews to have run.
     */
    public UrlHeaderHolder toolbarController;
    /**
     * starred and favorited mirror the active tab's skipSync and syncing flags and the selected
     * state of the star and favorite buttons.
     */
    public boolean starred;
    public boolean favorited;
    /**
     * Database obtained when the fragment is constructed, used for the tab queries below and
     * closed in onDestroy.
     */
    public final AppDatabase pageEventsSubscriber = DatabaseProvider.tabDb();
    public int variantMode = 1;
    /**
     * Last value given to setVariantMode; updateSystemBars styles the status and navigation bars
     * with it.
     */
    public int barVariant = 0;
    /**
     * Set in setupViews from the active tab's "Readerable" user-info entry, and stays false when
     * there is no active tab.
     */
    public boolean readerable;
    public int scrollOffset = 0;
    public ExtensionListAdapter3 tabAdapter;
    public HostResolver gestureHandler;
    /**
     * Extra sheet height in dp reserved for the read-mode player; 0 means no player is attached,
     * and getHeightDp adds it to the base 100 dp.
     */
    public int readModeHeight = 0;
    /**
     * Player placed in the read-mode container while readModeHeight is positive.
     */
    public VideoPlayerFragment readModeFragment;
    public boolean toolbarVisible = true;

    @Override
    public final void onBeforeTransition() {
        super.onBeforeTransition();
        // Without an active tab the views keep their current state and only the system bars are
        // refreshed.
        SyncTab activeTab = TabManager.getInstance().activeTab;
        if (activeTab != null) {
            this.starred = activeTab.skipSync;
            ((BrowserFragmentBinding) this.binding).starButton.setSelected(this.starred);
            this.favorited = activeTab.syncing;
            ((BrowserFragmentBinding) this.binding).favoriteButton.setSelected(this.favorited);
            String iconUrl = activeTab.iconUrl;
            AddressBarHolder currentTab = this.currentTab;
            if (currentTab != null) {
                currentTab.loadUrl(iconUrl);
            }
            UrlHeaderHolder toolbarController = this.toolbarController;
            toolbarController.setUrl(activeTab.url);
            // Private tabs use variant 1 and all others 0, and setVariantMode also stores this as
            // barVariant for the updateSystemBars call below.
            setVariantMode(activeTab.isPrivate ? 1 : 0);
        }
        updateSystemBars();
    }

    public final void resetBrowserView() {
        // The page stack is cast to AddressBarStack. When a ReaderFragment is on top, showPage is
        // called with null before the current tab's toolbar is toggled.
        AddressBarStack addressBarStack = (AddressBarStack) getPageStack();
        if (((AddressBarStack) addressBarStack).fragment.getTop() instanceof ReaderFragment) {
            ((AddressBarStack) addressBarStack).fragment.showPage(null);
        }
        PageTab pageTab = ((AddressBarStack) addressBarStack).fragment.currentTab();
        pageTab.toggleToolbar(new TabCallback(this, 1, pageTab), false);
    }

    public final void removeReadModeFragment() {
        // The guard makes this a no-op when no player was added, and it keeps a second call from
        // shrinking the page stack twice, since readModeHeight is reset to 0 below.
        if (this.readModeHeight > 0) {
            PageStackController app = getPageStack();
            // Shrinks the page stack by the same pixel amount FragmentLayoutTask added, e.g.
            // readModeHeight 200 gives dpToPx(200). This must run before readModeHeight is reset.
            app.adjustHeight(-ViewUtils.dpToPx(this.readModeHeight), 0, Integer.MAX_VALUE);
            app = getPageStack();
            final VideoPlayerFragment readModeFragment = this.readModeFragment;
            FragmentManager fragmentManager = app.fragmentManager;
            // Throws NullPointerException here if the page stack has no fragment manager.
            fragmentManager.getClass();
            final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.h(readModeFragment);
            transaction.e();
            // Clearing readModeFragment makes a pending FragmentLayoutTask for the player do
            // nothing, because that task checks this field.
            this.readModeFragment.listener = null;
            this.readModeFragment = null;
            this.readModeHeight = 0;
            final ViewGroup.LayoutParams params = ((BrowserFragmentBinding) this.binding).readModeContainer.getLayoutParams();
            // Collapses the read-mode container to zero height so the layout matches the reduced
            // page stack.
            params.height = 0;
            ((BrowserFragmentBinding) this.binding).readModeContainer.setLayoutParams(params);
        }
    }

    public final void updateTabList() {
        // Without an active tab the adapter keeps its previous items.
        if (TabManager.getInstance().activeTab == null) {
            return;
        }
        final AppDatabase db = this.pageEventsSubscriber;
        db.getClass();
        // Stored tabs whose parent is the current space tab, for the signed-in user.
        final ArrayList list = new TabDao2(db).listTabsByParent(UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid);
        final ExtensionListAdapter3 adapter = this.tabAdapter;
        final SyncTab activeTab = TabManager.getInstance().activeTab;
        adapter.items.clear();
        adapter.holderCache.clear();
        // pendingPosition starts at the list size so it points at the appended slot if the active
        // tab is missing. With three stored tabs and the active one at index 1, it is swapped in
        // there and pendingPosition becomes 1. If it is absent, it is appended at index 3 and
        // pendingPosition stays 3.
        adapter.pendingPosition = list.size();
        for (int i = 0; ; i++) {
            // The active tab replaces its stored copy, or is appended when the list lacks it.
            if (i >= list.size()) {
                list.add(activeTab);
                break;
            }
            final String uuid = ((SyncTab)list.get(i)).uuid;
            if (uuid.equals(activeTab.uuid)) {
                list.set(i, activeTab);
                adapter.pendingPosition = i;
                break;
            }
        }
        adapter.items.addAll(list);
        final ExtensionListAdapter3 adapter2 = this.tabAdapter;
        // The adapter's follow-up step is posted to its main-looper handler, so it runs after this
        // method returns rather than inline.
        adapter2.handler.post(new DelayedRunnable(24, adapter2));
    }

    public final void updateTabCount() {
        // Skipped when there is no current space tab.
        if (TabManager.getInstance().getCurrentSpaceTab() != null) {
            final TextView tabCount = ((BrowserFragmentBinding) this.binding).tabCount;
            final AppDatabase db = this.pageEventsSubscriber;
            db.getClass();
            final int countByParent = new TabDao2(db).countByParent(UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid);
            // Shows stored plus temporary tabs under the current space, e.g. 4 stored and 2
            // temporary display "6".
            tabCount.setText(String.valueOf(new TempTabDao(db).countTempTabs(UserSession.getInstance().userId, TabManager.getInstance().getCurrentSpaceTab().uuid) + countByParent));
        }
    }

    public final void updateSystemBars() {
        // requireActivity throws when the fragment is not attached, so the whole update is skipped
        // then.
        if (this.isAdded()) {
            // Passes true, asking for light status-bar styling, only when the system is not in
            // dark mode.
            SystemBarHelper.setLightStatusBar(this.requireActivity(), !ViewUtils.isDarkMode(this.requireActivity()));
            this.toolbarController.applyColors();
            ((BrowserFragmentBinding) this.binding).root.setBackground(null);
            ((BrowserFragmentBinding) this.binding).backgroundView.setBackgroundColor(this.getContext().getColor(R.color.browser_background));
            SystemBarHelper.updateStatusBar(this.requireActivity(), this.barVariant);
            SystemBarHelper.updateNavigationBar(this.requireActivity(), this.barVariant);
        }
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        ((BrowserFragmentBinding) this.binding).root.post(new DelayedRunnable(28, this));
        // The adapter's list, main-looper handler and holder cache must exist before updateTabList
        // at the end, which clears and fills them and posts to the handler.
        final ExtensionListAdapter3 tabAdapter = new ExtensionListAdapter3();
        tabAdapter.items = new ArrayList<>();
        final Looper mainLooper = Looper.getMainLooper();
        tabAdapter.handler = new Handler(mainLooper);
        tabAdapter.holderCache = new HashMap<>();
        tabAdapter.registerAdapterDataObserver(new AdapterCallback(1, tabAdapter));
        this.tabAdapter = tabAdapter;
        // The snap helper makes the list settle on one tab page at a time, which the scroll
        // listener relies on when it requires the first and last visible positions to match.
        new PagerSnapHelper().attachToRecyclerView(((BrowserFragmentBinding) this.binding).tabList);
        ((BrowserFragmentBinding) this.binding).tabList.setAdapter(this.tabAdapter);
        final UrlHeaderHolder toolbarHolder = new UrlHeaderHolder();
        // The address bar holder starts in mode 0 with no recorded tap, and its touches go to a
        // DoubleTapListener built around it.
        toolbarHolder.mode = 0;
        toolbarHolder.lastTapTime = 0L;
        toolbarHolder.root = ((BrowserFragmentBinding) this.binding).addressBar;
        toolbarHolder.urlText = (TextView)toolbarHolder.root.findViewById(R.id.address_title);
        toolbarHolder.iconView = (ImageView)toolbarHolder.root.findViewById(R.id.address_icon);
        toolbarHolder.root.setOnTouchListener(new DoubleTapListener(toolbarHolder));
        this.toolbarController = toolbarHolder;
        if (TabManager.getInstance().activeTab != null) {
            this.readerable = ViewUtils.toBoolean(TabManager.getInstance().activeTab.userInfo.get("Readerable"));
        }
        ConcurrentHashMap listeners = EventBus.listeners;
        // Each event name is passed to EventBus with a BrowserEventHandler whose number differs
        // per event; the numbers 0 to 20 are each used once.
        EventBus.emitEvent(Event.WebpageIsReaderable.getName(), this, new BrowserEventHandler(this, 2));
        EventBus.emitEvent(Event.ReadModeArticleNeedShow.getName(), this, new BrowserEventHandler(this, 5));
        EventBus.emitEvent(Event.SendLongPressLink.getName(), this, new BrowserEventHandler(this, 6));
        EventBus.emitEvent(Event.SendLongPressImage.getName(), this, new BrowserEventHandler(this, 7));
        EventBus.emitEvent(Event.RequestReadMode.getName(), this, new BrowserEventHandler(this, 8));
        EventBus.emitEvent(Event.VideoTagDidAppend.getName(), this, new BrowserEventHandler(this, 9));
        EventBus.emitEvent(Event.VideoTagDidLoad.getName(), this, new BrowserEventHandler(this, 10));
        EventBus.emitEvent(Event.VideoTagDidUpdate.getName(), this, new BrowserEventHandler(this, 11));
        EventBus.emitEvent(Event.VideoTagDidSet.getName(), this, new BrowserEventHandler(this, 12));
        EventBus.emitEvent(Event.VideoTagDidRemove.getName(), this, new BrowserEventHandler(this, 13));
        EventBus.emitEvent(Event.VideoRemoteAnswer.getName(), this, new BrowserEventHandler(this, 14));
        EventBus.emitEvent(Event.VideoCandidateLocal.getName(), this, new BrowserEventHandler(this, 15));
        EventBus.emitEvent(Event.VideoTagMetaInfo.getName(), this, new BrowserEventHandler(this, 16));
        EventBus.emitEvent(Event.VideoPlayerPIPStart.getName(), this, new BrowserEventHandler(this, 17));
        EventBus.emitEvent(Event.VideoPlayerPIPFinish.getName(), this, new BrowserEventHandler(this, 18));
        EventBus.emitEvent(Event.VideoPlayerPIPRestore.getName(), this, new BrowserEventHandler(this, 19));
        EventBus.emitEvent(Event.AddressBarWorkerShouldResetHeight.getName(), this, new BrowserEventHandler(this, 20));
        EventBus.emitEvent(Event.UpgradeShouldShow.getName(), this, new BrowserEventHandler(this, 0));
        EventBus.emitEvent(Event.CloseTab.getName(), this, new BrowserEventHandler(this, 1));
        EventBus.emitEvent(Event.TabPinDidChange.getName(), this, new BrowserEventHandler(this, 3));
        EventBus.emitEvent(Event.OpenExtension.getName(), this, new BrowserEventHandler(this, 4));
        // gestureHandler is later attached as the state of whichever tab holder becomes current
        // after a swipe.
        this.gestureHandler = new HostResolver(14, this);
        this.tabAdapter.listener = new FragmentRef(15, this);
        ((BrowserFragmentBinding) this.binding).tabList.addOnScrollListener(new RecyclerScrollListener(0, this));
        this.toolbarController.tab = new ActionCallback(14, this);
        ((BrowserFragmentBinding) this.binding).starButton.setOnClickListener(new ToolbarClickListener(this, 0));
        ((BrowserFragmentBinding) this.binding).starButton.setSelected(false);
        ((BrowserFragmentBinding) this.binding).favoriteButton.setOnClickListener(new ToolbarClickListener(this, 1));
        ((BrowserFragmentBinding) this.binding).favoriteButton.setSelected(false);
        ((BrowserFragmentBinding) this.binding).toolButton.setOnClickListener(new ToolbarClickListener(this, 2));
        ((BrowserFragmentBinding) this.binding).tabsButton.setOnClickListener(new ToolbarClickListener(this, 3));
        ((BrowserFragmentBinding) this.binding).moreButton.setOnClickListener(new ToolbarClickListener(this, 4));
        // Filled last, once the adapter and listeners exist.
        this.updateTabList();
    }

    @Override
    public final ViewBinding createViewHolder(final ViewGroup viewGroup) {
        // Inflated without attaching; the layout root is cast to RelativeLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_browser, viewGroup, false);
        // id always holds the view being checked, so when a lookup returns null, the exception
        // below names that resource.
        int id = R.id.bottom_toolbar;
        // Bottom toolbar, address icon, address title and nav only have to exist. They are not
        // stored in the binding, and setupViews looks up the icon and title again from the address
        // bar.
        if ((LinearLayout) android.support.v4.media.session.b_2.n(view, R.id.bottom_toolbar) != null) {
            id = R.id.star_button;
            ImageView starButton = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.star_button);
            if (starButton != null) {
                id = R.id.tool_button;
                ImageView toolButton = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.tool_button);
                if (toolButton != null) {
                    id = R.id.favorite_button;
                    ImageView favoriteButton = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.favorite_button);
                    if (favoriteButton != null) {
                        id = R.id.tabs_button;
                        ImageView tabsButton = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.tabs_button);
                        if (tabsButton != null) {
                            id = R.id.more_button;
                            ImageView moreButton = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.more_button);
                            if (moreButton != null) {
                                id = R.id.read_mode_container;
                                FrameLayout readModeContainer = (FrameLayout) android.support.v4.media.session.b_2.n(view,
                                        R.id.read_mode_container);
                                if (readModeContainer != null) {
                                    id = R.id.address_bar;
                                    ConstraintLayout addressBar = (ConstraintLayout) android.support.v4.media.session.b_2.n(view,
                                            R.id.address_bar);
                                    if (addressBar != null) {
                                        id = R.id.address_icon;
                                        if ((ImageView) android.support.v4.media.session.b_2.n(view, R.id.address_icon) != null) {
                                            id = R.id.address_title;
                                            if ((TextView) android.support.v4.media.session.b_2.n(view, R.id.address_title)
                                                    != null) {
                                                id = R.id.nav;
                                                if ((LinearLayout) android.support.v4.media.session.b_2.n(view,
                                                        R.id.nav) != null) {
                                                    id = R.id.tab_list;
                                                    RecyclerView tabList = (RecyclerView) android.support.v4.media.session.b_2.n(view,
                                                            R.id.tab_list);
                                                    if (tabList != null) {
                                                        // The tab counter is the view with id detail_view.
                                                        id = R.id.detail_view;
                                                        TextView tabCount = (TextView) android.support.v4.media.session.b_2.n(view,
                                                                R.id.detail_view);
                                                        if (tabCount != null) {
                                                            id = R.id.background_view;
                                                            View backgroundView = android.support.v4.media.session.b_2.n(view,
                                                                    R.id.background_view);
                                                            if (backgroundView != null) {
                                                                return new BrowserFragmentBinding((RelativeLayout) view, starButton,
                                                                        toolButton, favoriteButton, tabsButton, moreButton,
                                                                        readModeContainer, addressBar, tabList, tabCount,
                                                                        backgroundView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view was null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        if (this.pageEventsSubscriber != null) {
            this.pageEventsSubscriber.close();
        }
        super.onDestroy();
    }

    @Override
    public final void setVariantMode(final int variantMode) {
        super.setVariantMode(variantMode);
        // barVariant is read by updateSystemBars, and the current tab holder, when present, gets
        // the same value.
        this.barVariant = variantMode;
        if (this.currentTab != null) {
            this.currentTab.variant = variantMode;
        }
        // Throws NullPointerException if called before setupViews has created the toolbar
        // controller.
        this.toolbarController.getClass();
    }

    @Override
    public final int getHeightDp() {
        // Base 100 dp plus any read-mode space, e.g. 300 dp while a 200 dp player is shown.
        // FragmentLayoutTask mode 0 applies this to the page-stack container.
        return this.readModeHeight + 100;
    }

    @Override
    public final int getCornerRadiusDp() {
        return 0;
    }
}
