/*
 * Hosts one browser tab's web page as a sheet page: it builds its view binding, loads the active
 * tab into a WebViewLayout, and drives the address bar stack through the BrowserPageStack's pager.
 * Drag handling calls collapsePanel and expandPanel, which move the header between two end states,
 * recorded in the tab fragment's variantMode as 1 and 2; toggleToolbar only animates from state 2.
 * The databases opened in the constructor are shared by the DAOs and closed in onDestroy.
 * onDestroy also decides whether the web view is destroyed, parked in WebViewLayout.pipWebView, or
 * kept in the static LRU cache.
 */
package app.browser.tab2;

import com.zennodor.stay.R;
import app.databinding.BrowserFragmentBinding;
import app.databinding.ExtensionPageBinding;
import binding.SearchAdapter;

import app.view.AnimationUpdater;

import app.browser.tab.BrowserFragment;
import app.browser.tab.UrlHeaderHolder;
import app.bookmarks.HistoryDao;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks.TempTabDao;
import app.click.DispatchingTouchListener;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.compat.LazyHandlerThread;
import app.download.AppDatabase;
import app.action.TabManager;
import app.player.ui.VideoPlayerFragment;
import app.search.ResultDispatcher;
import app.settings.ConfigDao;
import app.settings.SettingsDatabase;
import app.sheet.BindingSheetPage;
import app.sheet.PageStackController;
import sheet.StateHolder;
import app.storage.DatabaseProvider;
import app.ui.dialog.DownloadDialogFragment;
import app.webview.TabCallback;
import app.web.ChangeSet;
import app.web.EventBus;
import app.web.ViewUtils;

import com.bumptech.glide.Glide;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.OptionsWebView;
import com.zennodor.stay.ui.widget.WebViewLayout;
import com.zennodor.stay.util.Event;

import app.window.SystemBarHelper;

import db.Database;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Z_2;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageTab extends BindingSheetPage<ExtensionPageBinding> {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public final Handler mainHandler;
    /**
     * Opens the tab and settings databases and builds each DAO on them; the DAOs share these
     * instances, which onDestroy closes.
     */
    public PageTab() {
        appDatabase = DatabaseProvider.tabDb();
        settingsDatabase = DatabaseProvider.settingStore();
        mainHandler = new Handler(Looper.getMainLooper());
        historyDao = new HistoryDao(appDatabase);
        tabDao = new TabDao2(appDatabase);
        tabStore = new TempTabDao(appDatabase);
        bookmarkManager = new ConfigDao(settingsDatabase);
        lastUrl = "";
        listeners = new CopyOnWriteArrayList<>();
        pendingTabs = new ArrayList<>();
        destroyOnExit = true;
        dragThreshold = 70;
        // registerForActivityResult has to run before the fragment reaches CREATED, so the
        // launcher is made here; onCreate later hands it to ChangeSet.
        filePickerLauncher = registerForActivityResult(new Z_2(3), new ResultDispatcher(22, this));
    }

    public final AppDatabase appDatabase;
    public SettingsDatabase settingsDatabase;
    public final HistoryDao historyDao;
    public final TabDao2 tabDao;
    public final TempTabDao tabStore;
    public final ConfigDao bookmarkManager;
    /**
     * Read in onDestroy for a web view with ordinary tab data. True removes it from
     * WebViewLayout.webCaches and destroys it. False keeps it cached under the tab id. It is
     * unboxed there, so it must not be null.
     */
    public Boolean destroyOnExit;
    public final CopyOnWriteArrayList listeners;
    public final ArrayList pendingTabs;
    /** The pages of this tab listed in the page menu (pagemenu.PageMenuSheet.pages). */
    public final ArrayList pages = new ArrayList();
    public String lastUrl;
    public TabWebListener webListener;
    public DispatchingTouchListener tabCallback;
    public ChangeSet permissionHelper;
    /**
     * volatile, so a pool assigned on another thread is seen by the main-thread read in onDestroy,
     * which stops and joins its threads.
     */
    public volatile HandlerQueue threadPool;
    /**
     * Drag travel in dp. toggleToolbar animates from 0 to its pixel value, and both panel methods
     * pass the negative pixel value to adjustBottomMargin as the limit.
     */
    public final Integer dragThreshold;
    /** The current drag on the page (DispatchingTouchListener kind 7). */
    public final sheet.DragState tracker = new sheet.DragState();
    public final StateHolder stateHolder = new StateHolder();
    public final ActivityResultLauncher filePickerLauncher;

    @Override
    public final void onReady() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in the constructor because requireActivity needs the fragment
        // attached.
        permissionHelper = new ChangeSet(requireActivity(), filePickerLauncher);
    }

    @Override
    public final int getPageType() {
        return -1;
    }

    /** The web page stack this tab is shown in (linked to the address bar stack by its pager). */
    public final BrowserPageStack getBrowserFragment() {
        return (BrowserPageStack) getStack();
    }

    /**
     * Animates only in variantMode 2, the state expandPanel leaves after a full expansion. It runs
     * from 0 to dragThreshold pixels, over 300 ms when force is set and 1 ms otherwise, with
     * result handed to the AnimationUpdater. In any other mode result gets true at once. With no
     * tab fragment it returns without calling result.
     */
    public final void toggleToolbar(ValueCallback result, boolean force) {
        BrowserPageStack browserFragment = (BrowserPageStack) getStack();
        BrowserFragment cBrowserFragment = browserFragment.pager.getTabFragment();
        if (cBrowserFragment == null) {
            return;
        }

        if (cBrowserFragment.variantMode == 2) {
            ValueAnimator animator = ValueAnimator.ofInt(0, ViewUtils.dpToPx(dragThreshold));
            animator.setDuration(force ? 300 : 1);

            animator.addUpdateListener(new AnimationUpdater(this, 5, result));
            animator.start();
        } else {
            if (result != null) {
                result.onReceiveValue(true);
            }
        }

    }

    /** Runs task once the page's views are laid out (at once when the page has no view yet). */
    public final void whenReady(Runnable task) {
        View view = getView();
        if (view != null) {
            view.post(task);
        } else {
            task.run();
        }
    }

    public final CardView getCardView() {
        return ((ExtensionPageBinding) binding).cardView;
    }

    public final ExtensionWebView getWebView() {
        return ((ExtensionPageBinding) binding).webViewLayout.getWebView();
    }

    /**
     * Before going back, the previous history entry's URL is passed to updateUrl, so the web view
     * gets the destination before navigation starts. With no previous item only goBack runs.
     * Nothing happens when there is no history to go back to.
     */
    public final void navigateBack() {
        ExtensionWebView webView = ((ExtensionPageBinding) binding).webViewLayout.getWebView();

        if (webView.canGoBack()) {
            WebBackForwardList historyList = webView.copyBackForwardList();
            int currentIndex = historyList.getCurrentIndex();
            WebHistoryItem previousItem = historyList.getItemAtIndex(currentIndex - 1);

            if (previousItem != null) {
                String previousUrl = previousItem.getUrl();
                webView.updateUrl(previousUrl);
            }
            webView.goBack();
        }
    }

    /**
     * Delegates to WebViewLayout.loadTab, keyed by the tab's uuid, with webListener and
     * tabCallback. Both are set in onViewCreated, so a call made before it passes null for them.
     */
    public final void loadTab(SyncTab tabBean, String partUrl, boolean checkRefresh, boolean isBackForward) {
        WebViewLayout wvl = ((ExtensionPageBinding) binding).webViewLayout;
        String uuid = tabBean.uuid;
        wvl.loadTab(uuid, tabBean, partUrl, checkRefresh, isBackForward, webListener, tabCallback);
    }

    /**
     * Handles a drag of dy pixels toward the state with the url bar visible. It resets window and
     * header colors to theme values, shrinks toolbar.mode by dy (floored at 0) and scales the
     * header from it. It runs only while the pager's top page is a BrowserFragment or
     * DownloadDialogFragment and its tab fragment is added.
     */
    public final void collapsePanel(int dy) {
        BrowserPageStack browserFragment = (BrowserPageStack) getStack();
        if (!(browserFragment.pager.getTopPage() instanceof BrowserFragment || browserFragment.pager.getTopPage() instanceof DownloadDialogFragment)) return;

        BrowserFragment cBrowserFragment = browserFragment.pager.getTabFragment();
        if (cBrowserFragment == null || !cBrowserFragment.isAdded()) return;

        // The page's top background color decides status bar icon contrast: light bars are used
        // only when that color is not dark.
        int statusBarColor = ((ExtensionPageBinding) binding).webViewLayout.getWebView().getMeta().topBackgroundColor;
        boolean isDark = ViewUtils.isDarkColor(statusBarColor);
        cBrowserFragment.toolbarController.applyColors();
        SystemBarHelper.setLightBars(cBrowserFragment.requireActivity(), !isDark);
        ((BrowserFragmentBinding) cBrowserFragment.binding).root.setBackground((Drawable) null);
        ((BrowserFragmentBinding) cBrowserFragment.binding).container.setBackgroundColor(cBrowserFragment.getContext().getColor(R.color.browser_background));
        Activity activity = cBrowserFragment.requireActivity();
        int stackColor = cBrowserFragment.getStatusBarColor();
        // Integer.MIN_VALUE is the bit of
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs
        // before setNavigationBarColor takes effect.
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        Window window = activity.getWindow();
        if (window != null) {
            window.setNavigationBarColor(stackColor);
        }

        SystemBarHelper.setStatusBarColor(cBrowserFragment.requireActivity(), statusBarColor);
        // If the read-mode panel exists and has a bound view, its track and progress colors are
        // reset from theme resources.
        VideoPlayerFragment readModeFragment = cBrowserFragment.readModeFragment;
        if (readModeFragment != null) {
            ViewBinding readModeBinding = readModeFragment.binding;
            if (readModeBinding != null) {
                SearchAdapter searchBinding = (SearchAdapter) readModeBinding;
                searchBinding.trackView.setBackgroundColor(readModeFragment.getResources().getColor(R.color.secondary_text));
                ((SearchAdapter) readModeFragment.binding).progressView.setBackgroundColor(ViewUtils.getColorPrimary(readModeFragment.requireContext()));
            }
        }

        ((BrowserFragmentBinding) cBrowserFragment.binding).urlBar.setVisibility(View.VISIBLE);
        UrlHeaderHolder toolbar = cBrowserFragment.toolbarController;
        toolbar.root.setVisibility(View.INVISIBLE);

        // toolbar.mode is a pixel offset kept between 0 and dpToPx(70) by this floor and
        // expandPanel's cap. percent is 1 at mode 0 and 0 at the cap. Example: if dpToPx(70) is
        // 210 and mode is 105, percent is 0.5, so the text is 15sp, the height (int)37.5 = 37dp
        // and the top margin 5dp. At mode 0 the header is 17sp and 45dp tall, with a 10dp margin.
        toolbar.mode = Math.max(toolbar.mode - dy, 0);
        float percent = 1 - (float) toolbar.mode / (float) ViewUtils.dpToPx(70);
        toolbar.urlText.setTextSize(13.0F + 4.0F * percent);
        View root = toolbar.root;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();

        marginLayoutParams.height = ViewUtils.dpToPx((int) (30.0F + 15.0F * percent));
        marginLayoutParams.topMargin = ViewUtils.dpToPx((int) (0.0F + 10.0F * percent));
        root.setLayoutParams(marginLayoutParams);

        // When adjustBottomMargin returns 0 after shifting by dy, the web view gets a 100dp bottom
        // margin and variantMode becomes 1, so toggleToolbar stops animating.
        if (browserFragment.pager.adjustBottomMargin(dy, -ViewUtils.dpToPx(dragThreshold)) == 0) {
            ViewGroup.MarginLayoutParams webLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtensionPageBinding) binding).webViewLayout.getLayoutParams();
            webLayoutParams.bottomMargin = ViewUtils.dpToPx(100);
            ((ExtensionPageBinding) binding).webViewLayout.setLayoutParams(webLayoutParams);
            cBrowserFragment.variantMode = 1;
        }
    }

    /**
     * Opposite of collapsePanel. It hides the url bar, shows the toolbar header and grows
     * toolbar.mode by dy, capped at dpToPx(70). The web view's bottom margin drops to 30dp on
     * every call, even when there is no tab fragment. It runs only while the pager's top page is a
     * BrowserFragment.
     */
    public final void expandPanel(int dy) {
        BrowserPageStack browserFragment = (BrowserPageStack) getStack();
        if (!(browserFragment.pager.getTopPage() instanceof BrowserFragment)) return;

        ViewGroup.MarginLayoutParams webLayoutParams =
                (ViewGroup.MarginLayoutParams) ((ExtensionPageBinding) binding).webViewLayout.getLayoutParams();
        webLayoutParams.bottomMargin = ViewUtils.dpToPx(30);
        ((ExtensionPageBinding) binding).webViewLayout.setLayoutParams(webLayoutParams);
        BrowserFragment fragment = browserFragment.pager.getTabFragment();
        if (fragment != null) {
            ((BrowserFragmentBinding) fragment.binding).urlBar.setVisibility(View.INVISIBLE);
            UrlHeaderHolder toolbar = fragment.toolbarController;
            toolbar.root.setVisibility(View.VISIBLE);

            int maxOffset = ViewUtils.dpToPx(70);
            // factor is mode over its cap. A factor of 0 gives 17sp text and a 10dp top margin,
            // and 1 gives 13sp and 0dp; the height stays 45dp. Example: with a 210px cap and a
            // mode of 70px, factor is 1/3, the text is about 15.67sp and the margin is (int)6.67 =
            // 6dp.
            toolbar.mode = Math.min(toolbar.mode + dy, maxOffset);
            float factor = (float) toolbar.mode / (float) ViewUtils.dpToPx(70);
            toolbar.urlText.setTextSize(17.0F - 4.0F * factor);
            View root = toolbar.root;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();

            marginLayoutParams.height = ViewUtils.dpToPx(45);
            marginLayoutParams.topMargin = ViewUtils.dpToPx((int) (10.0F - 10 * factor));
            root.setLayoutParams(marginLayoutParams);
        }

        PageStackController stack = browserFragment.pager;
        // The stack shifts by -dy. Only when it returns exactly the negative dragThreshold limit,
        // and a tab fragment exists, does the header switch to variantMode 2 and take the page's
        // colors.
        int offset = stack.adjustBottomMargin(-dy, -ViewUtils.dpToPx(dragThreshold));
        if (-ViewUtils.dpToPx(dragThreshold) == offset && fragment != null) {
            fragment.variantMode = 2;
            int pageBackgroundColor = ((ExtensionPageBinding) binding).webViewLayout.getWebView().getMeta().backgroundColor;
            int statusBarColor = ((ExtensionPageBinding) binding).webViewLayout.getWebView().getMeta().topBackgroundColor;
            Context ctx = fragment.getActivity();
            if (ctx != null) {
                boolean isStatusBarDark = ViewUtils.isDarkColor(statusBarColor);
                boolean isPageDark = ViewUtils.isDarkColor(pageBackgroundColor);
                UrlHeaderHolder controller = fragment.toolbarController;
                // Text and icon tint follow the page background, not the top color: light grey on
                // dark pages and dark grey on light ones. The status bar icons still follow the
                // top color.
                int textColor = isPageDark ? Color.rgb(220, 220, 220) : Color.rgb(47, 49, 52);
                controller.urlText.setTextColor(textColor);
                Drawable icon = controller.iconView.getDrawable();
                if (icon != null) {
                    int redGreen = isPageDark ? 187 : 137;
                    int blue = isPageDark ? 193 : 141;
                    icon.setTint(Color.rgb(redGreen, redGreen, blue));
                }
                SystemBarHelper.setLightBars(fragment.requireActivity(), !isStatusBarDark);
                ((BrowserFragmentBinding) fragment.binding).root.setBackgroundColor(pageBackgroundColor);
                ((BrowserFragmentBinding) fragment.binding).container.setBackgroundColor(pageBackgroundColor);

                // Sets the same system bar background flag as collapsePanel, then gives the
                // navigation bar the page background and the status bar the page's top color.
                Activity activity = fragment.requireActivity();
                activity.getWindow().addFlags(Integer.MIN_VALUE);
                Window window = activity.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(pageBackgroundColor);
                }
                SystemBarHelper.setStatusBarColor(fragment.requireActivity(), statusBarColor);
                VideoPlayerFragment panelFragment = fragment.readModeFragment;
                if (panelFragment != null) {
                    ViewBinding panelBinding = panelFragment.binding;
                    if (panelBinding != null) {
                        SearchAdapter searchBinding = (SearchAdapter) panelBinding;
                        // The read-mode panel's track and progress colors switch between dark-page
                        // and light-page variants, decided by the page background.
                        int headerColor = isPageDark ? Color.rgb(55, 55, 47) : Color.rgb(224, 224, 224);
                        searchBinding.trackView.setBackgroundColor(headerColor);
                        ((SearchAdapter) panelFragment.binding).progressView.setBackgroundColor(isPageDark ? Color.rgb(194, 81, 225) : Color.rgb(182, 32, 224));
                    }
                }
            }
        }
    }

    /**
     * Clears lastUrl and stops any load in progress before reloading. A local asset page has its
     * cache cleared, including disk files, and its url loaded again with loadUrl; other pages use
     * reload().
     */
    public final void reloadPage() {
        lastUrl = "";
        ExtensionWebView wv = ((ExtensionPageBinding) binding).webViewLayout.getWebView();
        wv.stopLoading();
        if (wv.isLocalAsset) {
            wv.clearCache(true);
            wv.loadUrl(wv.url);
        } else {
            wv.reload();
        }
    }

    /**
     * Asks the web view for a screenshot; the result reaches callback through a TabCallback built
     * with this page and index 5.
     */
    public final void captureThumbnail(ValueCallback callback) {
        ((ExtensionPageBinding) binding).webViewLayout.getWebView().captureScreenshot(new TabCallback(this, 5, callback));
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // Each EventBus.emitEvent call passes an event name, this page and an EventHandler told
        // apart by an index from 0 to 6.
        EventBus.emitEvent(Event.FilterRuleDidLoad.getName(), this, new EventHandler(this, 0));
        EventBus.emitEvent(Event.WindowLocationDidChangeBySPA.getName(), this, new EventHandler(this, 1));
        // tabCallback and webListener must both exist before the loadTab call at the end, because
        // loadTab passes them on to WebViewLayout.
        tabCallback = new DispatchingTouchListener(7, this);
        SyncTab tab = TabManager.getInstance().activeTab;

        // The active tab's saved screenshot is shown only when screenshotUrl is non-null and
        // non-empty. Otherwise the preview is INVISIBLE, so it keeps its layout space.
        if (tab != null && tab.screenshotUrl != null && !tab.screenshotUrl.isEmpty()) {
            ((ExtensionPageBinding) binding).previewImage.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(tab.screenshotUrl).into(((ExtensionPageBinding) binding).previewImage);
        } else {
            ((ExtensionPageBinding) binding).previewImage.setVisibility(View.INVISIBLE);
        }
        ((ExtensionPageBinding) binding).webViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        EventBus.emitEvent(Event.FetchMetaDidFinish.getName(), this, new EventHandler(this, 2));
        EventBus.emitEvent(Event.RequestDesktopSite.getName(), this, new EventHandler(this, 3));
        EventBus.emitEvent(Event.BrowserUADidChange.getName(), this, new EventHandler(this, 4));
        EventBus.emitEvent(Event.WebViewDoLoadTab.getName(), this, new EventHandler(this, 5));
        EventBus.emitEvent(Event.PluginNotifyReloadData.getName(), this, new EventHandler(this, 6));
        webListener = new TabWebListener(this);
        // Loads only when there is an active tab with a url, as a plain load: no refresh check and
        // not a back/forward step.
        if (tab != null) {
            String url = tab.url;
            if (url != null) {
                this.loadTab(tab, url, false, false);
            }
        }
    }

    @Override
    public final View getScrollableView() {
        return ((ExtensionPageBinding) binding).webViewLayout.getWebView();
    }

    @Override
    public final int getStatusBarColor() {
        return getContext().getColor(R.color.sheet_background);
    }

    /**
     * Tears down in this order: option web views, the main web view, both databases, system bar
     * colors, worker threads, and last super.onDestroy. requireActivity throws if the fragment is
     * no longer attached, so this expects an attached fragment.
     */
    @Override
    public final void onDestroy() {
        ViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            WebViewLayout webViewLayout = ((ExtensionPageBinding) currentBinding).webViewLayout;
            boolean skipOption = this.destroyOnExit;
            // The active option web view and every cached one are destroyed; each cached one is
            // first removed from its ViewGroup parent, if it has one.
            if (webViewLayout.optionWebView != null) {
                webViewLayout.optionWebView.destroy();
            }

            for (Map.Entry entry : webViewLayout.optionWebViewCaches.entrySet()) {
                ViewParent currentParent = ((OptionsWebView) entry.getValue()).getParent();
                ViewGroup parentGroup = currentParent instanceof ViewGroup ? (ViewGroup) currentParent : null;
                if (parentGroup != null) {
                    parentGroup.removeView((View) entry.getValue());
                }

                ((OptionsWebView) entry.getValue()).destroy();
            }

            // What happens to the remaining web view depends on its tab data. With none it is
            // destroyed. A pendingChange tab keeps it alive in WebViewLayout.pipWebView. Otherwise
            // destroyOnExit chooses between destroying it and caching it.
            webViewLayout.detachCurrentWebView();
            ExtensionWebView webView = webViewLayout.webView;
            SyncTab tabMeta = webView.tabData;
            if (tabMeta == null) {
                webView.destroy();
            } else if (tabMeta.pendingChange) {
                WebViewLayout.pipWebView = webView;
                // The parked web view is added, hidden, to the activity's android.R.id.content.
                // ViewGroup.addView throws if the view still has a parent, so it has to be
                // detached first.
                Context context = webViewLayout.getContext();
                View decor = ViewUtils.getDecorView2(context);
                if (decor != null) {
                    ViewGroup rootView = (ViewGroup) decor.findViewById(android.R.id.content);
                    if (rootView != null) {
                        rootView.addView(webViewLayout.webView);
                    }
                }

                webViewLayout.webView.setVisibility(View.INVISIBLE);
            } else {
                LruCache caches = WebViewLayout.webCaches;
                // Storing under tabId in the shared LruCache can evict the least recently used
                // entry once the cache is full.
                if (skipOption) {
                    caches.remove(webViewLayout.tabId);
                    webViewLayout.webView.destroy();
                } else {
                    caches.put(webViewLayout.tabId, webView);
                }
            }
        }

        // Closes both databases that the constructor opened, skipping either one that is null.
        Database dbHelper = this.appDatabase;
        if (dbHelper != null) {
            dbHelper.close();
        }

        Database settingsDbHelper = this.settingsDatabase;
        if (settingsDbHelper != null) {
            settingsDbHelper.close();
        }

        // Light system bars unless in night mode, and both bars go back to the sheet background
        // color.
        SystemBarHelper.setLightBars(this.requireActivity(), !ViewUtils.isNightMode(this.requireActivity()));
        ViewUtils.setSystemBarsColor(this.requireActivity(), this.getContext().getColor(R.color.sheet_background));
        SystemBarHelper.setStatusBarColor(this.requireActivity(), this.getContext().getColor(R.color.sheet_background));
        if (this.threadPool != null) {
            CompatHelper.getInstance();
            HandlerQueue pool = this.threadPool;
            // With maxThreads 0 only the single thread field is stopped; otherwise every entry in
            // threads is. Each one gets quitSafely and then join, so onDestroy blocks until it
            // ends. An interrupt is printed and the loop moves on.
            if (pool.maxThreads == 0) {
                if (pool.thread != null) {
                    LazyHandlerThread worker = pool.thread;
                    worker.quitSafely();

                    try {
                        worker.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                for (LazyHandlerThread thread : (ArrayList<LazyHandlerThread>) pool.threads) {
                    thread.quitSafely();
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        // Looks up each required child in turn. id tracks the lookup in progress, so the thrown
        // exception names the first view not found.
        View view = this.getLayoutInflater().inflate(R.layout.page_extension, parent, false);
        RelativeLayout root = (RelativeLayout) view;
        int id = R.id.card_view;
        CardView cardView = (CardView) android.support.v4.media.session.b_2.n(view, R.id.card_view);
        if (cardView != null) {
            id = R.id.preview_image;
            ImageView previewImage = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.preview_image);
            if (previewImage != null) {
                id = R.id.webview_container;
                FrameLayout webViewContainer = (FrameLayout) android.support.v4.media.session.b_2.n(view, R.id.webview_container);
                if (webViewContainer != null) {
                    id = R.id.web_view_layout;
                    WebViewLayout webViewLayout = (WebViewLayout) android.support.v4.media.session.b_2.n(view, R.id.web_view_layout);
                    if (webViewLayout != null) {
                        return new ExtensionPageBinding(root, root, cardView, previewImage, webViewLayout);
                    }
                }
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
