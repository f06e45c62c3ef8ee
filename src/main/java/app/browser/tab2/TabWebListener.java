/*
 * Full web view callback for a page tab that relays events from the page's web view into the
 * browser UI, tab rows and history storage. It shares state with its PageTab: the main handler for
 * UI work, the tab and history DAOs, the form-submission lists and a lazily created background
 * queue. Downloads and permission requests end by pushing sheets onto the browser's page stack.
 * Fullscreen video is shown in a container added to the activity's decor view and removed in
 * onHideCustomView, which relies on the fields set by onShowCustomView. The active tab is read
 * fresh from the TabManager singleton on each use rather than kept here.
 */
package app.browser.tab2;

import account.user.UserSession;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab.AddressBarHolder;
import app.browser.tab.BrowserFragment;
import app.callback.HistoryRecorder;
import app.click.DeferredActionTask;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.storage.BaseDao;
import app.databinding.BrowserFragmentBinding;
import app.databinding.ExtensionPageBinding;
import app.download.MediaType;
import app.file.UriSheetPage;
import app.gesture.SwipeHelper;
import app.permission.PermissionChecker;
import app.permission.PermissionManager;
import app.permission.PermissionUtils;
import app.player.ui.VideoBean;
import app.browser.tab.PermissionCallback;
import app.util.WebViewEvaluator;
import app.settings.PermissionStore;
import app.settings.SettingFlags;
import app.settings.SettingsDatabase;
import app.sheet.PageStackController;
import app.sheet.PermissionSheetPage;
import app.swipe.SwipeCallback;
import app.task3.BitmapCallbackTask;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.DownloadDialogs;
import app.ui.dialog.PreviewDialogFragment;
import util.BundleUtil;
import java.util.Map;
import app.web.Md5Util;
import app.web.StringUtils;
import app.web.ViewUtils;
import app.webview.TabCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.setting.mapper.STPermission;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;
import com.zennodor.stay.ui.widget.PermissionAnswer;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TabWebListener implements WebViewCallback {
    /**
     * Fullscreen view currently shown by the page. While it is non-null, further fullscreen
     * requests are refused.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Black container added to the decor view to host customView; onHideCustomView removes it and
     * clears this field.
     */
    public FullscreenContainer customViewContainer;
    public final PageTab fragment;
    /**
     * Orientation requested before fullscreen began, restored when the custom view is hidden.
     */
    public int savedOrientation;

    public TabWebListener(PageTab fragment) {
        this.fragment = fragment;
    }

    /** True when the string holds only whitespace code points. */
    private static boolean isBlank(String value) {
        int length = value.length();
        int codePoint;
        // Steps by code points rather than chars, so a supplementary character is tested once. An
        // empty string returns true because the loop never runs.
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = value.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
        }
        return true;
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Any navigation first clears the shared sniffed-video state (playing flag, source URL,
        // fetching flag).
        TabManager.getInstance().settings.playing = false;
        VideoBean videoBean = TabManager.getInstance().settings;
        videoBean.srcUrl = "";
        videoBean.fetching = false;
        // The URL and reload flag go to a task with code 2 on the main handler instead of being
        // handled inline.
        this.fragment.mainHandler.post(new androidx.fragment.app.f_2(2, this, url, isReload));
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onDownloadStart(String url, String mimeType, MediaType type, Long contentLength) {
        PageStackController pageStack = this.fragment.getBrowserFragment().pager;
        this.fragment.toggleToolbar(null, true);
        // Routes by URL form. http(s) and data URLs go straight to a download dialog, and a JSON
        // list starting with [ opens a preview or download dialog. Blob URLs are handed back to
        // the page, and anything else is only reported to analytics.
        if (!url.startsWith("http") && !url.startsWith("data:")) {
            if (url.startsWith("[")) {
                boolean showChoiceDialog = false;
                if (type == MediaType.Video) {
                    try {
                        // Parses the payload as a list of string maps and uses only the first
                        // entry. A parse error or an empty list throws, is caught below, and falls
                        // through to the download dialog.
                        List<Map<String, String>> urls = (List) new com.google.gson.j().a().d(url, new app.click.ListOfMapsTypeToken().b);
                        Map<String, String> item = urls.get(0);
                        String downloadType = (String) item.get("type");
                        String downloadUrl = (String) item.get("downloadUrl");
                        String m3u8Content = (String) item.get("m3u8Content");
                        String websiteUrl = (String) item.get("websiteUrl");
                        boolean hostMatch = false;
                        if (websiteUrl != null) {
                            SharedPreferences sp = MyApp.instance.getSharedPreferences("APP", 0);
                            String config = sp.getString("SNIFFER_HOST_CONFIG", null);
                            if (config != null && config.length() > 0) {
                                try {
                                    JSONArray array = new JSONArray(config);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.optJSONObject(i);
                                        if (obj != null) {
                                            String host = obj.optString("host");
                                            if (host.length() > 0 && websiteUrl.contains(host)) {
                                                hostMatch = true;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ignore) {

                                }
                            }
                        }
                        // Without a host match, a source-type entry, or one carrying a non-blank
                        // m3u8 playlist, goes to the download dialog instead of a preview.
                        if (!hostMatch) {
                            if ("source".equals(downloadType)) {
                                showChoiceDialog = true;
                            } else if (m3u8Content != null && !isBlank(m3u8Content)) {
                                showChoiceDialog = true;
                            }
                        }
                        if (!showChoiceDialog) {
                            // The last case routed to the download dialog is an untyped, unmatched
                            // entry whose URL path ends in .mp4 or .m3u8, or which points at
                            // googlevideo.com, or at a telegram URL with .mp4 in its path. The
                            // path is lower-cased, so .MP4 also matches.
                            String path = downloadUrl != null ? ViewUtils.getUrlPath(downloadUrl).toLowerCase() : "";
                            if (!hostMatch && downloadType == null && downloadUrl != null && !isBlank(downloadUrl) &&
                                (path.endsWith(".mp4") || path.endsWith(".m3u8") || downloadUrl.contains("googlevideo.com") ||
                                 (downloadUrl.contains("telegram") && path.contains(".mp4")))) {
                                showChoiceDialog = true;
                            }
                        }

                        if (!showChoiceDialog) {
                            // Otherwise a preview opens and the method returns: a host match
                            // previews the website page, else the download URL. A null preview URL
                            // throws, is caught and lands in the download dialog.
                            String previewUrl = hostMatch ? websiteUrl : downloadUrl;
                            String qualityName = (String) item.get("qualityLabel");
                            Objects.requireNonNull(previewUrl, "url");
                            PreviewDialogFragment dialog = new PreviewDialogFragment();
                            Bundle b = new Bundle();
                            b.putString("url", previewUrl);
                            b.putString("qualityLabel", qualityName);
                            dialog.setArguments(b);
                            pageStack.push(dialog);
                            return;
                        }
                    } catch (Exception ignore) {}
                }
                // Reached for non-video lists, for cases routed here above and for any failure in
                // the video branch. The raw JSON is passed unchanged as params, with popToRoot
                // set.
                DownloadDialogFragment dialog = new DownloadDialogFragment();
                Bundle args = new Bundle();
                args.putString("params", url);
                args.putInt("type", type.code);
                args.putBoolean("popToRoot", true);
                dialog.setArguments(args);
                pageStack.push(dialog);
            } else if (url.startsWith("blob:")) {
                // The blob URL and a file name derived from it and the MIME type are dispatched
                // back to the page as web event 18 rather than downloaded here.
                WebViewEvaluator.dispatchWebEvent(this.fragment.getWebView(), 18, BundleUtil.toMap("blobUrl", url, "fileName", StringUtils.getFileName(url, mimeType)));
            } else {
                Context context = this.fragment.requireContext();
                Map badgeInfo = BundleUtil.toSingleMap(url, "url");
                // Other schemes start no download; the URL is only logged as a dl_url_invalid
                // analytics event.
                MobclickAgent.onEventObject(context, "dl_url_invalid", badgeInfo);
            }
        } else {
            // The length is passed as an int through intValue(), and a missing length stays null.
            pageStack.push(DownloadDialogs.newInstanceWithId(type, StringUtils.getFileName(url, mimeType), url, contentLength != null ? Integer.valueOf(contentLength.intValue()) : null));
        }
    }

    /**
     * Hands a download that the web view itself requested to a URI sheet carrying the target URI
     * and suggested file name.
     */
    public final void onDownloadRequested(Uri url, String suggestedFilename) {
        PageStackController pageStack = this.fragment.getBrowserFragment().pager;
        UriSheetPage uriSheet = new UriSheetPage(0);
        uriSheet.uri = url;
        uriSheet.fileName = suggestedFilename;
        pageStack.push(uriSheet);
    }

    public final void onSubmitForm(String url, String method, String postData, ArrayList allowedKeys) {
        if (!this.fragment.lastUrl.equals(url)) {
            this.fragment.lastUrl = url;
            this.fragment.listeners.clear();
            this.fragment.pendingTabs.clear();
        }
        if (!method.isEmpty()) {
            this.fragment.listeners.add(url + ";;" + method + ";;" + postData);
        }
        if (allowedKeys != null) {
            this.fragment.pendingTabs.addAll(allowedKeys);
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onTitleChanged(String title) {
        // The title change is deferred through toggleToolbar as a TabCallback with code 6 rather
        // than applied here.
        this.fragment.toggleToolbar(new TabCallback(this.fragment, 6, title), false);
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams, WebViewCallback callback) {
        // Returning true tells the web view the chooser is handled, so the helper takes over
        // filePathCallback and is the one to complete it.
        this.fragment.permissionHelper.handleFileChooser(webView, filePathCallback, fileChooserParams, callback);
        return true;
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one fullscreen view at a time: a second request is dismissed at once through its
        // own callback, and the current view stays.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.customView = view;
        // Saved before any orientation change so that onHideCustomView can restore it.
        this.savedOrientation = this.fragment.requireActivity().getRequestedOrientation();
        this.customViewCallback = callback;
        ViewGroup decorView = (FrameLayout) this.fragment.requireActivity().getWindow().getDecorView();
        this.customViewContainer = new FullscreenContainer(this.fragment.requireActivity());
        this.customViewContainer.setBackgroundColor(this.fragment.requireActivity().getResources().getColor(android.R.color.black));
        this.customViewContainer.addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
        // When the current user's Item_Address_Bar_Media_Bar setting is on, swipe handling is
        // attached to the fullscreen container.
        if (this.fragment.bookmarkManager.getBoolean(UserSession.getInstance().currentUserId, "Item_Address_Bar_Media_Bar")) {
            new SwipeHelper(this.customViewContainer, new SwipeCallback(this));
        }
        decorView.addView(this.customViewContainer, new FrameLayout.LayoutParams(-1, -1));
        // Landscape (orientation 0) is forced unless the sniffed video is known to be portrait or
        // square, meaning a nonzero width no larger than its height. For example, 720x1280 keeps
        // the orientation, while 1920x1080, a width of 0 or no settings object rotates.
        VideoBean videoBean = TabManager.getInstance().settings;
        if (videoBean != null) {
            int width = videoBean.width;
            if (width != 0 && width <= videoBean.height) {
                return;
            }
        }
        this.fragment.requireActivity().setRequestedOrientation(0);
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onOpenPath(String url, String title) {
        // Saves the new URL and title to the active tab's row, matched by user and uuid. A dirty
        // tab updates tmp_tabs and any other tab updates tabs. With no active tab nothing is
        // written.
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab != null) {
            if (tab.isDirty) {
                BaseDao baseDao = this.fragment.tabStore;
                Object[] params = new Object[4];
                params[0] = title;
                params[1] = url;
                params[2] = UserSession.getInstance().currentUserId;
                params[3] = tab.uuid;
                baseDao.database.execute("UPDATE tmp_tabs SET title = ?, url = ?  WHERE user_id = ? AND uuid = ?", params);
                return;
            }
            BaseDao baseDao2 = this.fragment.tabDao;
            Object[] params2 = new Object[4];
            params2[0] = title;
            params2[1] = url;
            params2[2] = UserSession.getInstance().currentUserId;
            params2[3] = tab.uuid;
            baseDao2.database.execute("UPDATE tabs SET title = ?, url = ?  WHERE user_id = ? AND uuid = ?", params2);
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onMetaLoaded(String url, MyWebView.Meta meta) {
        // Copies favicon and preview image onto the in-memory active tab and loads the favicon
        // into the current address bar before anything is persisted.
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab != null) {
            tab.iconUrl = meta.faviconUrl;
            tab.imageUrl = meta.imageUrl;
            tab.imageWidth = meta.imageWidth;
            tab.imageHeight = meta.imageHeight;
            BrowserFragment browserFragment = this.fragment.getBrowserFragment().pager.getCurrentTab();
            if (browserFragment != null) {
                AddressBarHolder addressBarHolder = browserFragment.currentTab;
                if (addressBarHolder != null) {
                    addressBarHolder.loadUrl(meta.faviconUrl);
                }
            }
            try {
                URL webpageUrl = new URL(url);
                String baseUrl = webpageUrl.getProtocol() + "://" + webpageUrl.getHost() + "/";
                // The page's history row is found by the MD5 of its full URL. It is updated with
                // image, icon, description and time only if it exists; nothing is inserted.
                String urlMd5 = Md5Util.md5(url);
                boolean histories = this.fragment.historyDao.existsByUuid(UserSession.getInstance().currentUserId, urlMd5);
                if (histories) {
                    BaseDao baseDao = this.fragment.historyDao;
                    Object[] params = new Object[6];
                    String userId = UserSession.getInstance().currentUserId;
                    params[0] = meta.imageUrl;
                    params[1] = meta.faviconUrl;
                    params[2] = meta.description;
                    params[3] = new Date().getTime();
                    params[4] = urlMd5;
                    params[5] = userId;
                    baseDao.database.execute("UPDATE histories SET image_url = ?, icon_url = ?, description = ?, update_time = ? WHERE uuid = ? AND user_id = ?", params);
                }
                // A page below the site root also pushes its favicon to the root's history row. A
                // malformed URL skips both history updates but not the tab update below.
                if (!baseUrl.equals(url)) {
                    String baseUrlMd5 = Md5Util.md5(baseUrl);
                    boolean baseUrlHistories = this.fragment.historyDao.existsByUuid(UserSession.getInstance().currentUserId, baseUrlMd5);
                    if (baseUrlHistories) {
                        BaseDao baseDao2 = this.fragment.historyDao;
                        Object[] params2 = new Object[4];
                        String userId = UserSession.getInstance().currentUserId;
                        params2[0] = meta.faviconUrl;
                        params2[1] = new Date().getTime();
                        params2[2] = userId;
                        params2[3] = baseUrlMd5;
                        baseDao2.database.execute("UPDATE histories SET icon_url = ?, update_time = ? WHERE user_id = ? AND uuid = ?", params2);
                    }
                }
            } catch (MalformedURLException e) {
            }
            // The tab row gets the same metadata and time, in tmp_tabs when dirty and in tabs
            // otherwise, the same split as onOpenPath.
            if (tab.isDirty) {
                BaseDao baseDao3 = this.fragment.tabStore;
                Object[] params3 = new Object[6];
                String userId = UserSession.getInstance().currentUserId;
                String uuid = tab.uuid;
                params3[0] = meta.imageUrl;
                params3[1] = meta.faviconUrl;
                params3[2] = meta.description;
                params3[3] = new Date().getTime();
                params3[4] = userId;
                params3[5] = uuid;
                baseDao3.database.execute("UPDATE tmp_tabs SET image_url = ?, icon_url = ?, description = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", params3);
                return;
            }
            BaseDao baseDao4 = this.fragment.tabDao;
            Object[] params4 = new Object[6];
            String userId = UserSession.getInstance().currentUserId;
            String uuid = tab.uuid;
            params4[0] = meta.imageUrl;
            params4[1] = meta.faviconUrl;
            params4[2] = meta.description;
            params4[3] = new Date().getTime();
            params4[4] = userId;
            params4[5] = uuid;
            baseDao4.database.execute("UPDATE tabs SET image_url = ?, icon_url = ?, description = ?, update_time = ? WHERE user_id = ? AND uuid = ?;", params4);
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onHideCustomView() {
        // Undoes onShowCustomView: it removes the container, resets the status bar colour, tells
        // the web view the view is hidden, then restores the saved orientation. Clearing
        // customView lets the next fullscreen request through.
        FullscreenContainer fullscreenContainer = this.customViewContainer;
        ((FrameLayout) this.fragment.requireActivity().getWindow().getDecorView()).removeView(fullscreenContainer);
        this.customViewContainer = null;
        ViewUtils.setStatusBarColor(this.fragment.requireContext(), -1);
        this.customView = null;
        WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        this.fragment.requireActivity().setRequestedOrientation(this.savedOrientation);
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onVisibilityChanged(Boolean shouldCache) {
        // True marks the page as loaded: the loading view is set to GONE (8), the active tab's
        // cache records WebpageLoaded, and the tab count and address bar are refreshed.
        if (shouldCache.booleanValue()) {
            ((ExtensionPageBinding) this.fragment.binding).loadingView.setVisibility(8);
            BrowserFragment browserFragment = this.fragment.getBrowserFragment().pager.getCurrentTab();
            if (browserFragment != null) {
                SyncTab tab = TabManager.getInstance().activeTab;
                if (tab != null) {
                    tab.cache.put("WebpageLoaded", Boolean.TRUE);
                }
                browserFragment.updateTabCount();
                if (browserFragment.currentTab != null) {
                    browserFragment.currentTab.resetAddressBar();
                }
            }
            return;
        }
        // False expands the address bar again with a 5 dp spacer and scroll offset 5, and records
        // the page as neither loaded nor readerable.
        BrowserFragment browserFragment2 = this.fragment.getBrowserFragment().pager.getCurrentTab();
        if (browserFragment2 != null) {
            browserFragment2.updateTabCount();
            if (browserFragment2.currentTab != null) {
                browserFragment2.currentTab.setCollapsed(Boolean.FALSE);
                AddressBarHolder addressBarHolder = browserFragment2.currentTab;
                addressBarHolder.scrollOffset = 5;
                View spacerView = addressBarHolder.spacerView;
                ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
                layoutParams.width = ViewUtils.dpToPx(5);
                spacerView.setLayoutParams(layoutParams);
            }
            browserFragment2.readerable = false;
            SyncTab tab2 = TabManager.getInstance().activeTab;
            if (tab2 != null) {
                tab2.userInfo.put("WebpageLoaded", Boolean.FALSE);
                tab2.userInfo.put("Readerable", Boolean.FALSE);
            }
        }
    }

    public final void onRefresh() {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onMessage(Map options, TabCallback callback) {
        Boolean active = (Boolean) options.get("active");
        // A tab with active false opens behind the current one; otherwise (the default) it opens in
        // front and becomes the active tab, as the program's other new tabs do
        if (!(active == null ? Boolean.TRUE : active)) {
            // A background tab is created as a child of the current one, and BackgroundTabTask
            // mode 0 is posted without changing the active tab.
            SyncTab tab = TabManager.getInstance().createChildTab((String) options.get("url"), "");
            this.fragment.mainHandler.post(new BackgroundTabTask(this, tab, 0, callback));
        } else {
            // A foreground tab is made active here, before BackgroundTabTask mode 1 is posted.
            SyncTab tab = TabManager.createTab((String) options.get("url"), null, null);
            TabManager.getInstance().setActiveTab(tab);
            this.fragment.mainHandler.post(new BackgroundTabTask(this, tab, 1, callback));
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onLoadingChanged(Boolean highlighted) {
        // The flag is stored on the active tab and mirrored as the selected state of the current
        // browser view's favorite button; without an active tab nothing changes.
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab != null) {
            tab.highlighted = highlighted;
            BrowserFragment browserFragment = this.fragment.getBrowserFragment().pager.getCurrentTab();
            if (browserFragment != null) {
                browserFragment.favorited = highlighted;
                ((BrowserFragmentBinding) browserFragment.binding).favoriteButton.setSelected(highlighted.booleanValue());
            }
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onLoadStateChanged(Boolean isLoading) {
        // The flag is stored as skipSync on the active tab and shown as the star button's selected
        // state.
        SyncTab tab = TabManager.getInstance().activeTab;
        if (tab != null) {
            tab.skipSync = isLoading;
            BrowserFragment browserFragment = this.fragment.getBrowserFragment().pager.getCurrentTab();
            if (browserFragment != null) {
                browserFragment.starred = isLoading;
                BrowserFragmentBinding browserBinding = (BrowserFragmentBinding) browserFragment.binding;
                browserBinding.starButton.setSelected(isLoading.booleanValue());
            }
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onCloseWindow() {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onProgressChanged(int newProgress) {
        // Progress reaches the UI only through a DeferredActionTask with code 10 on the main
        // handler. It is dropped when no browser tab is current.
        BrowserFragment browserFragment = this.fragment.getBrowserFragment().pager.getCurrentTab();
        if (browserFragment != null) {
            this.fragment.mainHandler.post(new DeferredActionTask(browserFragment, newProgress, 10));
        }
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onPageInfoChanged(WebView view, String method, String description, boolean isMainFrame) {
        // Only subframe events are recorded to history, on a background queue. Both kinds then
        // post a BitmapCallbackTask with code 9, except a subframe event with no active tab, which
        // stops here.
        if (!isMainFrame) {
            SyncTab tab = TabManager.getInstance().activeTab;
            if (tab == null) {
                return;
            }
            PageTab subscribeFragment = this.fragment;
            CompatHelper compatHelper = CompatHelper.getInstance();
            // Double-checked lazy creation of the fragment's queue, locked on the fragment so that
            // racing callers build only one. Each queue is named with a random upper-cased UUID.
            if (subscribeFragment.threadPool == null) {
                synchronized (subscribeFragment) {
                    if (subscribeFragment.threadPool == null) {
                        String queueName = "thread.web-browser." + UUID.randomUUID().toString().toUpperCase();
                        subscribeFragment.threadPool = new HandlerQueue(queueName, 0);
                    }
                }
            }
            subscribeFragment.threadPool.postToQueue(new HistoryRecorder(this, method, description, tab, view), null);
        }
        this.fragment.mainHandler.post(new BitmapCallbackTask(this, 9, method));
    }

    public final void onPermissionRequest(String[] permissions, PermissionAnswer callback) {
        WebView webView;
        SettingFlags settingFlags;
        webView = ((ExtensionPageBinding) this.fragment.binding).webViewHolder.getWebView();
        // Stored site decisions are keyed by current user, normalized page URL and permission
        // name.
        String appName = ViewUtils.normalizeUrl(webView.getUrl());
        Context context = this.fragment.getContext();
        List<String> requestedPermissions = PermissionUtils.toList(permissions);
        PermissionManager permissionManager = PermissionChecker.manager;
        List<String> ungrantedPermissions = new ArrayList<>(requestedPermissions.size());
        for (String permission : requestedPermissions) {
            // Ungranted means the app itself lacks the permission in the system, as reported by
            // the permission manager.
            if (!PermissionChecker.manager.isGranted(context, permission)) {
                ungrantedPermissions.add(permission);
            }
        }
        List<String> grantedPermissions = new ArrayList<>();
        List<String> promptPermissions = new ArrayList<>();
        List<String> allowedPermissions = new ArrayList<>();
        List<String> denyPermissions = new ArrayList<>();
        SettingsDatabase settingsDb = this.fragment.settingsDatabase;
        PermissionStore permissionStore = new PermissionStore(settingsDb);
        // Granted is the complement of the ungranted list, kept in request order.
        for (String permission2 : permissions) {
            boolean contains = false;
            for (String ungranted : ungrantedPermissions) {
                if (permission2.equals(ungranted)) {
                    contains = true;
                }
            }
            if (!contains) {
                grantedPermissions.add(permission2);
            }
        }
        if (!grantedPermissions.isEmpty()) {
            for (String grantedPermission : grantedPermissions) {
                // For permissions the app holds, the site's stored choice decides: blocked goes to
                // deny, allowed to allow, and no record to prompt.
                STPermission permission3 = permissionStore.findPermission(UserSession.getInstance().currentUserId, appName, grantedPermission);
                if (permission3 != null) {
                    if (permission3.block) {
                        denyPermissions.add(permission3.name);
                    } else {
                        allowedPermissions.add(permission3.name);
                    }
                } else {
                    promptPermissions.add(grantedPermission);
                }
            }
        }
        if (!ungrantedPermissions.isEmpty()) {
            for (String ungrantedPermission : ungrantedPermissions) {
                // For permissions the app lacks, the store decides whether the user may still be
                // asked; if not, the permission is denied.
                boolean needPrompt = permissionStore.needsPrompt(UserSession.getInstance().currentUserId, appName, ungrantedPermission);
                if (needPrompt) {
                    promptPermissions.add(ungrantedPermission);
                } else {
                    denyPermissions.add(ungrantedPermission);
                }
            }
        }
        // Denial outranks everything: one denied permission rejects the whole request. For
        // example, camera allowed plus microphone blocked calls onDenied.
        if (!denyPermissions.isEmpty()) {
            String[] permissionsArray3 = (String[]) denyPermissions.toArray(new String[0]);
            callback.onDenied();
            return;
        }
        if (!promptPermissions.isEmpty()) {
            String[] permissionsArray = (String[]) promptPermissions.toArray(new String[0]);
            PageStackController pageStack = this.fragment.getBrowserFragment().pager;
            // No sheet is pushed once the fragment manager has saved its state. Otherwise
            // PermissionCallback receives the user's choice along with the store and page key, so
            // it can answer the request.
            if (!pageStack.fragmentManager.isStateSaved()) {
                PermissionCallback resultCallback = new PermissionCallback(this, callback, permissionsArray, permissionStore, appName);
                PermissionSheetPage permissionSheet = new PermissionSheetPage(0);
                permissionSheet.appName = appName;
                permissionSheet.resultCallback = resultCallback;
                permissionSheet.permissions = permissionsArray;
                pageStack.push(permissionSheet);
            }
            return;
        }
        // Reached only when nothing was denied or needs a prompt. An empty request calls neither
        // callback.
        if (!allowedPermissions.isEmpty()) {
            String[] permissionsArray2 = (String[]) allowedPermissions.toArray(new String[0]);
            callback.onGranted();
        }
    }

    // Interface methods nothing in the tree calls yet; the web page tab has nothing to do for them.
    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onImagesLoaded(String baseUri, String data, String type, ArrayList imageUrls) {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onAdDetected(Boolean isAd) {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onCropImage(Uri originalUri, String cropFileName) {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onRequestPermissions(String[] permissions, app.ui.ToastUtils permissionCallback) {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onPageReady() {
    }

    @Override // com.zennodor.stay.ui.widget.WebViewCallback
    public final void onInterceptionChanged(Boolean intercepted) {
    }
}
