/*
 * Extends the base web view so that request rules and installed browser extensions take part in
 * every page load. Navigations go through shouldBlockRequest: it runs main-frame http(s) URLs
 * through RuleManager, strips new-tab markers, turns blob and custom-scheme URLs into download
 * callbacks, and offers other schemes to the tab listener. Resource requests go through
 * interceptRequest, which answers blocked requests itself, prepares page scripts for the shown
 * document and serves files under the extension origin from extension storage. loadPage then
 * queues the registry bootstrap, helper scripts, one wrapped content-script bundle per extension
 * and the prepared page script, in that order. Prepared scripts are kept per view in scriptCache,
 * and file texts are kept per extension in two static maps shared by all instances; onSetup,
 * onUrlChanged, loadPage and destroy post tab and navigation events to every registered extension.
 */
package com.zennodor.stay.ui.widget;

import app.adapter.PageScriptInjector;

import app.web.ReadPageTemplate;
import app.web.ViewUtils;
import util.TemplateUtils;

import app.callbacks.ExtensionJsInterface;

import app.callbacks.ActionCallback;

import app.download.MediaType;

import app.action.ExtensionRegistry;
import app.action.Slot;
import app.action.CalendarItemStyle;
import app.action.ScriptAssets;
import app.action.AssetReader;
import app.action.SiteSettingManager;
import app.action.ExtensionFiles;

import app.settings.SiteSetting;

import account.user.UserSession;

import app.util.PathUtils;

import app.util.FlagUtil;

import extension.RequestContext;

import app.filter.rules.RequestBuilder;

import text.StringUtils;

import filter2.RequestType;

import app.filter.RuleManager;

import app.browser.tab2.TabWebListener;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.bugsnag.android.m_2;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.MatchPattern;
import com.zennodor.stay.webextension.javascriptapis.Tabs;
import com.zennodor.stay.webextension.javascriptapis.storage.local.Local;
import java.util.Collections;
import java.util.WeakHashMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import np.NPFog;

public class ExtensionWebView extends MyWebView {
    /**
     * Per-view store of scripts prepared before a page loads. shouldBlockRequest and
     * interceptRequest call injectScripts on it; loadPage runs the pageScripts and darkModeCss
     * entries stored under the exact URL being loaded; destroy clears both maps. The field is
     * final and each constructor assigns it, so any added constructor must create it as well.
     */
    public final PageScriptInjector scriptCache;

    public ExtensionWebView(Context context) {
        super(context);
        scriptCache = new PageScriptInjector();
    }

    public ExtensionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scriptCache = new PageScriptInjector();
    }

    // Texts of content-script files per extension, read once; WebExtensionContext keeps no such cache.
    private static final Map<WebExtensionContext, Map<String, String>> jsCaches = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Holds CSS file texts in the same shape as jsCaches, keyed first by extension context and
     * then by the file path named in the manifest. The weak keys let a context's entry go once
     * nothing else references that context. Nothing in this class removes entries, so once a
     * non-null text is stored for a context it stays as first read.
     */
    private static final Map<WebExtensionContext, Map<String, String>> cssCaches = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Returns the inner map for one extension, creating an empty synchronized map on first use.
     * computeIfAbsent on the synchronized wrapper holds the wrapper's lock, so two callers that
     * race on a new extension receive the same inner map and neither replaces the other's.
     */
    private static Map<String, String> fileCache(Map<WebExtensionContext, Map<String, String>> caches, WebExtensionContext extension) {
        return caches.computeIfAbsent(extension, key -> Collections.synchronizedMap(new HashMap<>()));
    }

    /**
     * Always Slot.FIRST. destroy reads Slot.FIRST.value as the window id it reports to extensions,
     * so both places depend on the same constant.
     */
    @Override
    public final Slot getNavigationHandler() {
        return Slot.FIRST;
    }

    /**
     * Returns false only for http-prefixed URLs that pass the rules and carry no new-tab marker,
     * and for data URLs; every other request is reported as handled here. Main-frame http(s)
     * navigations are checked against the rule engine first. Blob URLs become a download event,
     * two segments of the custom scheme become download callbacks, and any other scheme is offered
     * to the tab listener when the page's site setting allows it.
     */
    @Override
    public final boolean shouldBlockRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        // A plain prefix test on the full URL string, so it covers both http and https.
        if (url.startsWith("http")) {
            Uri uri = request.getUrl();
            // Rules are matched here only for main-frame navigations; sub-frame http(s) requests
            // go straight to the new-tab marker check below.
            if (request.isForMainFrame()) {
                // A fresh context for this navigation, passed to matchRules; resolveType then
                // reads its flashEnabled field, so whatever matchRules stores there sets the flag.
                // The last matchRules argument is false here, whereas interceptRequest passes
                // whether the request is the main document.
                RequestContext callback =
                        new RequestContext(3, false);
                com.google.gson.internal.e_2 matchResult = new com.google.gson.internal.e_2();
                RequestBuilder requestBuilder =
                        RuleManager.getInstance().matchRules(
                                url,
                                request.getUrl().getHost(),
                                lastUrl,
                                callback,
                                false
                        );
                // Any type other than Undefined means a rule applies, and the navigation is
                // stopped. The second argument is true when the text stayOpen=true appears
                // anywhere in the URL. If the listener is a tab listener, it receives the current
                // page URL, the blocked URL, the value resolveType left in matchResult, and the
                // items the builder collected.
                RequestType type =
                        requestBuilder.resolveType(
                                request,
                                url.contains("stayOpen=true"),
                                callback.flashEnabled,
                                matchResult
                        );
                if (!type.equals(RequestType.Undefined)) {
                    if (actionListener instanceof TabWebListener) {
                        ((TabWebListener) actionListener).onSubmitForm(
                                this.url,
                                url,
                                matchResult.a,
                                requestBuilder.collectItems()
                        );
                    }
                    // Returning here means a blocked URL never reaches updateUrl and gets no
                    // scripts prepared.
                    return true;
                }

                // For a redirect, extraData stores the redirect target as the key and the page URL
                // that was current before it as the value. This has to happen before updateUrl
                // below changes the current URL.
                if (request.isRedirect()) {
                    extraData.put(url, this.url);
                }
                if (!request.isRedirect()) {
                    if (!scriptCache.pageScripts.containsKey(url)) {
                        scriptCache.injectScripts(uri, requestBuilder, getContext());
                    }
                } else {
                    scriptCache.injectScripts(uri, requestBuilder, getContext());
                }
                updateUrl(url);
            }

            // Runs only outside app mode and only for hierarchical URIs, because
            // Uri.getQueryParameter throws on opaque ones. Any stayNewTab parameter stops the
            // navigation. The listener is told the URL with the marker removed only when the value
            // is exactly true: page?a=1&stayNewTab=true is reported as page?a=1, while
            // stayNewTab=0 stops loading with no callback.
            if (actionListener != null) {
                if (!appMode && uri.isHierarchical()) {
                    String newTab = uri.getQueryParameter("stayNewTab");
                    if (newTab != null) {
                        if (url.contains("?stayNewTab=true")) {
                            actionListener.onTitleChanged(url.replace("?stayNewTab=true", ""));
                        } else if (url.contains("&stayNewTab=true")) {
                            actionListener.onTitleChanged(url.replace("&stayNewTab=true", ""));
                        }
                        return true;
                    }
                }
            }

            // Every other http-prefixed request loads normally, including sub-frame navigations
            // that are not blocked.
            return false;
        }

        // Data URLs load as they are, with no rule check.
        if (url.startsWith("data:")) {
            return false;
        }
        // A blob navigation is never loaded. Its URL, with everything from the first question mark
        // removed, is sent as web event kind 18 along with a file name built from the local time:
        // date digits, an underscore, then time digits.
        if (url.startsWith("blob:")) {
            url = url.split("\\?")[0];
            DateTimeFormatter dateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");
            app.util.WebViewEvaluator.dispatchWebEvent(
                    this,
                    18,
                    Map.of("blobUrl", url, "fileName", LocalDateTime.now().format(dateTimeFormatter))
            );
            return true;
        }
        CalendarItemStyle.getInstance();
        Uri uri = request.getUrl();
        // The current page URL and the listener are read once into locals, so both branches below
        // see the same values.
        String pageUrl = this.url;
        WebViewCallback listener = this.actionListener;
        // For the custom scheme, only the last path segments snifferVideo and downloadFile do
        // anything: the first selects video, the second a plain file. The query, with every
        // occurrence of list= removed, becomes the first argument, so a query of list=abc passes
        // abc. Any other segment is swallowed with no callback.
        if ("stay".equals(uri.getScheme())) {
            String lastPathSegment = uri.getLastPathSegment();
            if ("snifferVideo".equals(lastPathSegment) || "downloadFile".equals(lastPathSegment)) {
                String list = uri.getQuery().replace("list=", "");
                if (listener != null) {
                    listener.onDownloadStart(
                            list,
                            "",
                            "snifferVideo".equals(lastPathSegment) ? MediaType.Video : MediaType.File,
                            null
                    );
                }
            }
        } else {
            // Any other scheme is judged by the site setting of the page currently shown, not of
            // the target, looked up for the signed-in user. The tab listener decides what to do
            // with the URI.
            String pageHost = ViewUtils.extractHost(pageUrl);
            SiteSetting siteSetting = SiteSettingManager.getInstance().findSetting(pageHost, UserSession.getInstance().currentUserId);
            // without a site setting, launching other apps is allowed
            if ((siteSetting != null ? siteSetting.allowAppJump : true) && listener instanceof TabWebListener) {
                ((TabWebListener) listener).onDownloadRequested(uri, pageUrl);
            }
        }
        // Every request that reaches this point is reported as handled, whether or not a listener
        // acted on it.
        return true;
    }

    /**
     * Posts webNavigation.onCompleted with the URL, and tabs.onUpdated with status complete plus
     * this view's tab id and tab object, to each registered extension. These pair with the
     * onCommitted and loading events that loadPage posts.
     */
    @Override
    public final void onUrlChanged(String url) {
        for (WebExtensionContext extension : ExtensionRegistry.getInstance().extensions) {
            extension.webNavigation.onCompleted.postMessage(url);
            Tabs tabs = extension.tabs;
            Integer tabId = this.toTab().id;
            Map<String, Object> changeInfo = Map.of(
                    "status", "complete",
                    "url", url
            );
            tabs.onUpdated.postMessage(tabId, changeInfo, this.toTab());
        }
    }

    /**
     * Sets up view settings, applies the stored user agent, registers this view with the
     * JavaScript bridge and tells each extension that a tab was created. Pinch zoom is on and the
     * on-screen buttons are hidden. Overview mode with a wide viewport makes pages use their
     * viewport width and open zoomed out to fit. Media may play without a user gesture. Mixed
     * content is always allowed, so https pages may load http sub-resources.
     */
    @Override
    public final void onSetup() {
        WebSettings webSettings = this.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The user agent chosen in More -> User Agent, as EventHandler kind 4 applies a change (here without a reload).
        db.Database database = app.storage.DatabaseProvider.settingStore();
        new app.settings.BrowserUaDao(database);
        // Rows come back as maps from column to value, and only the current user's selected row is
        // requested. The database is closed once the list is returned. When no row exists or its
        // content is null, the view keeps the user agent it already has.
        ArrayList rows = database.query("SELECT content FROM browser_ua WHERE user_id = ? AND selected = 1 LIMIT 1", UserSession.getInstance().currentUserId);
        database.close();
        if (!rows.isEmpty() && ((Map) rows.get(0)).get("content") != null) {
            setUserAgent(String.valueOf(((Map) rows.get(0)).get("content")));
        }
        ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.addView(this);
        // onCreated carries no arguments and is posted only after this view has joined the
        // bridge's view list.
        for (WebExtensionContext extension : ExtensionRegistry.getInstance().extensions) {
            extension.tabs.onCreated.postMessage();
        }
    }

    /**
     * Loads the URL through the base class and then queues scripts in a fixed order: the script
     * from buildInjectedScript for this document, the meta, handoff and video helpers, any
     * dark-mode entry for the URL, one bundle per extension, and last the page script prepared
     * from the rules. The bundles use globals such as __windows, __extensions, __extension_cls and
     * __stay_extensionContext without declaring them, so buildInjectedScript's output has to run
     * before them.
     */
    @Override
    public final void loadPage(String targetUrl) {
        super.loadPage(targetUrl);
        ExtensionRegistry.getInstance().reloadWebViews(documentId);
        this.runScript(
                ExtensionRegistry.getInstance()
                        .buildInjectedScript(
                                documentId,
                                tabId,
                                historyIndex,
                                browserScript,
                                true
                        ),
                null
        );
        // The three helper scripts run as one string, joined with CRLF so the end of one cannot
        // run into the start of the next.
        this.runScript(
                ScriptAssets.metaScript + "\r\n" + ScriptAssets.handoffScript + "\r\n" + ScriptAssets.videoScript,
                null
        );
        // Whatever the map's name suggests, the value stored under this exact URL string is run as
        // a script.
        String pendingScript = (String) scriptCache.darkModeCss.get(targetUrl);
        if (pendingScript != null) {
            this.runScript(pendingScript, null);
        }

        // All bundles are built before any of them runs, and they run in the registry's extension
        // order.
        List<String> scriptList = new ArrayList<>();
        for (WebExtensionContext extension : ExtensionRegistry.getInstance().extensions) {
            // Preamble text from the extension context. It is placed inside the wrapper function,
            // before the __extension object is created.
            String script =
                    extension.getContextScript();
            StringBuilder css = new StringBuilder();
            StringBuilder js = new StringBuilder();
            // Takes the manifest's content scripts, or none when the manifest lists none, and adds
            // any scripts registered at runtime through scripting. The array is copied into a new
            // ArrayList because the fixed-size list from Arrays.asList would reject addAll.
            ArrayList<Extension$Manifest.ContentScript> contentScripts =
                    new ArrayList<>(
                            Arrays.asList(
                                    Optional.ofNullable(extension.manifest.contentScripts)
                                            .orElse(new Extension$Manifest.ContentScript[0])
                            )
                    );
            if (!extension.scripting.registerScripts.isEmpty()) {
                contentScripts.addAll(extension.scripting.registerScripts);
            }
            for (Extension$Manifest.ContentScript scriptManifest : contentScripts) {
                boolean allFrames = scriptManifest.allFrames;
                boolean existMatch = false;
                // content scripts are matched against the current page url
                for (MatchPattern pattern : scriptManifest.patterns) {
                    existMatch = pattern.doMatch(this.url);
                    if (existMatch) break;
                }
                // A content script with an empty pattern list never matches: existMatch starts
                // false and the loop body never runs.
                if (!existMatch) continue;
                String[] jsList = scriptManifest.js;
                // Manifest version 1 reads through AssetReader, with the root and file joined by
                // PathUtils.combine. Any other version reads the user's extension files, with root
                // and file concatenated directly and no separator added.
                Integer mode = extension.manifestVersion;
                String basePath = extension.extensionRoot;
                if (jsList != null) {
                    for (String jsFile : jsList) {
                        // The cache key is the manifest's file path within this extension, so two
                        // content-script entries that name the same file share one read.
                        String jsi = fileCache(jsCaches, extension).get(jsFile);
                        if (jsi == null) {
                            if (1 == mode) {
                                jsi = AssetReader.readAsset(
                                        PathUtils.combine(basePath, jsFile),
                                        MyApp.instance
                                );
                            } else {
                                jsi = ExtensionFiles.readExtensionFile(
                                        UserSession.getInstance().currentUserId,
                                        basePath + jsFile
                                );
                            }
                            // A script that cannot be read is reported through an exception naming
                            // the extension and the path, then cached as an empty string. Later
                            // loads therefore do not retry the read, and the bundle still builds.
                            if(jsi == null) {
                                m_2.l(new Exception(PathUtils.concat(
                                        "ExtensionWebView getExtensionScriptList ",
                                        extension.name,
                                        " injectJS null for path : ",
                                        PathUtils.combine(basePath, jsFile)
                                )));
                                jsi = "";
                            }
                            fileCache(jsCaches, extension).put(jsFile, jsi);
                        }
                        // Each file is followed by CRLF, so a trailing line comment in one file
                        // cannot swallow the first statement of the next.
                        js.append(jsi);
                        js.append("\r\n");
                    }
                }
                String[] cssList = scriptManifest.css;
                if (cssList != null) {
                    for (String cssFile : cssList) {
                        String cssi = fileCache(cssCaches, extension).get(cssFile);
                        if (cssi == null) {
                            if (1 == mode) {
                                cssi = AssetReader.readAsset(
                                        PathUtils.combine(basePath, cssFile),
                                        MyApp.instance
                                );
                            } else {
                                cssi = ExtensionFiles.readExtensionFile(
                                        UserSession.getInstance().currentUserId,
                                        basePath + cssFile
                                );
                            }
                            // CSS texts use the same path key as jsCaches but live in their own
                            // map, so a path listed as both JS and CSS cannot collide.
                            fileCache(cssCaches, extension).put(cssFile, cssi);
                        }
                        css.append(cssi);
                        css.append("\r\n");
                    }
                }
            }
            // All matched JavaScript of one extension runs inside a single function. Its top-level
            // declarations are therefore local to that function rather than page globals, and
            // files of the same extension share that scope, so two files declaring the same const
            // would clash.
            StringBuilder bigScript = new StringBuilder();
            bigScript.append("(function(){");
            bigScript.append(js);
            bigScript.append("})();\r\n");
            // The CSS is embedded in a JavaScript template literal. Backslashes are doubled first,
            // then backticks and ${ are escaped; doubling backslashes last would also double the
            // escapes just added. For example, the CSS text a`b becomes a\`b in the literal. The
            // style is appended at once when the document is past loading, otherwise on
            // DOMContentLoaded, to head or else to the root element.
            if (css.length() > 0) {
                String scriptCss = css.toString();
                StringBuilder scriptCssBuf = new StringBuilder(
                        scriptCss.replace("\\", "\\\\").replace("`", "\\`").replace("${", "\\${")
                );
                bigScript.append(
                        "(function(){\n" +
                                "  const doInject = () => {\n" +
                                "    const style = document.createElement(\"style\");\n" +
                                "    style.id = \"extension-inject\";\n" +
                                "    style.textContent = `\n");
                bigScript.append(scriptCssBuf);
                bigScript.append(
                        "`;\n" +
                                "    (document.head || document.documentElement).appendChild(style);\n" +
                                "  };\n" +
                                "\n" +
                                "  if (document.readyState === \"loading\") {\n" +
                                "    document.addEventListener(\"DOMContentLoaded\", doInject);\n" +
                                "  } else {\n" +
                                "    doInject();\n" +
                                "  }\n" +
                                "})();\n");
            }
            // Version 1 bundles run against the real page window. The window is stored in
            // __windows under the extension id, and window.chrome is set on it. The sourceURL line
            // names the bundle after the extension, so it appears under that name in developer
            // tools.
            Integer mode = extension.manifestVersion;
            String extensionId = extension.extensionId;
            String scriptName = extension.name;
            if (1 == mode) {
                StringBuilder sb = FlagUtil.builderOf(
                        "__windows['",
                        extensionId,
                        "'] = window;\n" +
                                "(function(window){\n",
                        script,
                        "\n" +
                                "const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" +
                                "__extensions[__extension.extensionContext.id] = __extension;\n" +
                                "window.chrome = __extension.browser();\n").append(
                        bigScript
                ).append(
                        "})(window);\n" +
                                "//# sourceURL="
                ).append(scriptName).append(
                        ".js\n");
                scriptList.add(sb.toString());
            } else {
                // Other versions run inside a sandbox object from __createSandboxObject. It is
                // stored in __windows and passed in as window, chrome and globalThis are shadowed
                // by local constants, and with(window) makes unqualified names resolve on the
                // sandbox first. Strict mode forbids with, so this wrapper must stay non-strict
                // script.
                StringBuilder scriptStr = FlagUtil.builderOf(
                        "__windows['",
                        extensionId,
                        "'] = __createSandboxObject();\n" +
                                "(function(window){\n",
                        script,
                        "\n" +
                                "const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" +
                                "__extensions[__extension.extensionContext.id] = __extension;\n" +
                                "const chrome = __extension.browser();\n" +
                                "const globalThis = window.globalThis;\n" +
                                "window.chrome = chrome;\n" +
                                "with(window){\n" +
                                "  console.info('"
                ).append(
                        scriptName
                ).append(
                        ".js');\n"
                ).append(
                        bigScript
                ).append(
                        "}\n" +
                                "})(__windows['"
                );
                // Completes the call as })(__windows['id']); so the function receives the sandbox
                // stored at the top of the wrapper.
                scriptList.add(
                        PathUtils.concat(scriptStr, extensionId, "']);\n")
                );
            }
        }
        for (String script : scriptList) {
            this.runScript(script, null);
        }

        Log.d("wv", "getInjectScript: " + targetUrl);
        // The page script prepared by injectScripts runs last and is looked up by the exact target
        // URL. A URL that differs only by a trailing slash or a fragment finds no entry.
        String injectScript = (String) scriptCache.pageScripts.get(targetUrl);
        if (injectScript != null) {
            this.runScript(injectScript, null);
        }

        // Each extension then gets webNavigation.onCommitted and a tabs.onUpdated with status
        // loading, posted after every script has been queued.
        for (WebExtensionContext extension : ExtensionRegistry.getInstance().extensions) {
            extension.webNavigation.onCommitted.postMessage(targetUrl);
            Tabs tabs = extension.tabs;
            Integer tabId = this.toTab().id;
            Map<String, Object> changeInfo = Map.of(
                    "status", "loading",
                    "url", targetUrl
            );
            tabs.onUpdated.postMessage(tabId, changeInfo, this.toTab());
        }
    }

    /**
     * Builds a response for a resource request, or returns null when it has none. It first works
     * out whether the request is for the page currently shown and runs the URL through the rule
     * engine. Blocked requests are answered here. For requests that are not blocked, it prepares
     * page scripts when the request is the main document and serves files under the extension
     * origin from extension storage.
     */
    @Override
    public final WebResourceResponse interceptRequest(
            WebResourceRequest request,
            RequestContext callback
    ) {
        String url = request.getUrl().toString();
        String host = request.getUrl().getHost();
        request.isForMainFrame();
        request.getRequestHeaders().toString();
        String currentPageUrl = this.url;
        String checkUrl = request.getUrl().toString();
        Uri uri = request.getUrl();
        // whether the request targets the page currently shown
        boolean isMainFrame;
        if (currentPageUrl != null) {
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            String uriHost = uri.getHost();
            if (!currentPageUrl.startsWith("http")) {
                if (!path.isEmpty() && !path.equals("/")) {
                    isMainFrame = currentPageUrl.equals(uriHost + path);
                } else {
                    isMainFrame = currentPageUrl.equals(uriHost) || currentPageUrl.equals(uriHost + path);
                }
            } else if (!path.isEmpty() && !path.equals("/")) {
                String withoutQuery = uri.buildUpon().clearQuery().build().toString();
                isMainFrame = checkUrl.equals(currentPageUrl) || withoutQuery.equals(currentPageUrl);
            } else {
                isMainFrame = checkUrl.equals(currentPageUrl) || checkUrl.equals(currentPageUrl.concat(path));
            }
        } else {
            isMainFrame = false;
        }
        // The main document must also use an http(s) scheme and must not be a redirect. The
        // caller's context gets only this flag, in flashEnabled; rule matching uses a fresh
        // context of its own, as in shouldBlockRequest.
        boolean isMainDocument = isMainFrame && request.getUrl().getScheme().startsWith("http") && !request.isRedirect();
        callback.flashEnabled = isMainDocument;
        RequestContext resourceCallback =
                new RequestContext(3, false);
        com.google.gson.internal.e_2 matchResult = new com.google.gson.internal.e_2();
        // Unlike shouldBlockRequest, the main-document flag is passed to matchRules, and
        // resolveType's stayOpen argument is always false.
        RequestBuilder requestBuilder =
                RuleManager.getInstance().matchRules(
                        url,
                        host,
                        lastUrl,
                        resourceCallback,
                        isMainDocument
                );
        RequestType type =
                requestBuilder.resolveType(
                        request,
                        false,
                        resourceCallback.flashEnabled,
                        matchResult
                );
        // A blocked request is answered here. A blocked shown page gets a generated placeholder
        // page, images get a response with no type and no data, and every other type gets an empty
        // body with a MIME type chosen below.
        if (!type.equals(RequestType.Undefined)) {
            if (actionListener instanceof TabWebListener) {
                ((TabWebListener) actionListener).onSubmitForm(this.url, url, matchResult.a, requestBuilder.collectItems());
            }
            // The placeholder is served only when the blocked URL equals this.url exactly and the
            // type is Document or PlainText. A blocked sub-frame page falls through to the
            // empty-body answer.
            if (request.getUrl().toString().equals(this.url) && (RequestType.Document.equals(type) || RequestType.PlainText.equals(type))) {
                // The block-page template's placeholders are filled in the order title,
                // description, blocked URL. The description is always empty here, and the title
                // comes from a string resource.
                String title = getContext().getString(
                        NPFog.d(2132284809)
                );
                String body = "";
                String css = MyWebView.blockPageUrl;
                String cwp = css.replace("{$title}", title);
                String cwb = cwp.replace("{$desc}", body);
                String cwr = cwb.replace(
                        "{$url}",
                        url
                );
                Uri u = request.getUrl();
                Context context = getContext();
                StringBuilder html = new StringBuilder(cwr);
                StringBuilder sb = new StringBuilder();
                // The injected markup goes right after the headPattern match. When there is no
                // such match, htmlPattern is tried and the markup is wrapped in its own head
                // element. When neither pattern matches, the page is served unchanged.
                Pattern p_head = ReadPageTemplate.headPattern;
                Pattern p_html = ReadPageTemplate.htmlPattern;
                Matcher m_head = p_head.matcher(html);
                int index = -1;
                if (m_head.find()) {
                    index = m_head.end();
                }

                // Dark-mode and theme state come from the local storage of the extension with this
                // fixed id. Three keys are read in one call: the toggle status, the list of hosts
                // where dark mode is disabled, and the theme map.
                WebExtensionContext darkExt = ExtensionRegistry.getInstance().findById("hpbebebpjajeiadiakgckpahmhkbkpoa");
                Local storageLocal = darkExt.storage.local;
                List<String> defaultTextList = List.of(
                        "__stay_toggle_status_",
                        "siteListDisabled",
                        "stay_theme"
                );
                Map<String, Object> kvs = storageLocal.get(defaultTextList);
                boolean isReadMode = false;
                // Read mode follows the site setting for the blocked URL's host under the
                // signed-in user, and stays off when no setting exists.
                SiteSetting siteSetting = SiteSettingManager.getInstance().findSetting(u.getHost(), UserSession.getInstance().currentUserId);
                if (siteSetting != null) {
                    isReadMode = siteSetting.readMode;
                }
                String toggle_status = (String) kvs.get("__stay_toggle_status_");
                Map<String, Object> theme = (Map<String, Object>) kvs.get("stay_theme");
                String darkSchemeBackgroundColor = null;
                String darkSchemeTextColor = null;
                if (theme != null) {
                    darkSchemeBackgroundColor = (String) theme.get("darkSchemeBackgroundColor");
                    darkSchemeTextColor = (String) theme.get("darkSchemeTextColor");
                }
                // Theme colours that are missing or empty fall back to a fixed dark background and
                // a fixed light text colour.
                if (StringUtils.isNullOrEmpty(darkSchemeBackgroundColor)) {
                    darkSchemeBackgroundColor = "#181a1b";
                }
                if (StringUtils.isNullOrEmpty(darkSchemeTextColor)) {
                    darkSchemeTextColor = "#e8e6e3";
                }
                // Built only in read mode. The four arguments fill {0} to {3}: an empty nonce, a
                // string resource shown after the reading time, 20 dp in pixels added to the page
                // height, and the reader template escaped for a single-quoted string. In that
                // template, quotes are escaped and </script> is split so the HTML parser does not
                // close the element early. The script covers the page with a white iframe until a
                // read-mode event writes the reader page or a no-read-mode event removes the
                // cover.
                String readModeScript = "";
                // The reading time counts characters for the listed languages and
                // whitespace-separated words for all others, divides by 250 and shows the floor
                // and the ceiling. For example, 1000 words give 4-4 and 1100 words give 4-5.
                if (isReadMode) {
                    readModeScript = TemplateUtils.format(
                            "<script type=\"text/javascript\" id=\"stay-browser-read-mode\" nonce=\"{0}\">\n" +
                                    "    const iframe = document.createElement('iframe');\n" +
                                    "    iframe.style.position = 'fixed';\n" +
                                    "    iframe.style.top = '0';\n" +
                                    "    iframe.style.left = '0';\n" +
                                    "    iframe.style.width = '100%';\n" +
                                    "    iframe.style.height = '100%';\n" +
                                    "    iframe.style.border = 'none';\n" +
                                    "    iframe.style.backgroundColor = '#fff';\n" +
                                    "    iframe.style.zIndex = '2147483647';\n" +
                                    "    document.documentElement.appendChild(iframe);\n" +
                                    "    window._stay_readMode = true;\n" +
                                    "    window.addEventListener('stay.alwaysApplyReadMode', event => {\n" +
                                    "        console.log('stay.alwaysApplyReadMode',event.detail);\n" +
                                    "        const data = event.detail;\n" +
                                    "        debugger;\n" +
                                    "        let readHtml = '{3}';\n" +
                                    "        readHtml = readHtml.replace(\"{{title}}\", data.title);\n" +
                                    "        readHtml = readHtml.replace(\"{{author}}\", data.byline);\n" +
                                    "        readHtml = readHtml.replace(\"{{content}}\", data.content);\n" +
                                    "        const nonSpaceSeparatedLangs = [\n" +
                                    "          'zh', 'ja', 'ko', 'th', 'vi', 'km', 'lo', 'my', 'bo', 'dz',\n" +
                                    "          'si', 'ne', 'ta', 'kn', 'te', 'ml', 'or', 'as', 'gu', 'pa',\n" +
                                    "          'sa', 'ug', 'mn', 'jw', 'su', 'ceb', 'ilo', 'haw'\n" +
                                    "        ];\n" +
                                    "        let length = 0;\n" +
                                    "        if (nonSpaceSeparatedLangs.includes(data.lang)){\n" +
                                    "          length = data.textContent.length;\n" +
                                    "        }\n" +
                                    "        else{\n" +
                                    "          length = data.textContent.split(/\\s+/).length;\n" +
                                    "        }\n" +
                                    "        const minutes = Math.floor(length / 250) + \"-\"  + Math.ceil(length / 250) + \"{1}\";\n" +
                                    "        readHtml = readHtml.replace(\"{{time}}\", minutes);\n" +
                                    "        document.write(readHtml);\n" +
                                    "        let currentHeight = document.documentElement.scrollHeight || document.body.scrollHeight;\n" +
                                    "        document.documentElement.style.height = `${currentHeight + {2}}px`;\n" +
                                    "        if (document.body) document.body.style.height = `${currentHeight + {2}}px`;\n" +
                                    "        document.documentElement.scrollTop = 0;\n" +
                                    "        document.documentElement.removeChild(iframe)\n" +
                                    "    });\n" +
                                    "    window.addEventListener('stay.noReadMode', event => {\n" +
                                    "        document.documentElement.removeChild(iframe)\n" +
                                    "    });\n" +
                                    "    //# sourceURL=stay-browser-read-mode.js\n" +
                                    "</script>\n",
                            "",
                            context.getString(NPFog.d(2132284431)),
                            String.valueOf(ViewUtils.dpToPx(20)),
                            ReadPageTemplate.readHtml.replace("'", "\\'").replace("</script>", "<\\/script>")
                    );
                }
                // Dark mode needs the toggle set to on, or to auto while the system is in dark
                // mode, and the host must be absent from siteListDisabled. A missing toggle or any
                // other value leaves it off, and a missing list counts as empty.
                boolean darkModeEnabled = false;
                boolean globalSwitch = "on".equals(toggle_status) || ("auto".equals(toggle_status) && ViewUtils.isDarkMode(context));
                if (globalSwitch) {
                    List<String> siteListDisabled = (List<String>) kvs.get("siteListDisabled");
                    darkModeEnabled = siteListDisabled == null || !siteListDisabled.contains(u.getHost());
                }
                // Common script for the placeholder page. On DOMContentLoaded it sends
                // webpageDomLoaded with the current tab id, provided window._privateBrowser
                // exists. It also relays window messages. In a staytorn-iframe-jsMsgSend message,
                // each parameter marked __isNativeFunction becomes a callback that boxes
                // non-string arguments as JSON and calls __stay_native.nativeFunctionCall; the
                // message is then passed to __stay_global.__jsMsgSend. A stay.iframeRunner message
                // runs its code through new Function.
                String common = PathUtils.joinNumbers(
                        ViewUtils.dpToPx(20),
                        ViewUtils.dpToPx(20),
                        "    <script type=\"text/javascript\" id=\"stay-browser-common\" nonce=\"\">\n" +
                                "        window._nonce = \"\";\n" +
                                "        \n" +
                                "//        let currentHeight = document.documentElement.scrollHeight;\n" +
                                "//        if (document.body) currentHeight = document.body.scrollHeight;\n" +
                                "//        document.documentElement.style.height = `${currentHeight + ",
                        "}px`;\n" +
                                "//        if (document.body) document.body.style.height = `${currentHeight + ",
                        "}px`;\n" +
                                "        document.addEventListener(\"DOMContentLoaded\", (event) => {\n" +
                                "            if (!window._privateBrowser) {\n" +
                                "                return;\n" +
                                "            }\n" +
                                "\n" +
                                "            window._privateBrowser.tabs.getCurrent().then(tab => {\n" +
                                "                let tabId = tab.id;\n" +
                                "\n" +
                                "                window._privateBrowser.runtime.sendMessage(\n" +
                                "                    {\n" +
                                "                        origin: 'content',\n" +
                                "                        operate: 'webpageDomLoaded',\n" +
                                "                        tabId\n" +
                                "                    },\n" +
                                "                    (response) => {}\n" +
                                "                );\n" +
                                "            });\n" +
                                "        });\n" +
                                "\n" +
                                "        window.addEventListener('message', (event) => {\n" +
                                "            if (event.data.type === 'staytorn-iframe-jsMsgSend'){\n" +
                                "                const extensionId = event.data.extensionId;\n" +
                                "                const id = event.data.id;\n" +
                                "                const postParams = event.data.params;\n" +
                                "                const newParams = [];\n" +
                                "                if (postParams){\n" +
                                "                    for (let n = 0; n < postParams.length; n++){\n" +
                                "                        const postParam = postParams[n];\n" +
                                "                        if (postParam.__isNativeFunction){\n" +
                                "                            newParams.push((...params) => {\n" +
                                "                                const boxedParams = [];\n" +
                                "                                for (let i = 0; i < params.length; i++) {\n" +
                                "                                    const param = params[i];\n" +
                                "                                    if (typeof param === \"string\") {\n" +
                                "                                        boxedParams.push(param);\n" +
                                "                                    } else {\n" +
                                "                                        boxedParams.push(JSON.stringify(__stay_global.__boxingJSValue(param, postParam.extensionId)));\n" +
                                "                                    }\n" +
                                "                                }\n" +
                                "                                __stay_native.nativeFunctionCall(``, postParam.extensionId, postParam.id, boxedParams);\n" +
                                "                            });\n" +
                                "                        }\n" +
                                "                        else{\n" +
                                "                            newParams.push(postParam);\n" +
                                "                        }\n" +
                                "                    }\n" +
                                "                }\n" +
                                "\n" +
                                "                __stay_global.__jsMsgSend(extensionId, id ,newParams);\n" +
                                "            }\n" +
                                "            else if (event.data.type == 'stay.iframeRunner'){\n" +
                                "                new Function(event.data.code)();\n" +
                                "            }\n" +
                                "        });\n" +
                                "    </script>\n");
                // Fallback dark style that uses the theme colours for background and text, with a
                // fixed border colour. It is inserted only when dark mode is on for this host.
                String darkReaderStyle = PathUtils.concat("\n" +
                        "<style class=\"darkreader darkreader--fallback\" media=\"screen\">html, body, body :not(iframe):not(div[style^=\"position:absolute;top:0;left:-\"]) { background-color: ",
                        darkSchemeBackgroundColor,
                        " !important; border-color: #776e62 !important; color: ",
                        darkSchemeTextColor,
                        " !important; } html, body { opacity: 1 !important; transition: none !important; }</style>\n");
                String script = "        <script type=\"text/javascript\" id=\"stay-browser-element-hidden\" nonce=\"\">\n" +
                        "            (function() {\n" +
                        "                console.log(\"stay-browser-element-hidden\");\n" +
                        "                let selectors = [];\n" +
                        "                function videoNodeCheck(node) {\n" +
                        "                    return node.src && node.src.startsWith('http') && !node.src.includes('stayFile=true') && !node.src.endsWith('.m3u8') && node.src.includes('__stay_target__');\n" +
                        "                }\n" +
                        "                function videoSourceCheck(source) {\n" +
                        "                    return source.src && source.src.startsWith('http') && source.type.startsWith('video') && !source.src.includes('stayFile=true') && !source.src.endsWith('.m3u8') && source.src.includes('__stay_target__');\n" +
                        "                }\n" +
                        "\n" +
                        "                function iframeNodeCheck(node) {\n" +
                        "                    return node.src && node.src.length > 0 && !node.src.includes('stayIframe=');\n" +
                        "                }\n" +
                        "\n" +
                        "                const observer = new MutationObserver((mutationsList, observer) => {\n" +
                        "                    for (let mutation of mutationsList) {\n" +
                        "                        if (mutation.type === 'childList') {\n" +
                        "                            for (let node of mutation.addedNodes) {\n" +
                        "                                if (node.nodeType === 1 && node instanceof HTMLElement) {\n" +
                        "                                    selectors.forEach(selector => {\n" +
                        "                                        try {\n" +
                        "                                            let elements = document.querySelectorAll(selector);\n" +
                        "                                            elements.forEach(element => {\n" +
                        "                                                if (element && element.style.display !== 'none') {\n" +
                        "                                                    console.log('hide element for specific', element, selector);\n" +
                        "                                                    element.style.display = 'none';\n" +
                        "                                                }\n" +
                        "                                            });\n" +
                        "                                        } catch(e) {\n" +
                        "                                            console.log('unsupported selector', selector);\n" +
                        "                                        }\n" +
                        "                                    });\n" +
                        "\n" +
                        "                                    if (node.nodeName.toLowerCase() === 'iframe') {\n" +
                        "                                        if (iframeNodeCheck(node)) {\n" +
                        "                                            console.log('iframe detect2',node);\n" +
                        "                                            const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                        "                                            node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                        "                                            node.setAttribute('staytorn-id', iframeId);\n" +
                        "                                        }\n" +
                        "                                    }\n" +
                        "                                    else if (node.nodeName.toLowerCase() === 'video') {\n" +
                        "                                        console.log('video1:', node);\n" +
                        "                                        window.__videoProb = true;\n" +
                        "                                        if (videoNodeCheck(node)) {\n" +
                        "                                            console.log('video src', node.src);\n" +
                        "                                            node.src = '/proxy?stayFile=true&url=' + encodeURIComponent(node.src);\n" +
                        "                                        }\n" +
                        "\n" +
                        "                                        const sources = node.getElementsByTagName('source');\n" +
                        "                                        if (sources) {\n" +
                        "                                            for (let source of sources) {\n" +
                        "                                                if (videoSourceCheck(source)) {\n" +
                        "                                                    source.src = '/proxy?stayFile=true&url=' + encodeURIComponent(source.src);\n" +
                        "                                                }\n" +
                        "                                            }\n" +
                        "                                        }\n" +
                        "\n" +
                        "                                        __stay_native.postEvent('VideoTagDidAppend', JSON.stringify({}));\n" +
                        "                                    }\n" +
                        "                                    else if (node.nodeName.toLowerCase() === 'img'){\n" +
                        "                                         node.addEventListener('contextmenu', function(event) {\n" +
                        "                                             const ele = event.currentTarget;\n" +
                        "                                             if (ele.src.startsWith('http')){\n" +
                        "                                                 event.preventDefault();\n" +
                        "                                                 console.log('ele', ele, ele.naturalWidth);\n" +
                        "                                                 window._privateBrowser.runtime.sendMessage({ origin: 'userscript', operate: 'sendLongPressImage', url:ele.src, text:ele.alt, width:ele.naturalWidth, height: ele.naturalHeight}, (response) => {\n" +
                        "                                                 })\n" +
                        "                                             }\n" +
                        "                                         });\n" +
                        "                                    }\n" +
                        "                                    else if (node.nodeName.toLowerCase() === 'meta'){\n" +
                        "//                                        const httpEquiv = node.getAttribute('http-equiv');\n" +
                        "//                                        if (httpEquiv && httpEquiv.toLowerCase() === 'refresh') {\n" +
                        "//                                            const content = node.getAttribute('content');\n" +
                        "//                                            if (content){\n" +
                        "//                                                 const regex = /url\\s*=\\s*([^;]+)/;\n" +
                        "//                                                 const match = content.match(regex);\n" +
                        "//                                                 if (match) {\n" +
                        "//                                                     let originalUrl = match[1];\n" +
                        "//                                                     if (!originalUrl.includes('stayRefresh=true')){\n" +
                        "//                                                        originalUrl += (originalUrl.indexOf('?') === -1 ? '?' : '&') + 'stayRefresh=true';\n" +
                        "//                                                        const updatedContent = content.replace(regex, 'url = '+originalUrl);\n" +
                        "//                                                        node.setAttribute('content', updatedContent);\n" +
                        "//                                                     }\n" +
                        "//                                                 }\n" +
                        "//                                            }\n" +
                        "//                                        }\n" +
                        "                                    }\n" +
                        "                                    else {\n" +
                        "                                        let videoNodes = node.querySelectorAll('video');\n" +
                        "                                        if (videoNodes) {\n" +
                        "                                            videoNodes.forEach(node => {\n" +
                        "                                                window.__videoProb = true;\n" +
                        "                                                if (videoNodeCheck(node)) {\n" +
                        "                                                    console.log('video src', node.src);\n" +
                        "                                                    node.src = '/proxy?stayFile=true&url=' + encodeURIComponent(node.src);\n" +
                        "                                                }\n" +
                        "\n" +
                        "                                                const sources = node.getElementsByTagName('source');\n" +
                        "                                                if (sources) {\n" +
                        "                                                    for (let source of sources) {\n" +
                        "                                                        if (videoSourceCheck(source)) {\n" +
                        "                                                            source.src = '/proxy?stayFile=true&url=' + encodeURIComponent(source.src);\n" +
                        "                                                        }\n" +
                        "                                                    }\n" +
                        "                                                }\n" +
                        "                                                console.log('other post', node);\n" +
                        "                                                __stay_native.postEvent('VideoTagDidAppend', JSON.stringify({}));\n" +
                        "                                            });\n" +
                        "                                        }\n" +
                        "\n" +
                        "                                        let imageNodes = node.querySelectorAll('img');\n" +
                        "                                        if (imageNodes){\n" +
                        "                                            imageNodes.forEach(node => {\n" +
                        "                                                 node.addEventListener('contextmenu', function(event) {\n" +
                        "                                                     const ele = event.currentTarget;\n" +
                        "                                                     if (ele.src.startsWith('http')){\n" +
                        "                                                         event.preventDefault();\n" +
                        "                                                         console.log('ele', ele, ele.naturalWidth);\n" +
                        "                                                         window._privateBrowser.runtime.sendMessage({ origin: 'userscript', operate: 'sendLongPressImage', url:ele.src, text:ele.alt, width:ele.naturalWidth, height: ele.naturalHeight}, (response) => {\n" +
                        "                                                         })\n" +
                        "                                                     }\n" +
                        "                                                 });\n" +
                        "                                            });\n" +
                        "                                        }\n" +
                        "\n" +
                        "                                        let iframeNodes = document.querySelectorAll('iframe');\n" +
                        "                                        if (iframeNodes){\n" +
                        "                                            iframeNodes.forEach(node => {\n" +
                        "                                                 if (iframeNodeCheck(node)) {\n" +
                        "                                                    console.log('iframe detect2',node);\n" +
                        "                                                    const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                        "                                                    node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                        "                                                    node.setAttribute('staytorn-id', iframeId);\n" +
                        "                                                 }\n" +
                        "                                            });\n" +
                        "                                        }\n" +
                        "                                    }\n" +
                        "                                }\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                        else if (mutation.type === 'attributes') {\n" +
                        "                            const node = mutation.target;\n" +
                        "                            if (node.tagName.toLowerCase() === 'video') {\n" +
                        "                                let changed = false;\n" +
                        "                                console.log('video3:', node);\n" +
                        "                                window.__videoProb = true;\n" +
                        "                                if (videoNodeCheck(node)) {\n" +
                        "                                    console.log('video src', node.src);\n" +
                        "                                    node.src = '/proxy?stayFile=true&url=' + encodeURIComponent(node.src);\n" +
                        "                                    changed = true;\n" +
                        "                                }\n" +
                        "\n" +
                        "                                const sources = node.getElementsByTagName('source');\n" +
                        "                                if (sources) {\n" +
                        "                                    for (let source of sources) {\n" +
                        "                                        if (videoSourceCheck(source)) {\n" +
                        "                                            source.src = '/proxy?stayFile=true&url=' + encodeURIComponent(source.src);\n" +
                        "                                            changed = true;\n" +
                        "                                        }\n" +
                        "                                    }\n" +
                        "                                }\n" +
                        "                                if (changed) {\n" +
                        "                                    node.load();\n" +
                        "                                }\n" +
                        "                                __stay_native.postEvent('VideoTagDidAppend', JSON.stringify({}));\n" +
                        "                            }\n" +
                        "                            else if (node.tagName.toLowerCase() === 'iframe'){\n" +
                        "                                if (iframeNodeCheck(node)) {\n" +
                        "                                    const iframeId = Math.random().toString(36).substr(2, 9);\n" +
                        "                                    node.src += (node.src.indexOf('?') === -1 ? '?' : '&') + 'stayIframe=' + iframeId;\n" +
                        "                                    node.setAttribute('staytorn-id', iframeId);\n" +
                        "                                }\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                    }\n" +
                        "                });\n" +
                        "\n" +
                        "                const config = { attributes: true, childList: true, subtree: true, attributeFilter: ['src'] };\n" +
                        "                observer.observe(document.documentElement, config);\n" +
                        "\n" +
                        "                document.addEventListener(\"readystatechange\", (event) => {\n" +
                        "                    console.log('specific hide', event);\n" +
                        "                    selectors.forEach(selector => {\n" +
                        "                        try {\n" +
                        "                            let elements = document.querySelectorAll(selector);\n" +
                        "                            elements.forEach(element => {\n" +
                        "                                if (element && element.style.display !== 'none') {\n" +
                        "                                    console.log('hide element', element, selector);\n" +
                        "                                    element.style.display = 'none';\n" +
                        "                                }\n" +
                        "                            });\n" +
                        "                        } catch(e) {\n" +
                        "                            console.log('unsupported selector');\n" +
                        "                        }\n" +
                        "                    });\n" +
                        "                });\n" +
                        "            })();\n" +
                        "            //# sourceURL=stay-browser-element-hidden.js\n" +
                        "        </script>\n" +
                        "<style type=\"text/css\" id=\"stay-browser-generic-element-hidden\">\n" +
                        "    \n" +
                        "</style>\n";

                // The inserted block runs in this order: common script, dark style, element
                // script, then read-mode script, so the read-mode cover is set up last.
                if (index != -1) {
                    sb.append(common);
                    if (darkModeEnabled) { sb.append(darkReaderStyle); }
                    sb.append(script);
                    if (isReadMode) { sb.append(readModeScript); }
                    html.insert(
                            index,
                            sb
                    );
                } else {
                    m_head = p_html.matcher(html);
                    if (m_head.find()) {
                        index = m_head.end();
                    }
                    if (index != -1) {
                        sb.append("<head>");
                        sb.append(common);
                        if (darkModeEnabled) { sb.append(darkReaderStyle); }
                        sb.append(script);
                        if (isReadMode) { sb.append(readModeScript); }
                        sb.append("</head>");
                        html.insert(
                                index,
                                sb
                        );
                    }
                }
                // The modified markup is encoded as UTF-8, matching the charset declared in the
                // response.
                String adhtml = html.toString();
                InputStream inputStream = new ByteArrayInputStream(adhtml.getBytes(StandardCharsets.UTF_8));
                String mimeType = "text/html";
                return new WebResourceResponse(mimeType, "UTF-8", inputStream);
            }
            // Blocked images get a response with no MIME type, no encoding and no data.
            if (type.equals(RequestType.Image)) {
                return
                        new WebResourceResponse(
                                null,
                                null,
                                null
                        );
            }
            // mime type by resource type ordinal
            String mimeType;
            // This depends on the declaration order of RequestType: reordering its constants
            // changes the MIME type each blocked type gets. Unlisted types fall to text/plain, and
            // every branch answers with an empty body.
            switch (type.ordinal()) {
                default:
                    mimeType = "text/plain";
                    break;
                case 1:
                    mimeType = "application/javascript";
                    break;
                case 2:
                    mimeType = "image/*";
                    break;
                case 4:
                    mimeType = "text/css";
                    break;
                case 11:
                    mimeType = "text/html";
                    break;
                case 16:
                    mimeType = "font/*";
                    break;

            }
            return new WebResourceResponse(mimeType, "UTF-8", new ByteArrayInputStream("".getBytes()));
        }
        // A request that is not blocked still notifies the tab listener, with an empty URL, empty
        // detail and no items.
        if (actionListener instanceof TabWebListener) {
            ((TabWebListener) actionListener).onSubmitForm(
                    this.url,
                    "",
                    "",
                    null
            );
        }
        // The shown main document gets its page scripts prepared the same way as in
        // shouldBlockRequest, but on every such request, without the pageScripts check that
        // shouldBlockRequest makes first.
        if (isMainDocument) {
            Uri u = request.getUrl();
            Context context = getContext();
            scriptCache.injectScripts(u, requestBuilder, context);
        } else if (url.startsWith("http") && !request.isRedirect() &&
                url.startsWith("https://stay-extension.local/")
        ) {
            // Requests under the extension origin prefix, redirects excluded, are served from the
            // user's extension files. A URL containing .html or .htm anywhere takes the HTML
            // branch; anything else is returned as raw bytes.
            if (!url.contains(".html") && !url.contains(".htm")) {
                // The MIME type follows substrings of the path. a.wasm gives application/wasm,
                // a.css gives text/css, and a.js keeps application/javascript. data.json contains
                // .js but also .json, so it becomes application/json. f.ttf gives font/ttf, and
                // anything else, such as i.png, gives application/octet-stream. Both CORS headers
                // are set on the response.
                String path = url.replace("https://stay-extension.local/", "");
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                headers.put("Access-Control-Allow-Credentials", "true");
                String mimetype = "application/javascript";
                if (path.contains(".wasm")) {
                    mimetype = "application/wasm";
                } else if (path.contains(".css")) {
                    mimetype = "text/css";
                } else if (!path.contains(".js") || path.contains(".json")) {
                    if (path.contains(".ttf")) {
                        mimetype = "font/ttf";
                    } else if (path.contains(".html")) {
                        mimetype = "text/html";
                    } else if (path.contains(".json")) {
                        mimetype = "application/json";
                    } else {
                        mimetype = "application/octet-stream";
                    }
                }
                // The path is the URL with the origin prefix removed, so any query or fragment
                // stays part of the path that is read for the signed-in user.
                byte[] data = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, path);
                // A missing or empty file gets no response here and ends at the final return null.
                if (data != null && data.length > 0) {
                    InputStream inputStream = new ByteArrayInputStream(data);
                    WebResourceResponse response = new WebResourceResponse(mimetype, "UTF-8", inputStream);
                    response.setStatusCodeAndReasonPhrase(200, "OK");
                    response.setResponseHeaders(headers);
                    return response;
                }
            } else {
                // The extension id is looked up in the URL text. With no id, the request ends at
                // the final return null; an unreadable page returns null at once.
                String e_id = ExtensionRegistry.getInstance().findIdInText(url);
                if (e_id != null) {
                    String html =
                            ExtensionFiles.readExtensionFile(
                                    UserSession.getInstance().currentUserId,
                                    url.replace(
                                            "https://stay-extension.local/",
                                            ""
                                    )
                            );
                    if (html == null) {
                        return null;
                    }
                    // historyIndex is incremented before use, so each extension page served here
                    // takes a new index, and the field keeps the raised value for later loadPage
                    // calls.
                    String initScript = ExtensionRegistry.getInstance()
                            .buildInjectedScript(
                                    documentId,
                                    tabId,
                                    ++historyIndex,
                                    browserScript,
                                    true
                            );
                    // Frame script placed ahead of the page's own scripts; it records the
                    // extension id, handles frame messages and reports load and unload to the
                    // parent. A stay-iframe-jsMsgSend message runs on this frame's extension when
                    // its iframeId matches this frame; otherwise it is rebroadcast to every frame
                    // in __stay_iframeMap. stay-iframe-parentId reports the frame through
                    // loadIframe, and stay-iframe-execute evaluates code for this extension in all
                    // frames or only in the listed ones.
                    StringBuilder initBuilder = new StringBuilder(PathUtils.combine(
                            PathUtils.concat(
                                    initScript,
                                    "\n" +
                                            "window.__extensionId = '",
                                    e_id,
                                    "';\n" +
                                            "window.addEventListener('message', (event) => {\n" +
                                            "  console.log(\"stay iframe message===================================\", event.data.type);\n" +
                                            "  if (event.data.type === 'stay-iframe-jsMsgSend'){\n" +
                                            "    console.log(\"stay-iframe-jsMsgSend============================\");\n" +
                                            "    if (event.data.iframeId === __stay_webViewContext.iframeId){\n" +
                                            "      const extensionId = event.data.extensionId;\n" +
                                            "      const id = event.data.id;\n" +
                                            "      const params = event.data.params;\n" +
                                            "      const extension = __extensions[extensionId];\n" +
                                            "      console.log(\"stay-iframe-jsMsgSend execute===================================\");\n" +
                                            "      extension.jsMsgSend(id, params);\n" +
                                            "    } else {\n" +
                                            "      const extensionId = event.data.extensionId;\n" +
                                            "      const id = event.data.id;\n" +
                                            "      const iframeId = event.data.iframeId;\n" +
                                            "      const params = event.data.params;\n" +
                                            "      for (const [frameId, frameWindow] of window.__stay_iframeMap) {\n" +
                                            "        frameWindow.postMessage({type: 'stay-iframe-jsMsgSend', extensionId, id, iframeId, params}, '*');\n" +
                                            "      }\n" +
                                            "    }\n" +
                                            "  }\n" +
                                            "  else if (event.data.type === 'stay-iframe-parentId'){\n" +
                                            "    __stay_native.loadIframe(__stay_webViewContext.id, window.__stay_iframeId, event.data.parentId, window.location.href);\n" +
                                            "  }\n" +
                                            "  else if (event.data.type === 'stay-iframe-execute'){\n" +
                                            "    if (event.data.extensionId == window.__extensionId){\n" +
                                            "      if (event.data.allFrames || event.data.iframeIds.includes(window.__stay_iframeId)){\n" +
                                            "        console.log('stay-iframe-execute code===============');\n" +
                                            "        eval(event.data.code);\n" +
                                            "      }\n" +
                                            "    }\n" +
                                            "  }\n" +
                                            "});\n" +
                                            "\n" +
                                            "window.parent.postMessage({\n" +
                                            "  type: 'stay-iframe-load',\n" +
                                            "  iframeId: window.__stay_iframeId\n" +
                                            "}, '*');\n"
                            ),
                            "\n" +
                                    "window.addEventListener('unload', () => {\n" +
                                    "  console.log('iframe 被销毁或导航离开===================', window.__stay_iframeId);\n" +
                                    "  __stay_native.unloadIframe(__stay_webViewContext.id, window.__stay_iframeId);\n" +
                                    "  window.parent.postMessage({\n" +
                                    "    type: 'stay-iframe-unload',\n" +
                                    "    iframeId: window.__stay_iframeId\n" +
                                    "  }, '*');\n" +
                                    "});\n" +
                                    "//# sourceURL=iframe.js\n"
                    ));
                    StringBuilder js = new StringBuilder();
                    String script = "";
                    // Adds this extension's content scripts that declare allFrames, matched
                    // against the requested URL rather than this.url. The bundle always uses the
                    // real frame window whatever the manifest version, though file reads still
                    // branch on the version. With no extension or no content scripts, only the
                    // frame script is injected; with scripts but no match, an empty wrapper is
                    // still added.
                    WebExtensionContext extension =
                            ExtensionRegistry.getInstance().findExtensionById(e_id);
                    if (extension != null) {
                        String bootstrap =
                                extension.getContextScript();
                        ArrayList<Extension$Manifest.ContentScript> contentScripts =
                                new ArrayList<>(
                                        Arrays.asList(
                                                Optional.ofNullable(extension.manifest.contentScripts)
                                                        .orElse(new Extension$Manifest.ContentScript[0])
                                        )
                                );
                        if(!extension.scripting.registerScripts.isEmpty()) {
                            contentScripts.addAll(extension.scripting.registerScripts);
                        }
                        if (!contentScripts.isEmpty()) {
                            StringBuilder css = new StringBuilder();
                            for (Extension$Manifest.ContentScript scriptManifest : contentScripts) {
                                if (!scriptManifest.allFrames) continue;
                                boolean existMatch = false;
                                for (MatchPattern pattern : scriptManifest.patterns) {
                                    existMatch = pattern.doMatch(url);
                                    if (existMatch) break;
                                }
                                if (!existMatch) continue;
                                String[] jsList = scriptManifest.js;
                                Integer mode = extension.manifestVersion;
                                String basePath = extension.extensionRoot;
                                if (jsList != null) {
                                    for (String jsFile : jsList) {
                                        String jsi = fileCache(jsCaches, extension).get(jsFile);
                                        if (jsi == null) {
                                            if (1 == mode) {
                                                jsi = AssetReader.readAsset(
                                                        PathUtils.combine(basePath, jsFile),
                                                        MyApp.instance
                                                );
                                            } else {
                                                jsi = ExtensionFiles.readExtensionFile(
                                                        UserSession.getInstance().currentUserId,
                                                        basePath + jsFile
                                                );
                                            }
                                            fileCache(jsCaches, extension).put(jsFile, jsi);
                                        }
                                        js.append(jsi);
                                        js.append("\r\n");
                                    }
                                }
                                String[] cssList = scriptManifest.css;
                                if (cssList != null) {
                                    for (String cssFile : cssList) {
                                        String cssi = fileCache(cssCaches, extension).get(cssFile);
                                        if (cssi == null) {
                                            if (1 == mode) {
                                                cssi = AssetReader.readAsset(
                                                        PathUtils.combine(basePath, cssFile),
                                                        MyApp.instance
                                                );
                                            } else {
                                                cssi = ExtensionFiles.readExtensionFile(
                                                        UserSession.getInstance().currentUserId,
                                                        basePath + cssFile
                                                );
                                            }
                                            fileCache(cssCaches, extension).put(cssFile, cssi);
                                        }
                                        css.append(cssi);
                                        css.append("\r\n");
                                    }
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            script = sb
                                    .append("(function(){")
                                    .append(js)
                                    .append("})();\r\n")
                                    .toString();

                            // Uses the same template-literal escaping and deferred style insertion
                            // as loadPage.
                            if (css.length() > 0) {
                                String scriptCss = css.toString();
                                StringBuilder scriptCssBuf = new StringBuilder(
                                        scriptCss.replace("\\", "\\\\").replace("`", "\\`").replace("${", "\\${")
                                );
                                script +=
                                        "(function(){\n" +
                                                "  const doInject = () => {\n" +
                                                "    const style = document.createElement(\"style\");\n" +
                                                "    style.id = \"extension-inject\";\n" +
                                                "    style.textContent = `\n";
                                script += scriptCssBuf.toString();
                                script +=
                                        "`;\n" +
                                                "    (document.head || document.documentElement).appendChild(style);\n" +
                                                "  };\n" +
                                                "\n" +
                                                "  if (document.readyState === \"loading\") {\n" +
                                                "    document.addEventListener(\"DOMContentLoaded\", doInject);\n" +
                                                "  } else {\n" +
                                                "    doInject();\n" +
                                                "  }\n" +
                                                "})();\n";
                            }
                            // Wraps the bundle like the version 1 form in loadPage, but with
                            // chrome as a local constant. The suffix below closes the function and
                            // passes __windows[id], which here is the frame window.
                            script =
                                    "__windows['" +
                                            extension.extensionId +
                                            "'] = window;\n" +
                                            "(function(window){\n" +
                                            bootstrap +
                                            "\n" +
                                            "  const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" +
                                            "  __extensions[__extension.extensionContext.id] = __extension;\n" +
                                            "  const chrome = __extension.browser();\n" +
                                            "  window.chrome = chrome;\n" +
                                            script
                                    ;
                            script +=
                                    "})(__windows['" +
                                            extension.extensionId +
                                            "']);\n";
                        }
                    }
                    // The lazy, case-insensitive pattern stops at the first literal <head> tag, so
                    // the scripts land right after it. A head tag with attributes, or no head tag
                    // at all, leaves the page without the injected script. endIndex equals the end
                    // of that first match.
                    String str = PathUtils.concat(initBuilder, script, "\r\n");
                    Pattern pattern = Pattern.compile("([\\s\\S]*?<head>)", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(html);
                    if (matcher.find()) {
                        int index = matcher.start(1);
                        int endIndex = index + matcher.group(1).length();
                        str = PathUtils.concat("<script>", str, "</script>");
                        html = html.substring(0, endIndex) + str + html.substring(endIndex);
                    }
                    // Served with status 200 and the same CORS headers as raw extension files.
                    InputStream inputStream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
                    String mimetype = "text/html";
                    WebResourceResponse response = new WebResourceResponse(mimetype, "UTF-8", inputStream);
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Credentials", "true");
                    response.setResponseHeaders(headers);
                    response.setStatusCodeAndReasonPhrase(200, "OK");
                    return response;
                }
            }
        }
        // Null for every request not answered above.
        return null;
    }

    /**
     * Clears this view's prepared scripts after the base class is destroyed. It then posts
     * tabs.onRemoved to every extension, with isWindowClosing false and Slot.FIRST's value as the
     * window id.
     */
    @Override
    public final void destroy() {
        super.destroy();
        scriptCache.pageScripts.clear();
        scriptCache.darkModeCss.clear();
        for (WebExtensionContext extension : ExtensionRegistry.getInstance().extensions) {
            Tabs tabs = extension.tabs;
            Integer tabId = this.toTab().id;
            Integer windowId = Slot.FIRST.value;
            Map<String, Object> removeInfo = Map.of(
                    "isWindowClosing", false,
                    "windowId", windowId
            );
            tabs.onRemoved.postMessage(tabId, removeInfo);
        }
    }
}
