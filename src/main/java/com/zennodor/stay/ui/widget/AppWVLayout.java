/*
 * Hosts one ExtensionWebView per app and keeps released views in a shared cache of three, keyed by
 * app id, so that switching back to an app can reuse its page. showWebView either swaps in the
 * cached view for the id, destroying the current one, or keeps the current view, and then points
 * it at the url. releaseWebView detaches the view and caches it under cacheKey, or destroys it
 * when no key was set.
 */
package com.zennodor.stay.ui.widget;

import app.bookmarks.SyncTab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zennodor.stay.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppWVLayout extends FrameLayout {

    /**
     * Static, so all layouts in the process share the cached views; LruCache.get leaves a hit in
     * the cache, so a view that is on screen also stays cached.
     */
    public static final LruCache<String, ExtensionWebView> webViewCache = new LruCache<String, ExtensionWebView>(3) {
        @Override
        protected void entryRemoved(boolean evicted, String key, ExtensionWebView oldValue, ExtensionWebView newValue) {
            if (evicted && oldValue != null && !oldValue.active) {
                oldValue.destroy();
            }
        }
    };

    @NotNull
    public ExtensionWebView webView;

    /**
     * Holds the last app id passed to showWebView; it is null until then, which makes
     * releaseWebView destroy the view rather than cache it.
     */
    @Nullable
    public String cacheKey;

    public AppWVLayout(@NotNull Context context) {
        this(context, null);
    }

    public AppWVLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.app_webviews, this);
        ExtensionWebView v = this.findViewById(R.id.webview);
        webView = v;
        webView.appMode = true;
    }

    public static final LruCache<String, ExtensionWebView> getAppCaches() {
        return webViewCache;
    }

    public final void showWebView(String appId, String url, WebViewCallbackAdapter actionListener) {
        cacheKey = appId;
        ExtensionWebView webView = webViewCache.get(appId);
        boolean isNew = false;
        // A cached view replaces the current one, which is destroyed unless it is cached too. The
        // cached view is first taken off any parent it still has, because a view can have only one parent.
        if (webView != null && webView != this.webView) {
            this.webView.setActionListener(null);
            this.webView.active = false;
            removeView(this.webView);
            if (!webViewCache.snapshot().containsValue(this.webView)) {
                this.webView.destroy();
            }
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewParent p = webView.getParent();
                ViewGroup parentViewGroup = p instanceof ViewGroup ? (ViewGroup) p : null;
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(webView);
                }
            }
            addView(webView);
            // Sized to fill this layout at once rather than waiting for the next onLayout.
            webView.setLeftTopRightBottom(0, 0, getWidth(), getHeight());
            isNew = true;
        } else {
            webView = this.webView;
        }

        this.webView = webView;

        SyncTab tabData = new SyncTab();
        tabData.url = url;

        this.webView.tabData = tabData;
        ExtensionWebView currentWebView = this.webView;
        currentWebView.active = true;
        currentWebView.setActionListener(actionListener);
        // isNew is true only when a cached view was swapped in; when restoreTab returns true the
        // url is loaded afresh.
        if (this.webView.restoreTab(isNew, false)) {
            this.webView.loadUrl(url);
        }

        this.webView.notifyLoadState(isNew);
    }

    public final void releaseWebView() {
        webView.setActionListener(null);
        webView.active = false;
        removeView(webView);
        String str = cacheKey;
        if (str == null) {
            webView.destroy();
        } else {
            webViewCache.put(str, webView);
        }
    }

    public final ExtensionWebView getWebView() {
        return webView;
    }

    /** Loading has finished: nothing covers the page any more, the web view is shown. */
    public final void hideLoading() {
        webView.setVisibility(VISIBLE);
    }

    /** The page's first content is committed: the web view is shown. */
    public final void showContent() {
        webView.setVisibility(VISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the web view filling the layout after every layout pass.
        webView.setLeftTopRightBottom(0, 0, getWidth(), getHeight());
    }

    public final void setWebView(@NotNull ExtensionWebView webView) {
        this.webView = webView;
    }

}
