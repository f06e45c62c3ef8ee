/*
 * Routes calls that JavaScript in app WebViews makes through @JavascriptInterface methods. Hook
 * and delete pairs fill and clear one fetch-callback map per context (background, options,
 * offscreen, popup), each keeping only a callback id under a request uuid. Blob data either waits
 * in blobUrls for backgroundGetBlobData or goes to the active extension view. API calls return
 * serialized results, native functions get deserialized arguments, and string event types become
 * EventBus events, settings reads and writes, or server posts. View lookups use the registry of
 * the ActionCallback singleton's jsInterface; native registries come from this instance's
 * webViews.
 */
package app.callbacks;

import com.zennodor.stay.R;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import app.action.TabManager;
import app.action.TabServiceLocator;
import app.adapter.FrameInfo;
import app.adapter.WebViewTask;
import app.bookmarks.SyncTab;
import app.settings.ConfigDao;
import app.web.EventBus;

import android.util.Log;

import account.user.UserSession;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.JsValueCodec;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javanative.NativeFunction;
import com.zennodor.stay.webextension.javanative.NativePromise;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.Tabs;

import db.Database;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import util.BundleUtil;
import collections.EmptyMap;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import camera.surface.BlobDataTask;
import app.util.WebViewEvaluator;
import membership.HandoffStates;
import api.ApiClient;
import http.HttpClient;
import app.util.PathUtils;

/**
 * JS 桥接接口，用于扩展与 WebView 之间的通信。
 * 通过 @JavascriptInterface 注解暴露给 JavaScript 调用。
 */
public final class ExtensionJsInterface {

    /**
     * 存储后台脚本中通过 JS 接口注册的 fetch 响应回调。
     * Key 为请求标识，Value 为回调函数标识。
     */
    public ConcurrentHashMap backgroundFetchHooks;

    /**
     * 提供 JS 接口的 WebView 注册表，用于操作和管理所有 WebView 实例。
     */
    public WebViewRegistry webViews;

    /**
     * 存储发往后台的 Blob 数据。
     * Key 为 Blob URL 字符串，Value 为数据字符串。
     */
    public ConcurrentHashMap blobUrls;

    /**
     * 存储选项页中通过 JS 接口注册的 fetch 响应回调。
     */
    public ConcurrentHashMap optionsFetchHooks;

    /**
     * 存储离屏文档中通过 JS 接口注册的 fetch 响应回调。
     */
    public ConcurrentHashMap offscreenFetchHooks;

    /**
     * 存储弹出窗口中通过 JS 接口注册的 fetch 响应回调。
     */
    public ConcurrentHashMap popupFetchHooks;

    /**
     * 删除后台脚本中已注册的 fetch 响应回调。
     */
    @android.webkit.JavascriptInterface
    public void backgroundDeleteFetch(String uuid) {
        // Removing a uuid that was never hooked does nothing, while a null uuid makes
        // ConcurrentHashMap throw NullPointerException.
        this.backgroundFetchHooks.remove(uuid);
    }

    /**
     * 请求后台扩展 WebView 读取指定 Blob URL 的数据。
     */
    @android.webkit.JavascriptInterface
    public void backgroundFetchBlobUrl(String blobUrl) {
        // The view comes from the ActionCallback singleton's interface, not from this instance's
        // webViews; if no open extension view is active, the request is dropped and no reply is
        // sent.
        ExtensionWebView bgWebView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
        if (bgWebView != null) {
            // Event 18 carries the URL (null becomes empty), an empty file name and extra
            // "background". That extra matches the branch of blobUrlData that stores the data in
            // blobUrls for this class to read later.
            WebViewEvaluator.dispatchWebEvent(bgWebView, 18, BundleUtil.mapOfThree("blobUrl", blobUrl != null ? blobUrl : "", "fileName", "", "extra", "background"));
        }
    }

    /**
     * 从 blobUrls 缓存中取出指定 Blob URL 对应的数据。
     */
    @android.webkit.JavascriptInterface
    public String backgroundGetBlobData(String blobUrl) {
        // Returns null until blobUrlData has stored data under this URL. This read does not remove
        // the entry, so repeated reads return the same data.
        return (String) this.blobUrls.get(blobUrl);
    }

    /**
     * 注册一个 fetch 响应回调函数的 JS 标识。
     *
     * @param uuid 请求的唯一标识
     * @param callbackId JS 端回调函数标识
     * @param callback 保留参数，未使用
     */
    @android.webkit.JavascriptInterface
    public void backgroundHookFetch(String uuid, String callbackId, Object callback) {
        // Only callbackId is kept. A second hook with the same uuid replaces the first, and a null
        // uuid or callbackId throws NullPointerException.
        this.backgroundFetchHooks.put(uuid, callbackId);
    }

    /**
     * 读取并返回后台脚本中导入的脚本内容。
     *
     * @param context 扩展 ID
     * @param script 脚本相对路径或完整 URL
     * @return 脚本内容
     */
    @android.webkit.JavascriptInterface
    public String backgroundImportScript(String context, String script) {
        String rawText;
        // A script given as a full URL on the local extension origin is read by the path after
        // that prefix, and the context argument is not used.
        if (script.startsWith("https://stay-extension.local/")) {
            // replace strips every occurrence of the prefix. Normalizing then drops empty and "."
            // segments and resolves ".."; a path that climbs above its start gives null, and the
            // import returns null.
            String path = normalizeRelativePath(script.replace("https://stay-extension.local/", ""));
            if (path == null) {
                return null;
            }
            rawText = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, path);
        } else {
            WebExtensionContext ext = ExtensionRegistry.getInstance().findById(context);
            // Relative scripts resolve against the directory of the manifest's service worker. For
            // a basePath of ext1/js/bg.js, dir is ext1/js, so importing ../lib/a.js normalizes to
            // ext1/lib/a.js.
            String basePath = PathUtils.join(context, "/", ext.manifest.background.serviceWorker);
            int slash = basePath.lastIndexOf("/");
            String dir = basePath.substring(0, slash);
            String fullPath = normalizeRelativePath(dir + "/" + script);
            String root = normalizeRelativePath(context);
            if (fullPath == null || root == null || (!root.isEmpty() && !fullPath.startsWith(root + "/"))) {
                return null;
            }
            // Both branches read through ExtensionFiles with the current session's user id.
            rawText = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, fullPath);
        }
        return rawText;
    }

    private static String normalizeRelativePath(String path) {
        // Splits on "/", skips empty and "." segments and pops on "..", returning null for any
        // ".." that would go past the start. For example a/./b/../c becomes a/c, leading or
        // doubled slashes disappear, and an empty input returns an empty string.
        ArrayDeque<String> parts = new ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (parts.isEmpty()) {
                    return null;
                }
                parts.removeLast();
            } else {
                parts.addLast(part);
            }
        }
        return String.join("/", parts);
    }

    /**
     * Blob URL 数据回调，接收从 JS 端传来的 Blob 数据内容。
     * <p>
     * 分发逻辑：
     * - 目标为 "background"：暂存到 {@link #blobUrls}。
     * - 目标为 "downloadId=..."：连同下载 ID 提交到当前活动的扩展 WebView。
     * - 默认：提交到当前活动的扩展 WebView。
     *
     * @param blobUrl  Blob URL 标识
     * @param mimeType 随数据一同提交的类型信息
     * @param data     Blob 的文本内容
     * @param extra    附加参数，可为 "background" 或 "downloadId=..."
     */
    @android.webkit.JavascriptInterface
    public void blobUrlData(String blobUrl, String mimeType, String data, String extra) {
        // Putting the constant first keeps a null extra out of this branch and out of the next
        // one, so it reaches the default branch.
        if ("background".equals(extra)) {
            // 暂存 Blob 数据，供 backgroundGetBlobData 读取
            this.blobUrls.put(blobUrl, data);
        } else if (extra != null && extra.startsWith("downloadId=")) {
            // The id is the text after the prefix, so downloadId=42 gives 42; text that is not a
            // long makes parseLong throw NumberFormatException.
            long downloadId = Long.parseLong(extra.replace("downloadId=", ""));
            ExtensionWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
            // Data is dropped when no extension view is active or the view has no action listener.
            // Otherwise a BlobDataTask with the download id and 13 is queued on the view with
            // post.
            if (webView != null && webView.actionListener != null) {
                webView.post(new BlobDataTask(webView, data, mimeType, downloadId, 13));
            }
        } else {
            ExtensionWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
            if (webView != null && webView.actionListener != null) {
                // Same as the download branch, but the task gets a null download id.
                webView.post(new BlobDataTask(webView, data, mimeType, null, 13));
            }
        }
    }

    /**
     * 获取国际化字符串。
     *
     * @param name 字符串资源名称
     * @return 对应的本地化字符串，未知名称返回 null
     */
    @android.webkit.JavascriptInterface
    public String getLocalizedString(String name) {
        // Only these three names map to string resources. Any other name, including null, returns
        // null because the comparisons are made on the constants.
        if ("pip_title".equals(name)) {
            return MyApp.instance.getString(R.string.pip_title);
        } else if ("pip_desc".equals(name)) {
            return MyApp.instance.getString(R.string.pip_desc);
        } else if ("snapshot_tips".equals(name)) {
            return MyApp.instance.getString(R.string.snapshot_tips);
        } else {
            return null;
        }
    }

    /**
     * 在指定文档的 WebView 中登记一个 iframe 加载事件。
     *
     * @param documentId    文档标识，用于定位 WebView
     * @param frameId       iframe 的唯一标识
     * @param parentFrameId 父框架 ID
     * @param frameSrc      iframe 的源地址
     */
    @android.webkit.JavascriptInterface
    public void loadIframe(String documentId, Integer frameId, Integer parentFrameId, String frameSrc) {
        // findViewByUrl compares documentId with each view's documentId in open, then suspended,
        // then closed order and takes the first match; an unknown id records nothing.
        MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.findViewByUrl(documentId);
        if (webView != null) {
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.frameId = frameId;
            frameInfo.parentFrameId = parentFrameId;
            frameInfo.frameSrc = frameSrc;
            // The frame is stored under its frameId, the same key that unloadIframe later removes.
            webView.pendingCallbacks.put(frameId, frameInfo);
        }
    }

    /**
     * 调用扩展 API（通过 JavaScript 桥接发送消息到扩展上下文）。
     *
     * @param webViewJson 包含 WebView "id" 等键的 JSON 字符串
     * @param contextJson 包含扩展 "id" 等键的 JSON 字符串
     * @param api         API 命名空间（如 "runtime"、"offscreen"）
     * @param method      方法名（如 "sendMessage"、"createDocument"）
     * @param params      方法参数数组
     * @return            序列化的执行结果，出错时为 undefined 的序列化结果
     */
    @android.webkit.JavascriptInterface
    public String msgSend(String webViewJson, String contextJson, String api, String method, String... params) {
        try {
            // Both JSON strings are parsed first. Malformed JSON throws, and the catch below turns
            // that into a serialized undefined.
            JavaScriptAPI.WebViewContext webViewCtx = new JavaScriptAPI.WebViewContext(new JSONObject(webViewJson));
            JavaScriptAPI.ExtensionContext extensionCtx = new JavaScriptAPI.ExtensionContext(new JSONObject(contextJson));
            WebExtensionContext ext = ExtensionRegistry.getInstance().findById(extensionCtx.id);
            Log.d("ext", String.format("msgSend: %s.%s on %s", api, method, Thread.currentThread()));
            // The extension found by the context id runs api.method for the calling WebView id
            // with the raw string params; any exception thrown here also ends in the catch.
            Object result = ext.callApi(webViewCtx.id, api, method, params);
            return JsValueCodec.serialize(result, null);
        } catch (Exception e) {
            // No separate error is reported: the caller gets the same string it would get for an
            // undefined result.
            return JsValueCodec.serialize(JsValueCodec.undefinedSentinel, null);
        }
    }

    /**
     * 立即调用指定的原生 Java 函数。
     *
     * @param uuid 请求的唯一标识
     * @param webViewId WebView 标识
     * @param functionName 函数标识符
     * @param params 函数参数列表的 JSON 串
     */
    @android.webkit.JavascriptInterface
    public void nativeFunctionCall(String uuid, String webViewId, String functionName, String... params) {
        // Functions are grouped by WebView id, then by function id, in the same shape that
        // NativeFunctionRegistry.register fills.
        HashMap registry = (HashMap) this.webViews.nativeRegistry.functionsByNamespace ;
        // getOrDefault with a fresh empty map lets an unknown webViewId fall through to a null
        // lookup without adding an entry to the registry.
        Map webViewFunctions = (Map) registry.getOrDefault(webViewId, new HashMap());
        NativeFunction nativeFunction = (NativeFunction) webViewFunctions.get(functionName);
        // An unknown function is ignored silently, and nothing is returned to JavaScript in either
        // case.
        if (nativeFunction != null) {
            if (params == null) {
                // With no params array the function still runs and gets the undefined sentinel as
                // its only argument.
                nativeFunction.func.invoke(uuid, JsValueCodec.undefinedSentinel);
                return;
            }
            ArrayList<Object> args = new ArrayList<>();
            // Each param is a serialized JS value decoded in order, so the function gets the same
            // argument count and order as the JavaScript call.
            for (String param : params) {
                args.add(JsValueCodec.deserialize(param));
            }
            nativeFunction.func.invoke(uuid, args.toArray(new Object[0]));
        }
    }

    /**
     * 查找指定的原生 Promise；已注册时抛出 NullPointerException，
     * 否则返回 undefined 的序列化结果。
     *
     * @param uuid 请求的唯一标识
     * @param webViewId WebView 标识
     * @param functionName Promise 标识符
     * @return 序列化后的结果
     */
    @android.webkit.JavascriptInterface
    public String nativePromiseCall(String uuid, String webViewId, String functionName) {
        HashMap registry = (HashMap) this.webViews.promiseRegistry.promises;
        // The lookup mirrors nativeFunctionCall, by webViewId and then by name; an unknown id or
        // name reaches the undefined result below.
        Map webViewFunctions = (Map) registry.getOrDefault(webViewId, new HashMap());
        NativePromise nativePromise = (NativePromise) webViewFunctions.get(functionName);
        if (nativePromise != null) {
            throw null;
        }
        return JsValueCodec.serialize(JsValueCodec.undefinedSentinel, null);
    }

    /**
     * 删除离屏文档中已注册的 fetch 响应回调。
     */
    @android.webkit.JavascriptInterface
    public void offscreenDeleteFetch(String uuid) {
        this.offscreenFetchHooks.remove(uuid);
    }

    /**
     * 注册离屏文档中的一个 fetch 响应回调函数。
     */
    @android.webkit.JavascriptInterface
    public void offscreenHookFetch(String uuid, String callbackId, Object callback) {
        // The offscreen hooks are kept apart from the other contexts' maps, so the same uuid can
        // be hooked in each context without collision.
        this.offscreenFetchHooks.put(uuid, callbackId);
    }

    /**
     * 删除选项页中已注册的 fetch 响应回调。
     */
    @android.webkit.JavascriptInterface
    public void optionsDeleteFetch(String uuid) {
        // Each context clears its own map, so deleting here leaves hooks with the same uuid in the
        // other three maps.
        this.optionsFetchHooks.remove(uuid);
    }

    /**
     * 注册选项页中的一个 fetch 响应回调函数。
     */
    @android.webkit.JavascriptInterface
    public void optionsHookFetch(String uuid, String callbackId, Object callback) {
        this.optionsFetchHooks.put(uuid, callbackId);
    }

    /**
     * 删除弹出窗口中已注册的 fetch 响应回调。
     */
    @android.webkit.JavascriptInterface
    public void popupDeleteFetch(String uuid) {
        this.popupFetchHooks.remove(uuid);
    }

    /**
     * 注册弹出窗口中的一个 fetch 响应回调函数。
     */
    @android.webkit.JavascriptInterface
    public void popupHookFetch(String uuid, String callbackId, Object callback) {
        this.popupFetchHooks.put(uuid, callbackId);
    }

    /**
     * 分发扩展与 WebView 之间的通用事件。
     *
     * @param eventType 事件类型
     * @param payload 事件数据 JSON 串
     */
    @android.webkit.JavascriptInterface
    public void postEvent(String eventType, String payload) {
        // A null payload becomes an empty string, so events that pass the raw string never carry
        // null.
        if (payload == null) {
            payload = "";
        }
        // eventType must not be null because equals is called on it; types that match no branch
        // are ignored.
        if (eventType.equals("VideoCandidateRemote")) {
            // Candidate events pass the payload through unparsed, paired with the key candidate,
            // and are posted with zero delay.
            EventBus.postDelayed(new Event.VideoCandidateRemote(BundleUtil.mapOfOne(payload, "candidate")), 0L);
        } else if (eventType.equals("VideoCandidateLocal")) {
            EventBus.postDelayed(new Event.VideoCandidateLocal(BundleUtil.mapOfOne(payload, "candidate")), 0L);
        } else if (eventType.equals("VideoRemoteAnswer")) {
            // Answers, meta info and long-press events are parsed from JSON into a map using the
            // Type from the matching map-type class, and the map is then posted.
            Type mapType = new VideoRemoteAnswerMapType().b;
            Map data = BaseDao.JsonHelper.d(payload, mapType);
            EventBus.postDelayed(new Event.VideoRemoteAnswer(data), 0L);
        } else if (eventType.equals("VideoSnapshot")) {
            EventBus.postDelayed(new Event.VideoSnapshot(BundleUtil.mapOfOne(payload, "image")), 0L);
        } else if (eventType.equals("SendMetaInfo")) {
            Type mapType = new SendMetaInfoMapType().b;
            Map meta = BaseDao.JsonHelper.d(payload, mapType);
            EventBus.postDelayed(new Event.FetchMetaDidFinish(meta), 0L);
        } else if (eventType.equals("VideoTagDidAppend")) {
            // The payload is ignored and the event carries an empty map.
            EventBus.postDelayed(new Event.VideoTagDidAppend(EmptyMap.INSTANCE), 0L);
        } else if (eventType.equals("sendLongPressImage")) {
            Type mapType = new LongPressImageMapType().b;
            Map pressEvent = BaseDao.JsonHelper.d(payload, mapType);
            EventBus.postDelayed(new Event.SendLongPressImage(pressEvent), 0L);
        } else if (eventType.equals("sendLongPressLink")) {
            Type mapType = new LongPressLinkMapType().b;
            Map pressEvent = BaseDao.JsonHelper.d(payload, mapType);
            EventBus.postDelayed(new Event.SendLongPressLink(pressEvent), 0L);
        }
    }

    /**
     * 分发来自特定 WebView 上下文的事件。
     *
     * @param webViewId WebView 标识
     * @param eventType 事件类型
     * @param payload 事件数据 JSON 串
     */
    @android.webkit.JavascriptInterface
    public void postFlowEvent(String webViewId, String eventType, String payload) throws ClassNotFoundException {
        // A null id or payload becomes an empty string, so every _webViewId entry added below is a
        // non-null string.
        if (webViewId == null) {
            webViewId = "";
        }
        if (payload == null) {
            payload = "";
        }
        // Unlike in postEvent, the maps here carry the given webViewId under _webViewId.
        if (eventType.equals("VideoTagDidLoad")) {
            EventBus.postDelayed(new Event.VideoTagDidLoad(BundleUtil.mapOfOne(webViewId, "_webViewId")), 0L);
        } else if (eventType.equals("VideoTagDidUpdate")) {
            Type mapType = new VideoTagUpdateMapType().b;
            Map data = BaseDao.JsonHelper.d(payload, mapType);
            // The parsed map is changed in place and handed with the event name to
            // EventBus.fromName, instead of being built as a typed event.
            data.put("_webViewId", webViewId);
            EventBus.fromName(eventType, data);
        } else if (eventType.equals("VideoTagMetaInfo")) {
            Type mapType = new VideoTagMetaMapType().b;
            Map meta = BaseDao.JsonHelper.d(payload, mapType);
            meta.put("_webViewId", webViewId);
            EventBus.fromName(eventType, meta);
        } else if (eventType.equals("VideoTagSrcInfo")) {
            Type mapType = new VideoTagSrcMapType().b;
            Map data = BaseDao.JsonHelper.d(payload, mapType);
            data.put("_webViewId", webViewId);
            EventBus.fromName(eventType, data);
        } else if (eventType.equals("VideoCaptureStream")) {
            Type mapType = new VideoCaptureStreamMapType().b;
            Map stream = BaseDao.JsonHelper.d(payload, mapType);
            stream.put("_webViewId", webViewId);
            EventBus.fromName(eventType, stream);
        } else if (eventType.equals("VideoCandidateRemote")) {
            // These are the same candidate events as in postEvent, but the map holds both
            // _webViewId and candidate.
            EventBus.postDelayed(new Event.VideoCandidateRemote(BundleUtil.mapOfTwo("_webViewId", webViewId, "candidate", payload)), 0L);
        } else if (eventType.equals("VideoCandidateLocal")) {
            EventBus.postDelayed(new Event.VideoCandidateLocal(BundleUtil.mapOfTwo("_webViewId", webViewId, "candidate", payload)), 0L);
        } else if (eventType.equals("webpageDomLoaded")) {
            // Here the id is matched against documentId by findViewByUrl; a found view that has a
            // listener receives progress 100.
            MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.findViewByUrl(webViewId);
            if (webView != null) {
                WebViewCallback callback = webView.actionListener;
                if (callback != null) {
                    callback.onProgressChanged(100);
                }
            }
        } else if (eventType.equals("historyChanged")) {
            Type mapType = new HistoryChangedMapType().b;
            Map stateMap = BaseDao.JsonHelper.d(payload, mapType);
            String documentId = (String) stateMap.get("url");
            String title = (String) stateMap.get("title");
            String state = (String) stateMap.get("state");
            Map extra = (Map) stateMap.get("extra");
            MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.findViewByUrl(webViewId);
            // Only extension views respond. A WebViewTask with 0 is queued on the view, then the
            // SPA location change is broadcast with a null url, title or state replaced by an
            // empty string.
            if (webView instanceof ExtensionWebView) {
                ExtensionWebView extensionWebView = (ExtensionWebView) webView;
                extensionWebView.post(new WebViewTask(extensionWebView, 0));
                if (documentId == null) {
                    documentId = "";
                }
                if (title == null) {
                    title = "";
                }
                if (state == null) {
                    state = "";
                }
                EventBus.postDelayed(new Event.WindowLocationDidChangeBySPA(BundleUtil.mapOfThree("url", documentId, "title", title, "state", state)), 0L);
            }
        } else if (eventType.equals("stay.handoff")) {
            // Users whose plan is not NONE get the stored enabled flag and state from the settings
            // database. Other users get only enabled false. Both are sent as event 19 to the
            // active extension view.
            if (UserSession.getInstance().plan != HandoffStates.NONE) {
                Database db = DatabaseProvider.settingStore();
                ConfigDao handler = new ConfigDao(db);
                boolean active = handler.getBoolean(UserSession.getInstance().currentUserId, "Item_Handoff_Enabled");
                Map state = handler.getMap(UserSession.getInstance().currentUserId, "Item_Handoff_State");
                ExtensionWebView extensionWebView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
                if (extensionWebView != null) {
                    WebViewEvaluator.dispatchWebEvent(extensionWebView, 19, BundleUtil.mapOfTwo("enabled", active, "state", state));
                }
                // The database handle is closed after the reads, whether or not an extension view
                // was active.
                db.close();
            } else {
                ExtensionWebView extensionWebView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
                if (extensionWebView != null) {
                    WebViewEvaluator.dispatchWebEvent(extensionWebView, 19, BundleUtil.mapOfOne(false, "enabled"));
                }
            }
        } else if (eventType.equals("stay.handoff.setState")) {
            Database db = DatabaseProvider.settingStore();
            ConfigDao handler = new ConfigDao(db);
            // The payload's state entry replaces Item_Handoff_State for the current user.
            Map data = BaseDao.JsonHelper.d(payload, new HandoffStateMapType().b);
            handler.setMap(UserSession.getInstance().currentUserId, "Item_Handoff_State", (Map) data.get("state"));
            db.close();
        } else if (eventType.equals("stay.handoff.commit")) {
            ExtensionWebView extensionWebView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
            if (extensionWebView != null) {
                // The active extension view's tab supplies icon, title and url, with each null
                // replaced by an empty string; they are sent with an empty JSON object as
                // user_info_json.
                Tabs.Tab tab = extensionWebView.toTab();
                HttpClient httpClient = ApiClient.client;
                String icon = tab.favIconUrl;
                if (icon == null) {
                    icon = "";
                }
                String title = tab.title;
                if (title == null) {
                    title = "";
                }
                String url = tab.url;
                if (url == null) {
                    url = "";
                }
                // Commit passes kind 0 to both handlers, while getContinue passes kind 1.
                ApiClient.post("/handoff/commit",
                        BundleUtil.mapOfFour("icon", icon, "title", title, "url", url, "user_info_json", "{}"),
                        UserSession.getInstance().currentUserId,
                        new HandoffSuccessHandler(0),
                        new HandoffErrorHandler(0));
            }
        } else if (eventType.equals("stay.handoff.getContinue")) {
            // Builds today's date as year-month-day from the Calendar fields YEAR (1), MONTH (2,
            // zero-based, hence the +1) and DAY_OF_MONTH (5).
            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            StringBuilder sb = new StringBuilder();
            sb.append(cal.get(1)).append("-");
            // For example, on 7 March cal.get(2) is 2, so month is 3; because it is under 10 it
            // goes through a_2.h with "0" instead of String.valueOf.
            int month = cal.get(2) + 1;
            String monthStr = sb.append((month < 10 ? io.zensatix.m3u8.model.a_2.h(month, "0") : String.valueOf(month))).append("-").toString();
            int day = cal.get(5);
            String dateStr = monthStr + (day < 10 ? io.zensatix.m3u8.model.a_2.h(day, "0") : String.valueOf(day));
            HttpClient httpClient = ApiClient.client;
            ApiClient.post("/handoff/get-continue",
                    BundleUtil.mapOfOne(dateStr, "date"),
                    UserSession.getInstance().currentUserId,
                    new HandoffSuccessHandler(1),
                    new HandoffErrorHandler(1));
        } else if (eventType.equals("stay.tab.open")) {
            // url, icon and title are read without null defaults and passed to createTab. The new
            // tab becomes active, and then a load event with null is posted.
            Type mapType = new TabOpenMapType().b;
            Map data = BaseDao.JsonHelper.d(payload, mapType);
            String url = (String) data.get("url");
            String icon = (String) data.get("icon");
            String title = (String) data.get("title");
            SyncTab tab = TabManager.createTab(url, icon, title);
            TabManager.getInstance().setActiveTab(tab);
            TabServiceLocator.getInstance().getClass();
            EventBus.postDelayed(new Event.WebViewDoLoadTab(null), 0L);
        }
    }

    /**
     * 卸载指定 WebView 中的 iframe。
     *
     * @param documentId 文档标识
     * @param frameId iframe 标识
     */
    @android.webkit.JavascriptInterface
    public void unloadIframe(String documentId, Integer frameId) {
        // Removes the frame that loadIframe stored under this frameId; an unknown document is
        // ignored.
        MyWebView webView = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.findViewByUrl(documentId);
        if (webView != null) {
            webView.pendingCallbacks.remove(frameId);
        }
    }
}
