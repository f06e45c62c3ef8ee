/*
 * Routes web-view events to one of two host activity kinds, choosing the host type by the variant
 * number set at construction. For fullscreen video, the page's custom view goes into a black
 * holder on the window's decor view; hiding it restores the saved system UI flags and orientation.
 * The customView field is the shared state that allows one such view at a time. Loading and state
 * flags go both into host fields and into selectors in the host binding. Page errors save a
 * failing http link into the session and the apps table, and download requests become a preview
 * dialog, a download dialog or an analytics event.
 */
package app.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.download.MediaType;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.DownloadDialogFragment;
import app.ui.dialog.DownloadDialogs;
import app.ui.dialog.PreviewDialogFragment;
import app.web.ChangeSet;
import app.web.ViewUtils;

import app.tabs2.BaseActivity;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.MapUtils;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.module.home.HomeAppActivity;
import com.zennodor.stay.ui.module.home.HomeAppActivity$initView$5$2$FullscreenHolder;
import com.zennodor.stay.ui.module.home.mini.BaseMiniActivity$init$6$2$FullscreenHolder;
import com.zennodor.stay.ui.widget.WebViewCallback;
import com.zennodor.stay.ui.widget.WebViewCallbackAdapter;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import context.AppContext;

import app.storage.BaseDao;

import app.databinding.BrowserBinding;

import app.data.apps.AppEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collections.Listings;

import mini.ActivityRef;

import org.json.JSONArray;
import org.json.JSONObject;

import text.KotlinStrings;
import text.StringUtils;

import kotlin.Pair;

/**
 * Every callback switches on variant and casts host to the matching activity type, so a variant
 * that does not fit the real host class fails with a ClassCastException at the first callback. The
 * two branches of each method run the same steps. They differ only in host type and in the
 * fullscreen holder class, except onPageCommitVisible, which acts only for variant 0.
 */
public final class BrowserChromeClient extends WebViewCallbackAdapter {
    /**
     * Non-null while a fullscreen view is showing; onShowCustomView declines a second view while
     * it is set, and onHideCustomView clears it.
     */
    public View customView;
    /**
     * Callback from the latest accepted onShowCustomView; onHideCustomView notifies it after the
     * holder has been detached.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Orientation the host requested before fullscreen, read before it is changed so hide can give
     * it back.
     */
    public int savedOrientation;
    /**
     * Decor view flags saved on show so that hide can put back exactly the previous value.
     */
    public int savedSystemUiVisibility;
    /**
     * Holder attached to the decor view on show and removed on hide; its real class depends on
     * variant, so hide casts it to the same class that show created for that variant.
     */
    public FrameLayout fullscreenHolder;
    // 0: host is a HomeAppActivity, anything else: host is an ActivityRef
    public final int variant;
    /**
     * Cast on every call according to variant, so it must be the activity type the variant names.
     */
    public final BaseActivity host;
    /**
     * Session whose userInfo map onPageLoadError changes and writes to the database.
     */
    public final AppEntity session;

    /**
     * Stores the three values only; no host state is read until a callback runs.
     */
    public BrowserChromeClient(BaseActivity host, AppEntity session, int variant) {
        this.variant = variant;
        this.host = host;
        this.session = session;
    }

    @Override
    public final void onHideCustomView() {
        switch (this.variant) {
            case 0:
                {
                    // Undoes onShowCustomView in reverse: detach the holder, clear the fields so a
                    // later show is accepted, tell the page the view is gone, then restore window
                    // flags and orientation.
                    Activity activity = (HomeAppActivity) this.host;
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup decor;
                    // The holder was attached only when the decor view was a FrameLayout, so
                    // removal makes the same test; otherwise nothing is removed.
                    if (decorView instanceof FrameLayout) {
                        decor = (FrameLayout) decorView;
                    } else {
                        decor = null;
                    }
                    if (decor != null) {
                        decor.removeView((HomeAppActivity$initView$5$2$FullscreenHolder) this.fullscreenHolder);
                    }
                    // Clearing customView here is what reopens onShowCustomView; if hide never
                    // ran, every later fullscreen request would be declined at once.
                    this.fullscreenHolder = null;
                    this.customView = null;
                    WebChromeClient.CustomViewCallback callback = this.customViewCallback;
                    // The callback is null if no view was ever shown, and then only the restore
                    // steps below run.
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                    // Restores the values saved on show; a hide with no earlier show writes the
                    // int fields' default of zero.
                    activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
                    activity.setRequestedOrientation(this.savedOrientation);
                    return;
                }
            default:
                {
                    // Same teardown for the ActivityRef host, with the holder cast to the class
                    // the default branch of onShowCustomView creates.
                    Activity activity = (ActivityRef) this.host;
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup decor;
                    if (decorView instanceof FrameLayout) {
                        decor = (FrameLayout) decorView;
                    } else {
                        decor = null;
                    }
                    if (decor != null) {
                        decor.removeView((BaseMiniActivity$init$6$2$FullscreenHolder) this.fullscreenHolder);
                    }
                    this.fullscreenHolder = null;
                    this.customView = null;
                    WebChromeClient.CustomViewCallback callback = this.customViewCallback;
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                    activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
                    activity.setRequestedOrientation(this.savedOrientation);
                    return;
                }
        }
    }

    @Override
    public final void onLoadingChanged(Boolean state) {
        switch (this.variant) {
            case 0:
                {
                    // Unboxing the Boolean throws NullPointerException when state is null, before
                    // any host field changes.
                    boolean isLoading = state;
                    HomeAppActivity myApp = (HomeAppActivity) this.host;
                    // The flag is kept on the host as well as shown on the indicator, so the host
                    // can read the last loading state later.
                    myApp.isLoaded = isLoading;
                    ((BrowserBinding) myApp.getBinding()).loadingIndicator.setSelected(isLoading);
                    return;
                }
            default:
                {
                    // Mirrors case 0 for an ActivityRef host, writing its isLoaded field and its
                    // loading indicator.
                    boolean isLoading = state;
                    ActivityRef activity = (ActivityRef) this.host;
                    activity.isLoaded = isLoading;
                    ((BrowserBinding) activity.getBinding()).loadingIndicator.setSelected(isLoading);
                    return;
                }
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        switch (this.variant) {
            case 0:
                // Throws at once for a null callback, before any field is touched.
                Intrinsics.checkNotNullParameter(callback, "callback");
                // A second request while a view is showing is declined by telling its callback the
                // view is hidden; the current view and the saved values stay untouched.
                if (this.customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    this.customView = view;
                    HomeAppActivity activity = (HomeAppActivity) this.host;
                    // Both values are saved before anything below changes them, so
                    // onHideCustomView restores the state from before fullscreen.
                    this.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                    this.savedOrientation = activity.getRequestedOrientation();
                    this.customViewCallback = callback;
                    Intrinsics.checkNotNullParameter(activity, "ctx");
                    HomeAppActivity$initView$5$2$FullscreenHolder holder = new HomeAppActivity$initView$5$2$FullscreenHolder(activity);
                    // The black fill covers the page in any area the custom view does not.
                    holder.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
                    this.fullscreenHolder = holder;
                    // -1 for both sizes is the platform MATCH_PARENT, so the custom view fills the
                    // holder and the holder fills the decor view.
                    holder.addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup content;
                    // If the decor view is not a FrameLayout the holder is never attached, yet the
                    // flags and orientation below still change and customView stays set until
                    // hide.
                    if (decorView instanceof FrameLayout) {
                        content = (FrameLayout) decorView;
                    } else {
                        content = null;
                    }
                    if (content != null) {
                        content.addView((HomeAppActivity$initView$5$2$FullscreenHolder) this.fullscreenHolder,
                                new FrameLayout.LayoutParams(-1, -1));
                    }
                    // The fixed flag value and orientation are applied after attaching;
                    // onHideCustomView replaces both with the saved values.
                    activity.getWindow().getDecorView().setSystemUiVisibility(3846);
                    activity.setRequestedOrientation(0);
                }
                return;
            default:
                // Same accept-or-decline steps for an ActivityRef host, building the holder class
                // that the default branch of onHideCustomView later casts back.
                Intrinsics.checkNotNullParameter(callback, "callback");
                if (this.customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    this.customView = view;
                    ActivityRef activity = (ActivityRef) this.host;
                    // Saved before the flags change, as in case 0.
                    this.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                    this.savedOrientation = activity.getRequestedOrientation();
                    this.customViewCallback = callback;
                    Intrinsics.checkNotNullParameter(activity, "ctx");
                    BaseMiniActivity$init$6$2$FullscreenHolder holder = new BaseMiniActivity$init$6$2$FullscreenHolder(activity);
                    holder.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
                    this.fullscreenHolder = holder;
                    holder.addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup content;
                    if (decorView instanceof FrameLayout) {
                        content = (FrameLayout) decorView;
                    } else {
                        content = null;
                    }
                    if (content != null) {
                        content.addView((BaseMiniActivity$init$6$2$FullscreenHolder) this.fullscreenHolder,
                                new FrameLayout.LayoutParams(-1, -1));
                    }
                    // Same fixed flags and orientation as case 0, undone by the default branch of
                    // onHideCustomView.
                    activity.getWindow().getDecorView().setSystemUiVisibility(3846);
                    activity.setRequestedOrientation(0);
                }
                return;
        }
    }

    @Override
    public final void onLoadStateChanged(Boolean state) {
        switch (this.variant) {
            case 0:
                {
                    // A null state throws on unboxing here too; otherwise the value goes into the
                    // host's fullscreen field and selects the state indicator.
                    boolean fullscreen = state;
                    HomeAppActivity myApp = (HomeAppActivity) this.host;
                    myApp.fullscreen = fullscreen;
                    ((BrowserBinding) myApp.getBinding()).stateIndicator.setSelected(fullscreen);
                    return;
                }
            default:
                {
                    // Same as case 0 for an ActivityRef host.
                    boolean fullscreen = state;
                    ActivityRef activity = (ActivityRef) this.host;
                    activity.fullscreen = fullscreen;
                    ((BrowserBinding) activity.getBinding()).stateIndicator.setSelected(fullscreen);
                    return;
                }
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams, WebViewCallback callback) {
        switch (this.variant) {
            case 0:
                {
                    // A null webView, callback or params object throws before the host is read.
                    Intrinsics.checkNotNullParameter(webView, "webView");
                    Intrinsics.checkNotNullParameter(filePathCallback, "filePathCallback");
                    Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
                    ChangeSet fileChooser = ((HomeAppActivity) this.host).fileChooser;
                    // If fileChooser was never assigned on the host, this throws Kotlin's
                    // uninitialized-property exception, naming fileChooserUtils, rather than
                    // returning false.
                    if (fileChooser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileChooserUtils");
                        throw null;
                    }
                    // The chooser helper receives filePathCallback and is left to deliver the
                    // result; returning true tells the caller the request was taken.
                    fileChooser.handleFileChooser(webView, filePathCallback, fileChooserParams, callback);
                    return true;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(webView, "webView");
                    Intrinsics.checkNotNullParameter(filePathCallback, "filePathCallback");
                    Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
                    // Same delegation through the ActivityRef host's fileChooser.
                    ChangeSet fileChooser = ((ActivityRef) this.host).fileChooser;
                    if (fileChooser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileChooserUtils");
                        throw null;
                    }
                    fileChooser.handleFileChooser(webView, filePathCallback, fileChooserParams, callback);
                    return true;
                }
        }
    }

    @Override
    public final void onPageLoadError(WebView view, String url, String description, boolean isReload) {
        // Read once so both branches use the same session and host.
        AppEntity session = this.session;
        BaseActivity host = this.host;
        switch (this.variant) {
            case 0:
                {
                    int foo = HomeAppActivity.DEFAULT_CODE;
                    // The loading overlay is hidden on every error, whatever the URL.
                    HomeAppActivity activity = (HomeAppActivity) host;
                    ((BrowserBinding) activity.getBinding()).webContainer.hideLoading();
                    // Only URLs that start with http, which takes in https, are stored; any other
                    // URL ends the call once the loader is hidden.
                    if (url != null && KotlinStrings.startsWith(url, "http", false)) {
                        Map userInfo = session.userInfo;
                        Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
                        // The in-memory map changes before the repository check, so if that check
                        // throws, the session still holds the new lastLink but nothing is written.
                        userInfo.put("lastLink", url);
                        BaseDao mapper = activity.repository;
                        if (mapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appMapper");
                            throw null;
                        }
                        // Arguments follow the placeholder order of the UPDATE: the serialized
                        // userInfo, the value bound to update_time, then user_id and uuid to pick
                        // the row.
                        Object[] args = new Object[4];
                        String userId = session.userId;
                        String uuid = session.uuid;
                        Map info = session.userInfo;
                        // The whole map is serialized, so every other key in userInfo is written
                        // back along with lastLink.
                        args[0] = BaseDao.JsonHelper.toJson(info);
                        args[1] = android.support.v4.media.c_2.h();
                        args[2] = userId;
                        args[3] = uuid;
                        // The row must match both user_id and uuid; if none matches, the statement
                        // changes nothing.
                        mapper.database.execute("UPDATE apps SET user_info_json = ?, update_time = ? WHERE user_id = ? AND uuid = ?", args);
                    }
                    return;
                }
            default:
                {
                    // Same error handling for an ActivityRef host, using that host's repository.
                    ActivityRef activity = (ActivityRef) host;
                    ((BrowserBinding) activity.getBinding()).webContainer.hideLoading();
                    if (url != null && KotlinStrings.startsWith(url, "http", false)) {
                        Map userInfo = session.userInfo;
                        Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
                        // As in case 0, the map is updated before the repository is checked for
                        // null.
                        userInfo.put("lastLink", url);
                        BaseDao appMapper = activity.repository;
                        if (appMapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appMapper");
                            throw null;
                        }
                        Object[] args = new Object[4];
                        String userId = session.userId;
                        String uuid = session.uuid;
                        Map info = session.userInfo;
                        args[0] = BaseDao.JsonHelper.toJson(info);
                        args[1] = android.support.v4.media.c_2.h();
                        args[2] = userId;
                        args[3] = uuid;
                        appMapper.database.execute("UPDATE apps SET user_info_json = ?, update_time = ? WHERE user_id = ? AND uuid = ?", args);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onDownloadStart(String url, String contentDisposition, MediaType contentType, Long contentLength) {
        // Only this media type sends a JSON list URL through the preview checks; any other type
        // takes such a URL straight to the download dialog.
        MediaType video = MediaType.Video;
        BaseActivity host = this.host;
        switch (this.variant) {
            case 0:
                {
                    // A null url throws here, before any dialog or event.
                    Intrinsics.checkNotNull(url);
                    boolean isHttp = KotlinStrings.startsWith(url, "http", false);
                    HomeAppActivity activity = (HomeAppActivity) host;
                    // Three shapes of url are told apart. URLs starting with http or data: get a
                    // named download dialog. A url starting with [ is read as a JSON media list.
                    // Any other url is only reported as an analytics event.
                    if (!isHttp && !KotlinStrings.startsWith(url, "data:", false)) {
                        if (KotlinStrings.startsWith(url, "[", false)) {
                            try {
                                if (contentType == video) {
                                    // The url text is parsed as a list of string-keyed maps and
                                    // only the first entry is used; an empty list makes get(0)
                                    // throw, and the catch sends the request on to the download
                                    // dialog.
                                    Map firstItem = (Map) ((List) new GsonBuilder().create()
                                            .fromJson(url, new MapListTypeToken().getType())).get(0);
                                    String mediaType = (String) firstItem.get("type");
                                    String mediaUrl = (String) firstItem.get("downloadUrl");
                                    String m3u8Content = (String) firstItem.get("m3u8Content");
                                    String websiteUrl = (String) firstItem.get("websiteUrl");

                                    // websiteUrl marks a live site when it contains any non-empty
                                    // host from the stored sniffer config, a JSON array of objects
                                    // that each carry a host field.
                                    boolean isLiveWebsite = false;
                                    if (websiteUrl != null) {
                                        MyApp app = MyApp.instance;
                                        // The config is read again on each call, so a changed
                                        // stored value applies to the next download.
                                        String configJson = AppContext.getContext().getSharedPreferences("APP", 0)
                                                .getString("SNIFFER_HOST_CONFIG", null);
                                        // A missing or empty config leaves isLiveWebsite false,
                                        // and so does a malformed one through the catch below.
                                        if (configJson != null && configJson.length() > 0) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(configJson);
                                                int len = jsonArray.length();
                                                for (int i = 0; i < len; i++) {
                                                    JSONObject item = jsonArray.optJSONObject(i);
                                                    if (item != null) {
                                                        String hostName = item.optString("host");
                                                        // Entries without a host give an empty string from
                                                        // optString and are skipped, so no entry can match
                                                        // every URL.
                                                        if (hostName.length() > 0 && StringUtils.contains(websiteUrl, hostName, false)) {
                                                            isLiveWebsite = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // malformed config counts as no match
                                            }
                                        }
                                    }
                                    // Live sites always go on; any other entry must not be of type
                                    // source and must have no non-blank m3u8Content. For example,
                                    // a source entry on a non-live site, or any entry carrying
                                    // playlist text, skips the preview and ends at the download
                                    // dialog with the full JSON.
                                    if (isLiveWebsite || !"source".equals(mediaType)
                                            && (m3u8Content == null || StringUtils.isBlank(m3u8Content))) {
                                        String fileNameFromUrl;
                                        // The lowercased file name lets the extension tests below
                                        // match .MP4 and .mp4 alike; with no mediaUrl it is empty
                                        // and matches no extension.
                                        if (mediaUrl != null) {
                                            String fileName = ViewUtils.getFileName(mediaUrl);
                                            Locale locale = Locale.getDefault();
                                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                            fileNameFromUrl = fileName.toLowerCase(locale);
                                            Intrinsics.checkNotNullExpressionValue(fileNameFromUrl, "toLowerCase(...)");
                                        } else {
                                            fileNameFromUrl = "";
                                        }

                                        // && binds tighter than ||, so preview is chosen when the
                                        // site is live, the entry has a type, or the media URL is
                                        // missing or blank. It is also chosen when the URL does
                                        // not look like a direct video file by extension or by the
                                        // fixed host substrings. For example, an entry with no
                                        // type whose URL file name ends in .mp4 fails every test
                                        // and falls to the download dialog.
                                        if (isLiveWebsite || mediaType != null || mediaUrl == null
                                                || StringUtils.isBlank(mediaUrl)
                                                || !KotlinStrings.endsWith(fileNameFromUrl, ".mp4")
                                                && !KotlinStrings.endsWith(fileNameFromUrl, ".m3u8")
                                                && !StringUtils.contains(mediaUrl, "googlevideo.com", false)
                                                && (!StringUtils.contains(mediaUrl, "telegram", false)
                                                        || !StringUtils.contains(fileNameFromUrl, ".mp4", false))) {
                                            // qualityLabel may be null and is passed along as it
                                            // is.
                                            String qualityLabel = (String) firstItem.get("qualityLabel");
                                            // When the host already has a launcher the dialog is
                                            // pushed onto it; only without one is a new launcher
                                            // built from the support fragment manager.
                                            DialogLauncher launcher = activity.pageState;
                                            if (launcher != null) {
                                                // Live sites preview the page address instead of the
                                                // media URL.
                                                String targetUrl = isLiveWebsite ? websiteUrl : mediaUrl;
                                                Intrinsics.checkNotNull(targetUrl);
                                                PreviewDialogFragment previewDialog = new PreviewDialogFragment();
                                                Bundle args = new Bundle();
                                                args.putString("url", targetUrl);
                                                args.putString("qualityLabel", qualityLabel);
                                                previewDialog.setArguments(args);
                                                launcher.push(previewDialog);
                                                // Returning here skips the download dialog code that
                                                // follows the try.
                                                return;
                                            }

                                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                                            String urlToShow = isLiveWebsite ? websiteUrl : mediaUrl;
                                            Intrinsics.checkNotNull(urlToShow);
                                            PreviewDialogFragment previewDialog = new PreviewDialogFragment();
                                            Bundle args = new Bundle();
                                            args.putString("url", urlToShow);
                                            args.putString("qualityLabel", qualityLabel);
                                            previewDialog.setArguments(args);
                                            // The new launcher receives the preview dialog and is
                                            // launched at once.
                                            new DialogLauncher(activity, fragmentManager, previewDialog, false, null, 24).launch();
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // unparsable media list falls back to the generic download dialog
                            }

                            // Reached for a non-video JSON list, an entry that failed the preview
                            // tests, or any exception while parsing. The raw JSON goes in params,
                            // together with the type code and popToRoot set to true.
                            DialogLauncher launcher = activity.pageState;
                            if (launcher != null) {
                                DownloadDialogFragment downloadDialog = new DownloadDialogFragment();
                                Bundle args = new Bundle();
                                args.putString("params", url);
                                args.putInt("type", contentType.code);
                                args.putBoolean("popToRoot", true);
                                downloadDialog.setArguments(args);
                                launcher.push(downloadDialog);
                            } else {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                                DownloadDialogFragment downloadDialog = new DownloadDialogFragment();
                                Bundle args = new Bundle();
                                args.putString("params", url);
                                args.putInt("type", contentType.code);
                                args.putBoolean("popToRoot", true);
                                downloadDialog.setArguments(args);
                                new DialogLauncher(activity, supportFragmentManager, downloadDialog, false, null, 24).launch();
                            }
                        } else {
                            // These URLs open no dialog; the url is only sent with the
                            // dl_url_invalid event.
                            Map eventParams = MapUtils.mapOf(new Pair("url", url));
                            Intrinsics.checkNotNullParameter(activity, "context");
                            MobclickAgent.onEventObject(activity, "dl_url_invalid", eventParams);
                        }
                    } else {
                        // data: urls have no path to name a file, so they start with an empty name
                        // that only a Content-Disposition filename can replace.
                        String fileName;
                        if (KotlinStrings.startsWith(url, "http", false)) {
                            fileName = ViewUtils.getFileName(url);
                        } else {
                            fileName = "";
                        }
                        // The header is split on semicolons, and trailing empty segments are then
                        // dropped. For example, attachment; filename="a.pdf" gives attachment and,
                        // with its leading space, filename="a.pdf".
                        if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
                            Pattern pattern = Pattern.compile(";");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            StringUtils.requireNonNegativeLimit(0);
                            Matcher matcher = pattern.matcher(contentDisposition);
                            List parts;
                            // With no semicolon the whole header is the only segment.
                            if (!matcher.find()) {
                                parts = Listings.listOf(contentDisposition.toString());
                            } else {
                                ArrayList found = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    // Each segment runs from the end of one match to the start of
                                    // the next, and the text after the last match is added after
                                    // the loop, so n semicolons give n+1 segments before trimming.
                                    found.add(contentDisposition.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                found.add(contentDisposition.subSequence(start, contentDisposition.length()).toString());
                                parts = found;
                            }
                            boolean empty = parts.isEmpty();
                            Collection emptyList = EmptyList.INSTANCE;
                            Collection nonEmptyParts;
                            // drop trailing empty segments
                            dropTrailing: {
                                if (!empty) {
                                    // Walking back from the end, the first non-empty segment sets
                                    // how many to keep; after previous(), nextIndex is that
                                    // segment's index, hence the +1. For example, a;; keeps one
                                    // segment, and a lone ; keeps none.
                                    ListIterator iterator = parts.listIterator(parts.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            nonEmptyParts = CollectionUtils.take(parts, iterator.nextIndex() + 1);
                                            break dropTrailing;
                                        }
                                    }
                                }
                                nonEmptyParts = emptyList;
                            }
                            // The first segment that starts with filename after trimming and also
                            // carries a value wins, and the loop stops there.
                            for (String part : (String[]) nonEmptyParts.toArray(new String[0])) {
                                // A filename* segment also starts with filename and is treated the
                                // same way.
                                if (KotlinStrings.startsWith(part.trim(), "filename", false)) {
                                    Pattern equalsPattern = Pattern.compile("=");
                                    Intrinsics.checkNotNullExpressionValue(equalsPattern, "compile(...)");
                                    StringUtils.requireNonNegativeLimit(0);
                                    Matcher equalsMatcher = equalsPattern.matcher(part);
                                    List pieces;
                                    // The segment is split on = the same way, so filename="a.pdf"
                                    // gives the key and the quoted value as two pieces.
                                    if (!equalsMatcher.find()) {
                                        pieces = Listings.listOf(part.toString());
                                    } else {
                                        ArrayList foundPieces = new ArrayList<>(10);
                                        int pieceStart = 0;
                                        do {
                                            foundPieces.add(part.subSequence(pieceStart, equalsMatcher.start()).toString());
                                            pieceStart = equalsMatcher.end();
                                        } while (equalsMatcher.find());
                                        foundPieces.add(part.subSequence(pieceStart, part.length()).toString());
                                        pieces = foundPieces;
                                    }
                                    Collection nonEmptyPieces;
                                    dropTrailingPieces: {
                                        if (!pieces.isEmpty()) {
                                            ListIterator iterator = pieces.listIterator(pieces.size());
                                            while (iterator.hasPrevious()) {
                                                // Because trailing empties are dropped, filename=
                                                // with nothing after it gives one piece and is
                                                // skipped, keeping the name taken from the url.
                                                if (((String) iterator.previous()).length() != 0) {
                                                    nonEmptyPieces = CollectionUtils.take(pieces, iterator.nextIndex() + 1);
                                                    break dropTrailingPieces;
                                                }
                                            }
                                        }
                                        nonEmptyPieces = emptyList;
                                    }
                                    String[] keyValue = (String[]) nonEmptyPieces.toArray(new String[0]);
                                    // When a value is present the name comes from the helper given
                                    // the whole segment, not from the split pieces.
                                    if (keyValue.length > 1) {
                                        fileName = app.web.StringUtils.getFileName("", part);
                                        break;
                                    }
                                }
                            }
                        }
                        // Pushing onto an existing launcher uses the simple factory; a new
                        // launcher gets the dialog from the other factory.
                        DialogLauncher launcher = activity.pageState;
                        if (launcher != null) {
                            launcher.push(DownloadDialogs.newInstanceSimple(contentType, fileName, url));
                        } else {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                            DownloadDialogFragment downloadDialog = DownloadDialogs.newInstance(contentType, fileName, url);
                            new DialogLauncher(activity, supportFragmentManager, downloadDialog, false, null, 24).launch();
                        }
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNull(url);
                    boolean isHttp = KotlinStrings.startsWith(url, "http", false);
                    // Same sorting of urls as case 0 for an ActivityRef host; that host's
                    // pageState and support fragment manager serve every dialog.
                    ActivityRef activity = (ActivityRef) host;
                    if (!isHttp && !KotlinStrings.startsWith(url, "data:", false)) {
                        if (KotlinStrings.startsWith(url, "[", false)) {
                            try {
                                if (contentType == video) {
                                    // Same first-entry parse as case 0; an empty list or bad JSON
                                    // ends at the download dialog below.
                                    Map firstItem = (Map) ((List) new GsonBuilder().create()
                                            .fromJson(url, new MapListTypeToken().getType())).get(0);
                                    String mediaType = (String) firstItem.get("type");
                                    String mediaUrl = (String) firstItem.get("downloadUrl");
                                    String m3u8Content = (String) firstItem.get("m3u8Content");
                                    String websiteUrl = (String) firstItem.get("websiteUrl");

                                    boolean isLiveWebsite = false;
                                    if (websiteUrl != null) {
                                        MyApp app = MyApp.instance;
                                        // Reads the same stored sniffer config as case 0.
                                        String configJson = AppContext.getContext().getSharedPreferences("APP", 0)
                                                .getString("SNIFFER_HOST_CONFIG", null);
                                        if (configJson != null && configJson.length() > 0) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(configJson);
                                                int len = jsonArray.length();
                                                for (int i = 0; i < len; i++) {
                                                    JSONObject item = jsonArray.optJSONObject(i);
                                                    if (item != null) {
                                                        String hostName = item.optString("host");
                                                        if (hostName.length() > 0 && StringUtils.contains(websiteUrl, hostName, false)) {
                                                            isLiveWebsite = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // malformed config counts as no match
                                            }
                                        }
                                    }
                                    // Same gate as case 0: a live site, or a non-source entry
                                    // without playlist content.
                                    if (isLiveWebsite || !"source".equals(mediaType)
                                            && (m3u8Content == null || StringUtils.isBlank(m3u8Content))) {
                                        String fileNameFromUrl;
                                        if (mediaUrl != null) {
                                            String fileName = ViewUtils.getFileName(mediaUrl);
                                            Locale locale = Locale.getDefault();
                                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                            fileNameFromUrl = fileName.toLowerCase(locale);
                                            Intrinsics.checkNotNullExpressionValue(fileNameFromUrl, "toLowerCase(...)");
                                        } else {
                                            fileNameFromUrl = "";
                                        }

                                        // Same preview tests as case 0; a direct video URL with no
                                        // type falls through to the download dialog.
                                        if (isLiveWebsite || mediaType != null || mediaUrl == null
                                                || StringUtils.isBlank(mediaUrl)
                                                || !KotlinStrings.endsWith(fileNameFromUrl, ".mp4")
                                                && !KotlinStrings.endsWith(fileNameFromUrl, ".m3u8")
                                                && !StringUtils.contains(mediaUrl, "googlevideo.com", false)
                                                && (!StringUtils.contains(mediaUrl, "telegram", false)
                                                        || !StringUtils.contains(fileNameFromUrl, ".mp4", false))) {
                                            String qualityLabel = (String) firstItem.get("qualityLabel");
                                            // Existing launcher first, a new launcher otherwise,
                                            // as in case 0.
                                            DialogLauncher launcher = activity.pageState;
                                            if (launcher != null) {
                                                String targetUrl = isLiveWebsite ? websiteUrl : mediaUrl;
                                                Intrinsics.checkNotNull(targetUrl);
                                                PreviewDialogFragment previewDialog = new PreviewDialogFragment();
                                                Bundle args = new Bundle();
                                                args.putString("url", targetUrl);
                                                args.putString("qualityLabel", qualityLabel);
                                                previewDialog.setArguments(args);
                                                launcher.push(previewDialog);
                                                return;
                                            }

                                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                                            String urlToShow = isLiveWebsite ? websiteUrl : mediaUrl;
                                            Intrinsics.checkNotNull(urlToShow);
                                            PreviewDialogFragment previewDialog = new PreviewDialogFragment();
                                            Bundle args = new Bundle();
                                            args.putString("url", urlToShow);
                                            args.putString("qualityLabel", qualityLabel);
                                            previewDialog.setArguments(args);
                                            new DialogLauncher(activity, fragmentManager, previewDialog, false, null, 24).launch();
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // unparsable media list falls back to the generic download dialog
                            }

                            // Download dialog with the raw JSON, the type code and popToRoot,
                            // reached the same three ways as in case 0.
                            DialogLauncher launcher = activity.pageState;
                            if (launcher != null) {
                                DownloadDialogFragment miniDownloadDialog = new DownloadDialogFragment();
                                Bundle args = new Bundle();
                                args.putString("params", url);
                                args.putInt("type", contentType.code);
                                args.putBoolean("popToRoot", true);
                                miniDownloadDialog.setArguments(args);
                                launcher.push(miniDownloadDialog);
                            } else {
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                                DownloadDialogFragment miniDownloadDialog = new DownloadDialogFragment();
                                Bundle args = new Bundle();
                                args.putString("params", url);
                                args.putInt("type", contentType.code);
                                args.putBoolean("popToRoot", true);
                                miniDownloadDialog.setArguments(args);
                                new DialogLauncher(activity, supportFragmentManager, miniDownloadDialog, false, null, 24).launch();
                            }
                        } else {
                            // Url shapes not handled above are only logged.
                            Map eventParams = MapUtils.mapOf(new Pair("url", url));
                            Intrinsics.checkNotNullParameter(activity, "context");
                            MobclickAgent.onEventObject(activity, "dl_url_invalid", eventParams);
                        }
                    } else {
                        // As in case 0, only http urls get a name from their path.
                        String fileName;
                        if (KotlinStrings.startsWith(url, "http", false)) {
                            fileName = ViewUtils.getFileName(url);
                        } else {
                            fileName = "";
                        }
                        // Header parsing mirrors case 0: split on semicolons, drop trailing
                        // empties, and take the first filename segment that has a value.
                        if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
                            Pattern pattern = Pattern.compile(";");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            StringUtils.requireNonNegativeLimit(0);
                            Matcher matcher = pattern.matcher(contentDisposition);
                            List parts;
                            if (!matcher.find()) {
                                parts = Listings.listOf(contentDisposition.toString());
                            } else {
                                ArrayList found = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    found.add(contentDisposition.subSequence(start, matcher.start()).toString());
                                    start = matcher.end();
                                } while (matcher.find());
                                found.add(contentDisposition.subSequence(start, contentDisposition.length()).toString());
                                parts = found;
                            }
                            boolean empty = parts.isEmpty();
                            Collection emptyList = EmptyList.INSTANCE;
                            Collection nonEmptyParts;
                            // drop trailing empty segments
                            dropTrailing: {
                                if (!empty) {
                                    ListIterator iterator = parts.listIterator(parts.size());
                                    while (iterator.hasPrevious()) {
                                        // Keeps the segments up to and including the last
                                        // non-empty one.
                                        if (((String) iterator.previous()).length() != 0) {
                                            nonEmptyParts = CollectionUtils.take(parts, iterator.nextIndex() + 1);
                                            break dropTrailing;
                                        }
                                    }
                                }
                                nonEmptyParts = emptyList;
                            }
                            // Stops at the first usable filename segment.
                            for (String part : (String[]) nonEmptyParts.toArray(new String[0])) {
                                if (KotlinStrings.startsWith(part.trim(), "filename", false)) {
                                    Pattern equalsPattern = Pattern.compile("=");
                                    Intrinsics.checkNotNullExpressionValue(equalsPattern, "compile(...)");
                                    StringUtils.requireNonNegativeLimit(0);
                                    Matcher equalsMatcher = equalsPattern.matcher(part);
                                    List pieces;
                                    if (!equalsMatcher.find()) {
                                        pieces = Listings.listOf(part.toString());
                                    } else {
                                        ArrayList foundPieces = new ArrayList<>(10);
                                        int pieceStart = 0;
                                        do {
                                            foundPieces.add(part.subSequence(pieceStart, equalsMatcher.start()).toString());
                                            pieceStart = equalsMatcher.end();
                                        } while (equalsMatcher.find());
                                        foundPieces.add(part.subSequence(pieceStart, part.length()).toString());
                                        pieces = foundPieces;
                                    }
                                    Collection nonEmptyPieces;
                                    dropTrailingPieces: {
                                        if (!pieces.isEmpty()) {
                                            ListIterator iterator = pieces.listIterator(pieces.size());
                                            // Trailing empty pieces are ignored, so a bare
                                            // filename= key leaves the name taken from the url.
                                            while (iterator.hasPrevious()) {
                                                if (((String) iterator.previous()).length() != 0) {
                                                    nonEmptyPieces = CollectionUtils.take(pieces, iterator.nextIndex() + 1);
                                                    break dropTrailingPieces;
                                                }
                                            }
                                        }
                                        nonEmptyPieces = emptyList;
                                    }
                                    String[] keyValue = (String[]) nonEmptyPieces.toArray(new String[0]);
                                    // Same helper call on the whole segment as case 0.
                                    if (keyValue.length > 1) {
                                        fileName = app.web.StringUtils.getFileName("", part);
                                        break;
                                    }
                                }
                            }
                        }
                        // Pushed onto the host's launcher when one exists, otherwise shown through
                        // a new launcher.
                        DialogLauncher launcher = activity.pageState;
                        if (launcher != null) {
                            launcher.push(DownloadDialogs.newInstanceSimple(contentType, fileName, url));
                        } else {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                            DownloadDialogFragment downloadDialog = DownloadDialogs.newInstance(contentType, fileName, url);
                            new DialogLauncher(activity, supportFragmentManager, downloadDialog, false, null, 24).launch();
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url, boolean isReload) {
        // Only variant 0 reacts to a committed page.
        switch (this.variant) {
            case 0:
                {
                    // The web container switches from its loading display to page content once the
                    // page is visible.
                    int foo = HomeAppActivity.DEFAULT_CODE;
                    ((BrowserBinding) ((HomeAppActivity) this.host).getBinding()).webContainer.showContent();
                    return;
                }
            default:
                // Other variants return without touching their host.
                return;
        }
    }
}
