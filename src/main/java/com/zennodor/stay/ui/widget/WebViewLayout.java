/*
 * Hosts the web view shown for one tab and swaps it as the tab changes, keeping off-screen views
 * for reuse. loadTab sends extension URLs to an OptionsWebView drawn over the main view, taken
 * from optionWebViewCaches when one was preloaded. Other URLs first reuse the parked pip view if
 * it belongs to the tab, then an entry in webCaches, and otherwise inflate a new ExtensionWebView.
 * The outgoing view becomes pipWebView when its tab has pendingChange, and is otherwise cached or
 * destroyed. preloadTab builds invisible views under the activity content root and registers them
 * so a later loadTab finds them; webCaches and pipWebView are static and shared by every instance.
 */
package com.zennodor.stay.ui.widget;

import app.action.TabManager;

import app.bookmarks.SyncTab;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zennodor.stay.R;

import text.KotlinStrings;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.WebViewCache;

import app.web.ViewUtils;

public final class WebViewLayout extends FrameLayout {

    /**
     * WebView缓存
     */
    public static final WebViewCache webCaches = new WebViewCache(3);
    /**
     * Holds one parked view shared by all layouts. loadTab reuses it when its tab uuid matches,
     * and parks an outgoing view here when that tab has pendingChange.
     */
    public static ExtensionWebView pipWebView;


    /**
     * Copied from realCache at the end of each non-extension loadTab. It is read on the next
     * switch that inflates a new view, where true keeps the outgoing view in webCaches instead of
     * destroying it.
     */
    public boolean needCache;
    public ExtensionWebView webView;
    public String tabId;
    public OptionsWebView optionWebView;
    /**
     * Keyed by tab uuid and filled only by preloadTab. Entries are never removed here, so a
     * preloaded options view is reused each time its tab opens.
     */
    public Map<String, OptionsWebView> optionWebViewCaches = new LinkedHashMap<>();



    public WebViewLayout(Context context) {
        this(context, null);
    }

    /**
     * The inflated container must hold a child with id webview of type ExtensionWebView, or the
     * cast fails; that child becomes the first tab view.
     */
    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        inflate(context, R.layout.layout_webview_container, this);
        View findViewById = findViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.webView = (ExtensionWebView) findViewById;
    }



    /**
     * 加载 tabId，如果已缓存则返回缓存值，否则新建WebView并加载
     *
     * @param realCache  是否真正缓存
     */
    public final void loadTab(String tabId,
                              SyncTab tabData,
                              String url,
                              boolean _forceLoad,
                              boolean realCache,
                              WebViewCallback listener,
                              OnTouchListener touchListener) {

        // Runs before either branch, so the previously shown options view stops getting actions
        // and touches even if it is about to be shown again.
        if (optionWebView != null && optionWebView.getParent() != null) {
            optionWebView.setActionListener(null);
            optionWebView.setOnTouchListener(null);
            optionWebView.active = false;
        }


        // 扩展页面使用 OptionsWebView 加载
        if (KotlinStrings.matchesText(url, "stay-extension", false)) {
            // A preloaded view sits under the activity content root and must be detached first,
            // since a view has only one parent. Without a cache entry, any previous optionWebView
            // is kept and simply loads the new url; a new one is created only when none exists.
            if (optionWebViewCaches.containsKey(tabId)) {
                optionWebView = optionWebViewCaches.get(tabId);
                if (optionWebView != null && optionWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) optionWebView.getParent()).removeView(optionWebView);
                }
                if (optionWebView != null) {
                    optionWebView.setVisibility(View.VISIBLE);
                }
            }
            if (optionWebView == null) {
                optionWebView = new OptionsWebView(getContext());
                optionWebView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            // A view already in this layout keeps its place. A new or just detached view is added
            // last, so the FrameLayout draws it over the ExtensionWebView, and it is sized at
            // once.
            if (optionWebView != null && optionWebView.getParent() == null) {
                addView(optionWebView);
                // 设置位置与大小
                optionWebView.setLeftTopRightBottom(0, 0, getWidth(), getHeight());
            }
            if (optionWebView != null) {
                optionWebView.tabData = tabData;
            }
            this.webView.active = false;
            if (optionWebView != null) {
                optionWebView.active = true;
            }

            if (optionWebView != null) {
                optionWebView.setActionListener(listener);
            }

            if (optionWebView != null) {
                optionWebView.setOnTouchListener(touchListener);
            }

            if (optionWebView != null) {
                optionWebView.loadUrl(url);
            }
            // Returning here leaves webView, tabId and needCache untouched, so the next
            // non-extension call compares against the tab shown before the extension page.
            return;
        }



        if (optionWebView != null && optionWebView.getParent() != null) {
            removeView(optionWebView);
        }

        // The view is picked in this order: the parked pip view for this tab, then a webCaches
        // entry, then a new view when the current one shows another tab, and otherwise the current
        // view itself.
        ExtensionWebView tabWebView = null;
        // 画中画中的WebView属于该tab时直接复用
        if (pipWebView != null && pipWebView.tabData != null && pipWebView.tabData.uuid.equals(tabId)) {
            if (pipWebView != null) {
                ViewParent parent = pipWebView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(pipWebView);
                }
            }
            if (pipWebView != null) {
                pipWebView.setVisibility(View.VISIBLE);
            }
            tabWebView = pipWebView;
        } else {
            tabWebView = (ExtensionWebView) webCaches.get(tabId);
        }


        WebViewCallback adapter = listener;
        boolean isCache = false;
        if (tabWebView != null) {
            // The view is about to become the live one, so it stops being a cache entry.
            webCaches.remove(tabId);
            if (!tabWebView.equals(this.webView)) {
                detachCurrentWebView();
                ExtensionWebView oldTabWebView = this.webView;

                // 是否为PIP对象
                SyncTab oldTabData = oldTabWebView.tabData;

                // An outgoing view whose tab has pendingChange is parked invisibly as pipWebView
                // under the content root instead of being cached or destroyed, so loadTab can find
                // it again by uuid.
                if (oldTabData != null && oldTabData.pendingChange) {
                    pipWebView = oldTabWebView;
                    Context context = this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    View v = ViewUtils.getRootView(context);

                    if (v != null) {
                        View contentView = v.findViewById(android.R.id.content);
                        ViewGroup viewGroup = (ViewGroup) contentView;
                        if (viewGroup != null) {
                            viewGroup.addView(this.webView);
                        }
                    }
                    this.webView.setVisibility(View.INVISIBLE);
                } else {
                    // Here the incoming call's realCache decides: true caches the outgoing view
                    // under the old tabId, while false or missing tab data destroys it. The
                    // new-view branch below uses the stored needCache instead.
                    if (oldTabData != null && realCache) {
                        webCaches.put(this.tabId, oldTabWebView);
                    } else {
                        oldTabWebView.destroy();
                    }
                }
                addView(tabWebView);
                tabWebView.setVisibility(View.VISIBLE);
                tabWebView.setLeftTopRightBottom(0, 0, getWidth(), getHeight());
            }
            // Set for both pip and cache hits, telling restoreTab and notifyLoadState that the
            // view was reused rather than new.
            isCache = true;
        } else if (this.webView.tabData != null && !Intrinsics.areEqual(this.tabId, tabId)) {
            // No reusable view exists and the current one shows another tab, so a new view is
            // needed and the old one must be parked, kept or destroyed.
            detachCurrentWebView();



            ExtensionWebView oldTabWebView = this.webView;

            // 是否为PIP对象
            SyncTab oldTabData = oldTabWebView.tabData;

            if (oldTabData != null && oldTabData.pendingChange) {
                pipWebView = oldTabWebView;
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                View v = ViewUtils.getRootView(context);

                if (v != null) {
                    View contentView = v.findViewById(android.R.id.content);
                    ViewGroup viewGroup = (ViewGroup) contentView;
                    if (viewGroup != null) {
                        viewGroup.addView(this.webView);
                    }
                }
                this.webView.setVisibility(View.INVISIBLE);
            } else {
                // The old view is kept if it is already cached under its id or if the previous
                // loadTab asked to cache it. Example: after a previous call with realCache false
                // and no cache entry for the old tab, the view is destroyed.
                if (webCaches.get(this.tabId) == null && !this.needCache) {
                    this.webView.destroy();
                } else {
                    webCaches.put(this.tabId, this.webView);
                }
            }


            View inflated = LayoutInflater.from(getContext()).inflate(R.layout.layout_myweb_view_item, this, false);
            ExtensionWebView view = inflated instanceof ExtensionWebView ? (ExtensionWebView) inflated : null;
            this.addView(view);
            ExtensionWebView dynamicNewWebView = view;
            dynamicNewWebView.setLeftTopRightBottom(0, 0, getWidth(), getHeight());
            tabWebView = dynamicNewWebView;
            isCache = false;
        } else {
            // The current view has no tab yet or already shows this tab, so it is reused in place
            // with isCache false.
            tabWebView = this.webView;
        }

        // The chosen view now gets its tab data, id, listener and touch handler, because detached
        // views had theirs cleared.
        this.webView = tabWebView;
        tabWebView.tabData = tabData;
        this.tabId = tabId;

        this.webView.active = true;
        this.webView.setActionListener(adapter);
        this.webView.setOnTouchListener(touchListener);

        this.needCache = realCache;

        // restoreTab receives whether the view was reused and whether a load is forced; the url is
        // loaded only when it returns true.
        if (this.webView.restoreTab(Boolean.valueOf(isCache), Boolean.valueOf(_forceLoad))) {
            this.webView.loadUrl(url);
        }
        this.webView.notifyLoadState((boolean) isCache);
    }

    /**
     * 预加载tabId到一个webViewCache中
     *
     * @param tab 需要缓存的tab
     */
    public final void preloadTab(final SyncTab tab, final WebViewCallbackAdapter _adapter) {
        // Extension tabs get an OptionsWebView stored in optionWebViewCaches, and other tabs get
        // an ExtensionWebView stored in webCaches, both keyed by uuid.
        if (tab.url != null && KotlinStrings.matchesText(tab.url, "stay-extension", false)) {
            final OptionsWebView webContainer = new OptionsWebView(getContext());
            webContainer.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            View v = ViewUtils.getRootView(context);

            if (v != null) {
                View contentView = v.findViewById(android.R.id.content);
                ViewGroup viewGroup = (ViewGroup) contentView;
                if (viewGroup != null) {
                    // Attached invisibly under the activity content root rather than to this
                    // layout, so it can load off-screen.
                    viewGroup.addView(webContainer);
                }
            }

            webContainer.setVisibility(View.INVISIBLE);
            webContainer.tabData = tab;
            webContainer.active = true;
            webContainer.setActionListener(_adapter);
            webContainer.loadUrl(tab.url);
            optionWebViewCaches.put(tab.uuid, webContainer);
            return;
        }

        View inflated = LayoutInflater.from(getContext()).inflate(R.layout.layout_myweb_view_item, this, false);
        ExtensionWebView tabWebView = inflated instanceof ExtensionWebView ? (ExtensionWebView) inflated : null;
        if (tabWebView != null) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            View v = ViewUtils.getRootView(context);
            if (v != null) {
                View contentView = v.findViewById(android.R.id.content);
                ViewGroup viewGroup = (ViewGroup) contentView;
                if (viewGroup != null) {
                    viewGroup.addView(tabWebView);
                }
            }

            tabWebView.getLayoutParams().width = -1;
            tabWebView.getLayoutParams().height = -1;
            tabWebView.setVisibility(View.INVISIBLE);
            // Cached under the tab uuid, where loadTab finds it by the same id and reports isCache
            // true. Nothing is cached if the inflated root is not an ExtensionWebView.
            webCaches.put(tab.uuid, tabWebView);
            tabWebView.tabData = tab;
            tabWebView.active = true;
            tabWebView.setActionListener(_adapter);

            if (tabWebView.restoreTab(Boolean.FALSE, Boolean.FALSE)) {
                tabWebView.loadUrl(tab.url);
            }
            tabWebView.notifyLoadState(Boolean.FALSE);
        }
    }

    /**
     * 重置WebView
     */
    public final void detachCurrentWebView() {
        // Listener and touch handler are cleared before removal, so the detached view stops
        // reporting into the old tab's callbacks. It is not destroyed; the caller decides whether
        // to park, cache or destroy it.
        this.webView.setActionListener(null);
        this.webView.setOnTouchListener(null);
        this.webView.active = false;
        removeView(this.webView);
    }




    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only webView is forced to this layout's bounds here; options views get theirs when added
        // and through their MATCH_PARENT params.
        this.webView.setLeftTopRightBottom(0, 0, this.getWidth(), this.getHeight());
    }

    public static final ExtensionWebView getPipWebView() {
        return pipWebView;
    }

    public static final LruCache<String, ExtensionWebView> getWebCaches() {
        return webCaches;
    }

    public static final ExtensionWebView get_pipWebView() {
        return pipWebView;
    }

    /**
     * The previous pip view is removed from its parent and destroyed unless its tab uuid equals
     * the active tab's uuid. Example: with no pip view and no active tab, both ids are null and
     * compare equal, so nothing is destroyed. A pip view without tab data is destroyed while a tab
     * is active.
     */
    public static final void setPipWebView(ExtensionWebView extensionWebView) {
        // 旧的画中画WebView不属于当前活动tab时将其销毁
        String pipTabId = pipWebView != null && pipWebView.tabData != null ? pipWebView.tabData.uuid : null;
        SyncTab activeTab = TabManager.getInstance().activeTab;
        if (!Intrinsics.areEqual(pipTabId, activeTab != null ? activeTab.uuid : null)) {
            if(pipWebView != null && pipWebView.getParent() instanceof ViewGroup){
                ((ViewGroup)pipWebView.getParent()).removeView(pipWebView);
            }
            if (pipWebView != null) {
                pipWebView.destroy();
            }
        }
        pipWebView = extensionWebView;
    }

    /**
     * Assigns the pip view without the destroy check that setPipWebView makes.
     */
    public static final void set_pipWebView(ExtensionWebView extensionWebView) {
        pipWebView = extensionWebView;
    }


    public final boolean getNeedCache() {
        return needCache;
    }

    public final void setNeedCache(boolean bl) {
        needCache = bl;
    }

    public final OptionsWebView getOptionWebView() {
        return optionWebView;
    }

    public final void setOptionWebView(OptionsWebView optionsWebView) {
        optionWebView = optionsWebView;
    }

    public final Map<String, OptionsWebView> getOptionWebViewCaches() {
        return optionWebViewCaches;
    }

    public final void setOptionWebViewCaches(Map<String, OptionsWebView> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        optionWebViewCaches = map;
    }

    public final ExtensionWebView getWebView() {
        return webView;
    }

    /**
     * Rejects null, since the methods here dereference webView without a check.
     */
    public final void setWebView(ExtensionWebView extensionWebView) {
        Intrinsics.checkNotNullParameter(extensionWebView, "<set-?>");
        webView = extensionWebView;
    }

    public final String getTabId() {
        return tabId;
    }

    public final void setTabId(String str) {
        tabId = str;
    }
}
