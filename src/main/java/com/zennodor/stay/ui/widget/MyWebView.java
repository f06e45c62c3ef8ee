/*
 * Turns the platform WebView into a browser tab with its own identity, page metadata, and privacy
 * and desktop-mode settings. Each constructor runs configure, which gives the view a random
 * documentId and a tabId from a shared counter, removes WebView markers from the user agent,
 * attaches the shared extension JavaScript interface and installs the chrome, web and download
 * clients. restoreTab applies the stored tab's URL, privacy and desktop flag, then may restore
 * saved navigation state from a parcel file. Metadata reported by the page comes in through
 * setMetaInfo and goes to the action listener as a copy; load-state changes go to the same
 * listener.
 */
package com.zennodor.stay.ui.widget;

import com.zennodor.stay.R;
import account.user.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ServiceWorkerController;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.action.AssetReader;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import app.action.Slot;
import app.adapter.WebViewDownloadListener;
import app.adapter.WebViewTask2;
import app.adapter.WebViewBridge;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.callback.ChromeClient;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.task3.BitmapCallbackTask;
import app.settings.ConfigDao;
import app.sheet.ParseErrorValue;
import app.web.ViewUtils;
import app.webview.TabCallback;
import app.webview2.MultiWebViewClient;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javascriptapis.Tabs;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import context.AppContext;

import app.storage.DatabaseProvider;

import db.Database;

import extension.RequestContext;

import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import app.util.PathUtils;

import app.util.WebViewEvaluator;

/**
 * Most tab state lives in public fields, so other instances read it directly, as toTab does with
 * another view's tabId.
 */
public class MyWebView extends WebView {
    /**
     * Loaded once when the class is loaded and shared by every instance.
     */
    public final static String browserScript ;
    /**
     * Filled by readAsset, the same call loadScripts uses to get script text, so this holds the
     * contents of local/error.html rather than an address; blockPageUrl works the same way.
     */
    public final static String errorPageUrl;

    public final static String blockPageUrl;
    /**
     * Lazily matches everything up to and including the first "<head>", newlines included; for
     * "<html>\n<head><title>" the match is "<html>\n<head>".
     */
    public static final Pattern headPattern;
    @Override
    public void destroy() {
        ExtensionJsInterface jsInterface = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        jsInterface.webViews.removeView(this);
        ExtensionRegistry.getInstance().reloadWebViews(documentId);
        super.destroy();
    }
    static {
        browserScript = AssetReader.readAsset("extensions/browser.js", MyApp.instance);
        headPattern = Pattern.compile("([\\s\\S]*?<head>)");
        errorPageUrl = AssetReader.readAsset("local/error.html", MyApp.instance);
        AssetReader.readAsset("local/error.html", MyApp.instance);
        blockPageUrl = AssetReader.readAsset("local/block.html", MyApp.instance);
        AssetReader.readAsset("local/error.html", MyApp.instance);
    }
    /**
     * Draws synchronously into an RGB_565 bitmap, which has no alpha and uses 2 bytes per pixel; a
     * 1080x1920 view takes about 4.1 MB.
     */
    public Bitmap getScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        this.draw(canvas);
        return bitmap;


    }

    /**
     * Wraps the caller's callback in a TabCallback; a zero-sized view delivers null at once, so
     * the caller must handle a null value.
     */
    public final void captureScreenshot(final ValueCallback callback) {
        TabCallback tabCallback = new TabCallback(this,8,callback);
        if(this.getWidth()==0||this.getHeight()==0){
            tabCallback.onReceiveValue(null);
        }else{
            // Drawing happens here on the caller's thread; only the later work on the finished
            // bitmap moves to a new thread through BitmapCallbackTask.
            Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            this.draw(canvas);
            (new Thread(new BitmapCallbackTask(bitmap,12,tabCallback))).start();
        }

    }

    /**
     * Posts to the view's message queue, so the script runs later on the UI thread even when
     * called from another thread; callback may be null, as loadPage and notifyLoadState pass.
     */
    public final void runScript(String script, ValueCallback callback) {
        this.post(new WebViewTask2(this, script, callback, 0));
    }
    /**
     * Describes this view as a top-level frame: frameId 0 with parentFrameId -1, meaning no
     * parent. A new map is built on each call, stamped with the time of the call in milliseconds.
     */
    public final HashMap buildFrameInfo() {
        HashMap frameInfo = new HashMap();
        frameInfo.put("documentId", this.documentId);
        frameInfo.put("documentLifecycle", "active");
        frameInfo.put("tabId", this.tabId);
        frameInfo.put("url", this.url);
        frameInfo.put("frameId", 0);
        frameInfo.put("parentFrameId", -1);
        frameInfo.put("timeStamp", System.currentTimeMillis());
        return frameInfo;
    }
    public final void setStateKey(String key) {
        this.state.message = key;
    }
    /**
     * setMetaInfo replaces this object rather than editing it, so a copy handed out earlier is not
     * changed by later metadata.
     */
    public Meta meta;
    /**
     * A cheap shape check on the trimmed text runs before any parsing. "[1,2" fails that check and
     * returns false without parsing. "{\"a\":}" passes the check, but the parser throws, so the
     * result is false. " {\"a\":1} " parses to an object and returns true.
     */
    public static boolean isJsonContainer(String str) {
        if (str != null && !str.isEmpty()) {
            str = str.trim();
            if ((!str.startsWith("{") || !str.endsWith("}")) && (!str.startsWith("[") || !str.endsWith("]"))) {
                return false;
            } else {
                try {
                    JsonElement json = JsonParser.parseString(str);
                    return json instanceof JsonObject || json instanceof JsonArray;
                } catch (Exception e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Joins the scripts named in paths, each followed by CRLF; ["a.js","b.js"] gives "A\r\nB\r\n".
     * An unknown extension id or an empty list returns "".
     */
    public static String loadScripts(String extensionId, List<String> paths) {
        WebExtensionContext extension = ExtensionRegistry.getInstance().findById(extensionId);
        StringBuilder content = new StringBuilder();
        if (extension != null) {
            int version = extension.manifestVersion;
            String extRoot = extension.extensionRoot;
            String scriptContent;
            // Manifest version 1 reads from the app assets under extensionRoot. Any other version
            // reads the current user's extension files, where the root and path are joined by
            // plain concatenation, so any separator must already be in one of them.
            if (1== version) {
                Iterator iterator = paths.iterator();

                while(iterator.hasNext()) {
                    String path = (String)iterator.next();
                    scriptContent = AssetReader.readAsset(PathUtils.combine(extRoot, path), MyApp.instance);
                    content.append(scriptContent);
                    content.append("\r\n");
                }
            } else {
                Iterator iterator = paths.iterator();

                while(iterator.hasNext()) {
                    String path = (String) iterator.next();
                    scriptContent = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId,  extRoot + path);
                    content.append(scriptContent);
                    content.append("\r\n");
                }
            }
        }

        return content.toString();
    }
    public final OkHttpClient scope = z5.o_2.b();
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * CookieManager is process-wide, so setAcceptCookie affects every view; the third-party
     * setting applies to this view only.
     */
    public final void enablePersistentStorage() {
        WebSettings settings = this.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSaveFormData(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
    }
    /** @noinspection deprecation*/
    public final void clearPrivateData() {
        WebSettings settings = this.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSaveFormData(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this, false);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(false);
        this.clearHistory();
        this.clearFormData();
        this.clearCache(true);
    }

    /**
     * A missing tabData, title or icon becomes "", and status is always "complete". The id comes
     * from the view registered under this documentId, or -1 if none is found.
     */
    public final Tabs.Tab toTab() {
        Tabs.Tab.Builder builder =  new Tabs.Tab.Builder()
                .url(this.url);
        String title;
        if (this.tabData == null || (title = this.tabData.title) == null) {
            title = "";
        }

        builder =  builder.title(title);
        String iconUrl;
        if (this.tabData == null || (iconUrl = this.tabData.iconUrl) == null) {
            iconUrl = "";
        }

        builder = builder.favIconUrl(iconUrl).status("complete").index(this.index);
        MyWebView view = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.findViewByUrl(this.documentId);
        return builder.id(view != null ? view.tabId : Integer.valueOf(-1)).build();
    }

    /**
     * isFinished is unboxed, so it must not be null. onLoadStateChanged receives canGoBack and
     * onLoadingChanged receives canGoForward.
     */
    public final void notifyLoadState(Boolean isFinished) {

        if (this.actionListener != null) {
            this.actionListener.onVisibilityChanged(isFinished);
        }

        if (this.actionListener != null) {
            this.actionListener.onLoadStateChanged(this.canGoBack());
            this.actionListener.onLoadingChanged(this.canGoForward());
        }

        // Only ExtensionWebView instances are sent the page event script, and only once loading
        // has finished.
        if (isFinished) {
            if(this instanceof ExtensionWebView){
                ((ExtensionWebView)this).runScript(WebViewEvaluator.buildEventScript(15,"{detail: ''}"), null);
            }

        }

    }
 /**
  * Last URL given to updateUrl that was not a local asset; local asset pages leave it as it was.
  */
 public String url;
    /**
     * Drawn from tabIdCounter in configure, so ids are unique within a process run and start at 0.
     */
    public Integer tabId;
    public Integer index = 0;
    /**
     * A fresh random UUID for each view; destroy and toTab use it to find this view.
     */
    public String documentId;
    public Integer historyIndex = 0;
    /**
     * Normalized form of url; updateUrl compares against it to set isSameUrl.
     */
    public String lastUrl;
    public SyncTab tabData;
    public boolean flagO;
    public boolean isLocalAsset;
    /**
     * The user agent saved when desktop mode is first turned on, restored when it is turned off;
     * null until then.
     */
    public String desktopUserAgent;
    public boolean isSameUrl;
    public boolean flagL;
    public boolean flagM;
    public boolean flagN;
    public boolean active;
    public boolean appMode;
    public final ParseErrorValue state;
    public final HashMap extraData;

    /**
     * Shared by all instances; getAndIncrement keeps ids distinct across threads.
     */
    public final static AtomicInteger tabIdCounter =  new AtomicInteger(0);


    /**
     * actionListener is still null here, so the chrome client built in configure has no owner
     * until setActionListener is called.
     */
    public MyWebView(Context context) {
        super(context);
        z5.o_2.a();
        this.state = new ParseErrorValue();
        this.extraData = new HashMap<>();
        this.meta = new Meta(this.getContext());
        configure();
    }
    /**
     * Keep these steps the same as the single-argument constructor.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        z5.o_2.a();
        this.state = new ParseErrorValue();
        this.extraData = new HashMap<>();
        this.meta = new Meta(this.getContext());
        configure();
    }
    /**
     * Hook called from configure during construction, so a subclass's own field initializers have
     * not run yet when it executes.
     */
    public void onSetup(){

    }
    /**
     * setWebContentsDebuggingEnabled is static and applies to every WebView in the process.
     * Removing "; wv" and " Version/4.0" turns "(Linux; Android; wv)" into "(Linux; Android)" in
     * the user agent.
     */
    public final void configure(){
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        this.setBackgroundColor(this.getContext().getColor(R.color.plain_white));
        this.documentId = UUID.randomUUID().toString();
        this.tabId = tabIdCounter.getAndIncrement();
        String userAgent = settings.getUserAgentString();
        String newUserAgent = userAgent.replace("; wv", "");
        newUserAgent = newUserAgent.replace(" Version/4.0", "");
        settings.setUserAgentString(newUserAgent);
        // The same interface object is attached to every view under the name "__stay_native".
        ExtensionJsInterface jsInterface = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        this.addJavascriptInterface(jsInterface, "__stay_native");
        // The service worker client is process-wide, so the most recently configured view replaces
        // any client set earlier.
        if(M4.d_2.n("SERVICE_WORKER_BASIC_USAGE")){
            // Route service worker traffic through this view's client
            WebViewBridge workerClient = new WebViewBridge(this);
            ServiceWorkerController.getInstance().setServiceWorkerClient(workerClient);
        }
        // Runs before the chrome and web clients are installed, so a subclass's onSetup cannot
        // rely on chromeClient.
        this.onSetup();
        ChromeClient chromeClient = new ChromeClient();
        chromeClient.owner = this.actionListener;
        this.chromeClient = chromeClient;
        this.setWebChromeClient(chromeClient);
        this.setWebViewClient( new MultiWebViewClient(this,3));
        this.setDownloadListener(new WebViewDownloadListener(this));
    }

    /**
     * Image size defaults to 0 and both colors default to sheet_background until the page reports
     * values.
     */
    public static class Meta implements Cloneable {
        public String description;
        public String imageUrl;
        public String faviconUrl;
        public Integer imageWidth;
        public Integer imageHeight;
        public Integer backgroundColor;
        public Integer topBackgroundColor;

        public Meta(Context context) {
            this.imageHeight = this.imageWidth = 0;
            this.backgroundColor = context.getColor(R.color.sheet_background);
            this.topBackgroundColor = context.getColor(R.color.sheet_background);
        }
        @Override
        public final Object clone() throws CloneNotSupportedException {
            Meta copy = (Meta) super.clone();
            copy.imageUrl =  new String(this.imageUrl);
            copy.faviconUrl =  new String(this.faviconUrl);
            copy.imageWidth = this.imageWidth;
            copy.imageHeight = this.imageHeight;
            copy.backgroundColor = this.backgroundColor;
            copy.topBackgroundColor = this.topBackgroundColor;
            return copy;
        }

        /**
         * Leaves every field null, unlike the Context constructor.
         */
        public Meta() {
        }
    }
    /**
     * Returns the live object, not a copy.
     */
    public Meta getMeta() {
        return (Meta) this.meta;
    }
    /**
     * Reads files/webdata/<uuid> and rebuilds a Bundle from its parcel bytes. Any exception yields
     * null, and so does missing tabData.
     */
    public Bundle getRestoreData() {
        Bundle bundle = null;
        if (this.tabData != null) {
            String uuid = this.tabData.uuid;

            try {
                String homePath = AppContext.get().getFilesDir().getPath();
                File file = new File(homePath + "/webdata/" + uuid);
                byte[] data = Q7.j.F(file);
                android.os.Parcel parcel = android.os.Parcel.obtain();
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the read position at the end of the data, so it must be
                // rewound before createFromParcel.
                parcel.setDataPosition(0);
                bundle = Bundle.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            } catch (Exception e) {
            }
            return bundle;
        }

        return null;
    }
    /**
     * Returns false after restoring saved state, otherwise !reuse. For example, reuse=true gives
     * false without reading the file; reuse=false with fresh=true gives true; both false with a
     * saved file restores it and returns false; both false without a file returns true. Both
     * arguments are unboxed and must not be null.
     */
    public final boolean restoreTab(Boolean reuse, Boolean fresh) {
        if (this.actionListener != null) {
            this.actionListener.onCloseWindow();
        }

        if (this.tabData != null) {
            this.updateUrl(this.tabData.url);
            if (this.tabData.isPrivate) {
                this.clearPrivateData();
            } else {
                this.enablePersistentStorage();
            }
        } else {
            this.enablePersistentStorage();
        }

        // The settings database is opened just to read the background-playback and desktop flags,
        // and is closed afterwards.
        Database db = DatabaseProvider.settingStore();
        this.playingInBackground = (new ConfigDao(db)).getBoolean(UserSession.getInstance().currentUserId, "Item_Playing_In_Background");
        this.setRequestDesktopSite(ViewUtils.toBoolean(this.tabData.userInfo.get("RequestDesktopSite")));
        db.close();
        if (!reuse && !fresh) {
            Bundle restoreData = this.getRestoreData();
            if (restoreData !=null ) {
                restoreState(restoreData);
                return false;
            }
        }
        return !reuse;
    }

    public void updateUrl(String url) {
        if (url.startsWith("file:///android_asset/local")) {
            this.isLocalAsset = true;
        } else {
            String newLastUrl = ViewUtils.normalizeUrl(url);
            this.isSameUrl = newLastUrl.equals(this.lastUrl);
            this.url = url;
            this.lastUrl = newLastUrl;
            this.isLocalAsset = false;
        }
    }
    public void onUrlChanged(String newUrl) {
    }

    public boolean playingInBackground;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Visibility passes through unchanged unless background playback is on or the tab has a
        // pending change. In those cases INVISIBLE reaches the superclass as VISIBLE, and GONE is
        // not forwarded at all.
        if (!this.playingInBackground) {
            SyncTab tab = this.tabData;
            if (tab == null || !tab.pendingChange) {
                super.onWindowVisibilityChanged(visibility);
                return;
            }
        }
        // Keep the page running while the window is hidden, unless it is gone
        if (visibility != View.GONE) {
            super.onWindowVisibilityChanged(View.VISIBLE);
        }
    }
    public boolean requestDesktopSite;
    /**
     * Records the URL and resets historyIndex to 0; in desktop mode it also queues the viewport
     * script.
     */
    public void loadPage(String url) {
        this.updateUrl(url);
        this.historyIndex = 0;

        // Substituted for %d, so the forced content becomes "width=1280, initial-scale=1.0".
        int viewportWidth = 1280;
        if(this.requestDesktopSite){
            // Forces the page's viewport meta tag to a desktop width
            String script = """
                    (function enforceViewport(content) {
                        const observer = new MutationObserver((mutationsList, observer) => {
                            for (let mutation of mutationsList) {
                                if (mutation.type === 'childList') {
                                    for (let node of mutation.addedNodes) {
                                        if (node.nodeType === 1 && node instanceof HTMLElement) {
                                            const viewport = document.querySelector('meta[name="viewport"]');
                                            if (viewport){
                                                const desktopMode = viewport.getAttribute('stay-desktop-mode');
                                                if (!desktopMode){
                                                    console.log('viewport========1',viewport);
                                                    viewport.setAttribute('content', content);
                                                    viewport.setAttribute('stay-desktop-mode', true);
                                                }
                                            }
                                        }
                                    }
                                }
                                else if (mutation.type === 'attributes') {
                                     const viewport = document.querySelector('meta[name="viewport"]');
                                     if (viewport){
                                        const desktopMode = viewport.getAttribute('stay-desktop-mode');
                                        if (!desktopMode){
                                            console.log('viewport========2',viewport);
                                            viewport.setAttribute('content', content);
                                            viewport.setAttribute('stay-desktop-mode', true);
                                        }
                                     }
                                }
                            }
                        });

                        const config = { attributes: true, childList: true, subtree: true, attributeFilter: ['content'] };
                        observer.observe(document.documentElement, config);
                    })('width=%d, initial-scale=1.0');
                    """.formatted(viewportWidth);
            // Runs through runScript, so it applies to whichever document is current when the post
            // executes. The stay-desktop-mode attribute makes each viewport tag rewritten only
            // once, even though the observer also reacts to content changes.
            this.runScript(script,null);
        }

    }


    /**
     * The base class supplies no response here, and below it blocks nothing and has no navigation
     * handler; subclasses override these.
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request, RequestContext context) {
        return null;
    }

    public boolean shouldBlockRequest(WebResourceRequest request) {
        return false;
    }

    public Slot getNavigationHandler() {
        return null;
    }

    public WebViewCallback actionListener = null;
    public ChromeClient chromeClient;

    /**
     * Keeps the chrome client's owner in step with the listener; chromeClient is set in configure,
     * so this works on any constructed view. Passing null clears both.
     */
    public void setActionListener(WebViewCallback actionListener) {
        this.actionListener = actionListener;
        chromeClient.owner = actionListener;
    }


    @SuppressLint("ResourceAsColor")
    public void setMetaInfo(Map<String, Object> resultDicMap) {
        this.meta = new Meta(this.getContext());
        this.meta.description = ViewUtils.asString(resultDicMap.get("description"));
        this.meta.faviconUrl = ViewUtils.asString(resultDicMap.get("faviconUrl"));
        this.meta.imageUrl = ViewUtils.asString(resultDicMap.get("imageUrl"));
        // When present, the sizes must be Double, and they are rounded; 640.6 becomes 641.
        Object value = resultDicMap.get("imageWidth");
        Double number ;
        if (value != null) {
            number = (Double)value;
            meta.imageWidth = (int)Math.round(number);
        }

         value = resultDicMap.get("imageHeight");
        if (value != null) {
            number = (Double)value;
            meta.imageHeight = (int)Math.round(number);
        }
        String backgroundColor = (String) resultDicMap.get("backgroundColor");
        // Only the exact "rgb(r, g, b)" form is applied. "rgb(255, 128, 0)" becomes
        // Color.rgb(255,128,0), while "rgba(10, 20, 30, 0.5)" does not match and keeps the
        // default. Fully transparent is skipped explicitly.
        if (backgroundColor != null && !backgroundColor.isEmpty() && !backgroundColor.equals("rgba(0, 0, 0, 0)")) {
            Pattern pattern = Pattern.compile("rgb\\((\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\)");
            Matcher matcher = pattern.matcher(backgroundColor);
            boolean matches = matcher.matches();
            if (matches) {
                int r = Integer.parseInt(matcher.group(1));
                int g = Integer.parseInt(matcher.group(2));
                int b = Integer.parseInt(matcher.group(3));
                this.meta.backgroundColor = Color.rgb(r, g, b);
            }
        }
        String topBackgroundColor = (String) resultDicMap.get("topBackgroundColor");
        if (topBackgroundColor != null && !topBackgroundColor.isEmpty() && !topBackgroundColor.equals("rgba(0, 0, 0, 0)")) {
            Pattern pattern = Pattern.compile("rgb\\((\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\)");
            Matcher matcher = pattern.matcher(topBackgroundColor);
            boolean matches = matcher.matches();
            if (matches) {
                int r = Integer.parseInt(matcher.group(1));
                int g = Integer.parseInt(matcher.group(2));
                int b = Integer.parseInt(matcher.group(3));
                this.meta.topBackgroundColor = Color.rgb(r, g, b);
            }
        }

        if (this.actionListener != null) {
            try {
                // The listener gets a clone, so changes it makes do not reach this.meta; if
                // cloning fails, the notification is skipped.
                this.actionListener.onMetaLoaded(this.url, (MyWebView.Meta) this.meta.clone());
            } catch (CloneNotSupportedException e) {
            }
        }


    }


    /**
     * Updates the in-memory flag, stores it as 1 or 0 keyed by user, parent and uuid, and then
     * applies the matching storage mode. Without tabData nothing is stored and persistent storage
     * is enabled.
     */
    public void setPrivateMode(boolean privateMode) {
        if (this.tabData != null) {
            this.tabData.isPrivate= privateMode;
            Database db = DatabaseProvider.tabDb();
            new TabDao2(db);
            db.execute("UPDATE tabs SET is_private = ? WHERE user_id = ? AND parent_id = ? AND uuid = ?"
                    ,new Object[]{privateMode?1:0,UserSession.getInstance().currentUserId, this.tabData.parentId,this.tabData.uuid});
            db.close();
            if (this.tabData.isPrivate) {
                this.clearPrivateData();
            } else {
                this.enablePersistentStorage();
            }
        } else {
            this.enablePersistentStorage();
        }
    }
    /**
     * Does nothing when the value is unchanged; any change clears the cache. The user agent is
     * saved only on the first enable, so disabling restores that saved value even if setUserAgent
     * changed it since. setInitialScale(0) returns to the default scale.
     */
    public void setRequestDesktopSite(boolean enabled) {
        if (this.requestDesktopSite != enabled) {
            this.clearCache(true);
            this.requestDesktopSite = enabled;
            if (enabled) {
                if (this.desktopUserAgent == null) {
                    this.desktopUserAgent = String.valueOf(this.getSettings().getUserAgentString());
                }

                this.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Safari/537.36");
            } else if (this.desktopUserAgent != null) {
                this.setInitialScale(0);
                WebSettings mWebSettings = this.getSettings() ;
                String savedUserAgent = this.desktopUserAgent;
                mWebSettings.setUserAgentString(savedUserAgent);
            }
        }
    }

    /**
     * Does not update desktopUserAgent, so turning desktop mode off later restores the earlier
     * saved value.
     */
    public void setUserAgent(String userAgent) {
        this.getSettings().setUserAgentString(userAgent);
    }
}
