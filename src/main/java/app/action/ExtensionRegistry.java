/*
 * Keeps the process-wide list of WebExtensionContext objects built from the current user's active
 * extension rows in the browser database. getInstance creates the singleton and fills it through
 * loadExtensions, which reads each extension's manifest.json, starts a HandlerThread for it and
 * binds a set of JavaScript API objects to a shared web-view registry. The lookup methods scan
 * that list, and reloadWebViews sends a web-view id to every API object of every extension.
 * buildInjectedScript does not use the list; it assembles the JavaScript prelude for a page.
 */
package app.action;

import android.os.HandlerThread;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.callbacks.WebViewRegistry;
import db.Database;
import app.extension.Extension;
import app.extension.ExtensionDao;
import app.storage.DatabaseProvider;
import app.web.JsonListParser;
import app.webview.WebViewBackend;
import account.user.UserSession;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.ExtensionApiHandler;
import com.zennodor.stay.webextension.ExtensionHandler;
import com.zennodor.stay.webextension.ResultHandler;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javascriptapis.BrowserAction;
import com.zennodor.stay.webextension.javascriptapis.I18n;
import com.zennodor.stay.webextension.javascriptapis.Idle;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.Tabs;
import com.zennodor.stay.webextension.javascriptapis.WebNavigation;
import com.zennodor.stay.webextension.javascriptapis.action.Action;
import com.zennodor.stay.webextension.javascriptapis.alarms.Alarms;
import com.zennodor.stay.webextension.javascriptapis.commands.Commands;
import com.zennodor.stay.webextension.javascriptapis.cookies.Cookies;
import com.zennodor.stay.webextension.javascriptapis.downloads.Downloads;
import com.zennodor.stay.webextension.javascriptapis.offscreen.Offscreen;
import com.zennodor.stay.webextension.javascriptapis.permissions.Permissions;
import com.zennodor.stay.webextension.javascriptapis.scripting.Scripting;
import com.zennodor.stay.webextension.javascriptapis.storage.Storage;
import com.zennodor.stay.webextension.javascriptapis.tts.Tts;
import com.zennodor.stay.webextension.javascriptapis.webrequest.WebRequest;
import com.zennodor.stay.webextension.javascriptapis.windows.Windows;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtensionRegistry {

    /**
     * getInstance sets this only after the first loadExtensions returns, so code that reads the
     * field directly before then sees null.
     */
    public static ExtensionRegistry instance;
    /**
     * loadExtensions clears and refills this list in place while holding the instance lock; the
     * lookup methods and reloadWebViews iterate it without taking that lock.
     */
    public ArrayList<WebExtensionContext> extensions;
    /**
     * Holds one started HandlerThread per loaded extension, so the next loadExtensions can quit
     * them before it creates new ones.
     */
    private final ArrayList<HandlerThread> handlerThreads = new ArrayList<>();

    /**
     * Synchronized on the class, so the first caller runs the full load and any concurrent caller
     * waits for it. instance is assigned only after loading returns, so an exception during
     * loading leaves it null and the next call tries again.
     */
    public static synchronized ExtensionRegistry getInstance() {
        if (instance == null) {
            final ExtensionRegistry registry = new ExtensionRegistry();
            registry.extensions = new ArrayList<>();
            registry.loadExtensions();
            instance = registry;
        }
        return instance;
    }

    /**
     * Returns the first context whose extensionId equals the argument, or null if none does.
     */
    public WebExtensionContext findById(final String extensionId) {
        for (final WebExtensionContext ext : extensions) {
            if (ext.extensionId.equals(extensionId)) {
                return ext;
            }
        }
        return null;
    }

    /**
     * Returns the first context whose manifestVersion is 1. Every default row gets 1, and a
     * non-default row also gets 1 when its manifest's manifestVersion parses to 1.
     */
    public WebExtensionContext findActive() {
        for (final WebExtensionContext ext : extensions) {
            if (ext.manifestVersion.intValue() == 1) {
                return ext;
            }
        }
        return null;
    }

    public WebExtensionContext findExtensionById(final String extensionId) {
        for (final WebExtensionContext ext : extensions) {
            if (ext.extensionId.equals(extensionId)) {
                return ext;
            }
        }
        return null;
    }

    /**
     * Substring search in load order: if text embeds an extension's uuid anywhere, for example as
     * a path segment, that uuid is returned. Returns null when no id occurs in text or the list is
     * empty.
     */
    public String findIdInText(final String text) {
        for (final WebExtensionContext ext : extensions) {
            if (text.contains(ext.extensionId)) {
                return ext.extensionId;
            }
        }
        return null;
    }

    /**
     * Rebuilds everything on each call. Old contexts are dropped rather than updated, and each old
     * thread's quitSafely lets the messages already due run before it stops.
     */
    public synchronized void loadExtensions() {
        final ArrayList<WebExtensionContext> extensions = this.extensions;
        extensions.clear();
        for (final HandlerThread oldThread : handlerThreads) {
            oldThread.quitSafely();
        }
        handlerThreads.clear();

        final Database db = DatabaseProvider.browserDb();
        final ExtensionDao dao = new ExtensionDao(db);
        final ArrayList<Extension> rows = (ArrayList<Extension>) dao.listActiveExtensions(UserSession.getInstance().currentUserId);

        for (final Extension row : rows) {
            final int version;
            final String manifestJson;

            // A row with an empty filePath has no manifest to read and is skipped.
            if (row.filePath.isEmpty()) {
                continue;
            }

            if (row.filePath.startsWith("file:///android_asset")) {
                manifestJson = AssetReader.readAsset(
                        row.filePath.replace("file:///android_asset/", "") + "/manifest.json",
                        MyApp.instance);
            } else {
                manifestJson = ExtensionFiles.readExtensionFile(
                        UserSession.getInstance().currentUserId,
                        row.filePath + "/manifest.json");
            }

            final com.google.gson.i gson = new com.google.gson.i(JsonListParser.gson);
            final Extension$Manifest manifest = (Extension$Manifest) gson.b(Extension$Manifest.class, manifestJson);

            // A null manifest skips the row before any thread or API object is created for it.
            if (manifest == null) {
                continue;
            }

            // The assignment inside the argument stores the map on manifest.jsonMap and passes
            // that same map to buildCommands.
            manifest.buildMatchPatterns();
            manifest.buildCommands(manifest.jsonMap = (Map) gson.d(manifestJson, new ManifestMapTypeToken().b));

            // The database uuid becomes the id used by the lookups, in the thread name and as
            // every API object's context id.
            final String extensionId = row.uuid;
            final ResultHandler messenger = row.isDefault
                    ? new ExtensionApiHandler()
                    : new WebViewBackend();
            String extensionRoot = row.filePath.replace("file:///android_asset/", "");
            if (!extensionRoot.endsWith("/")) {
                extensionRoot = extensionRoot.concat("/");
            }
            final String name = row.name;
            // Default rows are always version 1. Other rows parse manifest.manifestVersion: a
            // missing value gives 0, and a non-numeric one throws NumberFormatException out of
            // loadExtensions, leaving the list partly rebuilt.
            if (row.isDefault) {
                version = 1;
            } else {
                version = manifest.manifestVersion == null ? 0 : Integer.parseInt(manifest.manifestVersion);
            }
            final String nameCn = row.nameCn;

            final WebExtensionContext ctx = new WebExtensionContext();

            ctx.manifestVersion = 0;
            ctx.manifest = manifest;
            ctx.extensionId = extensionId;
            ctx.messenger = messenger;
            ctx.extensionRoot = extensionRoot;

            // The thread is started before getLooper is called, because HandlerThread.getLooper
            // returns null for a thread that has not started; once the thread is started, it
            // blocks until the looper exists.
            final HandlerThread thread = new HandlerThread("EXTENSION-THREAD." + extensionId);
            thread.start();
            handlerThreads.add(thread);
            ctx.name = name;
            ctx.nameCn = nameCn;
            ctx.manifestVersion = version;
            // New maps on each load mean pending callbacks, listeners and locale cache never carry
            // over from an earlier load.
            ctx.pendingCallbacks = new ConcurrentHashMap<>();
            ctx.listenerRegistry = new ConcurrentHashMap<>();
            ctx.localeCache = new ConcurrentHashMap<>();
            try {
                ctx.handler = new ExtensionHandler(thread.getLooper());
            } catch (Exception e) {
                e.getMessage();
            }

            // Every extension shares the web-view registry of the ActionCallback singleton's
            // jsInterface, which must be an ExtensionJsInterface or the cast throws
            // ClassCastException.
            final ExtensionJsInterface registerJsInterface = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
            final JavaScriptAPI.ExtensionContext javascriptApiContext = new JavaScriptAPI.ExtensionContext();
            javascriptApiContext.id = ctx.extensionId;

            // All API objects of one extension share webViews and the context that carries only
            // its id; reloadWebViews needs every one of these fields to be non-null.
            ctx.storage = new Storage(registerJsInterface.webViews, javascriptApiContext);
            final WebViewRegistry webViews = registerJsInterface.webViews;
            ctx.runtime = new com.zennodor.stay.webextension.javascriptapis.Runtime(webViews, javascriptApiContext);
            ctx.tabs = new Tabs(webViews, javascriptApiContext);
            ctx.browserAction = new BrowserAction(webViews, javascriptApiContext);
            ctx.alarms = new Alarms(webViews, javascriptApiContext);
            ctx.downloads = new Downloads(webViews, javascriptApiContext);
            ctx.scripting = new Scripting(webViews, javascriptApiContext);
            ctx.i18n = new I18n(webViews, javascriptApiContext);
            ctx.webNavigation = new WebNavigation(webViews, javascriptApiContext);
            ctx.idle = new Idle(webViews, javascriptApiContext);
            ctx.windows = new Windows(webViews, javascriptApiContext);
            ctx.commands = new Commands(webViews, javascriptApiContext);
            ctx.webRequest = new WebRequest(webViews, javascriptApiContext);
            ctx.action = new Action(webViews, javascriptApiContext);
            ctx.cookies = new Cookies(webViews, javascriptApiContext);
            ctx.permissions = new Permissions(webViews, javascriptApiContext);
            ctx.tts = new Tts(webViews, javascriptApiContext);
            ctx.offscreen = new Offscreen(webViews, javascriptApiContext);
            extensions.add(ctx);
        }

        db.close();
    }

    /**
     * For each loaded extension, passes the same id to reloadWebView on every API object created
     * in loadExtensions; an empty list does nothing.
     */
    public void reloadWebViews(final String _id) {
        for (final WebExtensionContext ext : extensions) {
            ext.storage.reloadWebView(_id);
            ext.runtime.reloadWebView(_id);
            ext.tabs.reloadWebView(_id);
            ext.browserAction.reloadWebView(_id);
            ext.alarms.reloadWebView(_id);
            ext.downloads.reloadWebView(_id);
            ext.scripting.reloadWebView(_id);
            ext.i18n.reloadWebView(_id);
            ext.webNavigation.reloadWebView(_id);
            ext.idle.reloadWebView(_id);
            ext.windows.reloadWebView(_id);
            ext.commands.reloadWebView(_id);
            ext.webRequest.reloadWebView(_id);
            ext.action.reloadWebView(_id);
            ext.cookies.reloadWebView(_id);
            ext.permissions.reloadWebView(_id);
            ext.tts.reloadWebView(_id);
            ext.offscreen.reloadWebView(_id);
        }
    }

    /**
     * Builds the script in this order: the context header, a fixed __staytorn object, the iframe
     * bootstrap, the optional userScript, and then the history, window.open and link-click hooks.
     */
    public static String buildInjectedScript(final String webViewId, final Integer numberId,
            final int iframeId, final String userScript, final Boolean isRoot) {

        // A null numberId is written as the JavaScript literal null; webViewId w1, numberId 7 and
        // iframeId 2 give id: 'w1', numberId: 7, iframeId: 2.
        String numericId = (numberId == null) ? "null" : numberId.toString();

        StringBuilder sb = new StringBuilder();

        String header = "const __stay_webViewContext = {\n"
                + "  id: '%s',\n"
                + "  numberId: %s,\n"
                + "  iframeId: %d\n"
                + "};\n";

        // webViewId goes between single quotes with no escaping, so it must contain no quote or
        // line break for the header to stay valid JavaScript.
        String headerFormatted = String.format(header, webViewId, numericId, iframeId);
        sb.append(headerFormatted);

        String staytornSection = "window.__staytorn = {\n"
                + "  is_gp: false,\n"
                + "  is_abroad: false,\n"
                + "  platform: 'harmonyos'\n"
                + "};\n";

        sb.append(staytornSection);

        // Records this frame's iframe id and fires stay.browserAPIAttached. For stay.sendBlobUrl
        // it fetches the blob and hands a data URL to __stay_native.blobUrlData. It adds or
        // removes child windows in __stay_iframeMap on iframe load and unload messages, and
        // answers each load with this frame's parentId.
        String bootstrapBlock =
                "const __stay_scriptFuncHandler = {};\n"
                + "const __stay_global = {};\n"
                + "\n"
                + "window.__stay_iframeMap = new Map();\n"
                + "window.__stay_iframeId = __STAY_IFRAME_ID__;\n"
                + "\n"
                + "window.dispatchEvent(new CustomEvent('stay.browserAPIAttached'));\n"
                + "\n"
                + "window.addEventListener('stay.sendBlobUrl', event => {\n"
                + "  const blobUrl = event.detail.blobUrl;\n"
                + "  const fileName = event.detail.fileName;\n"
                + "  const extra = event.detail.extra;\n"
                + "  fetch(blobUrl)\n"
                + "    .then(res => res.blob())\n"
                + "    .then(blob => {\n"
                + "      const reader = new FileReader();\n"
                + "      reader.onloadend = function () {\n"
                + "        const base64 = reader.result;\n"
                + "        __stay_native.blobUrlData(blobUrl, fileName, base64, extra);\n"
                + "      };\n"
                + "      reader.readAsDataURL(blob);\n"
                + "    });\n"
                + "});\n"
                + "\n"
                + "window.addEventListener('message', event => {\n"
                + "  if (event.data.type === \"stay-iframe-load\") {\n"
                + "    window.__stay_iframeMap.set(event.data.iframeId, event.source);\n"
                + "    event.source.postMessage({\n"
                + "      type: \"stay-iframe-parentId\",\n"
                + "      parentId: window.__stay_iframeId\n"
                + "    }, \"*\");\n"
                + "  }\n"
                + "  else if (event.data.type === \"stay-iframe-unload\") {\n"
                + "    console.log('stay-iframe-unload delete============');\n"
                + "    window.__stay_iframeMap.delete(event.data.iframeId);\n"
                + "  }\n"
                + "});\n";

        // 最后替换 iframe id
        String bootstrapFinal = bootstrapBlock.replace("__STAY_IFRAME_ID__", String.valueOf(iframeId));
        sb.append(bootstrapFinal);

        // The user script comes after the bootstrap, so it can read __stay_webViewContext and the
        // iframe globals, and it runs before the hooks below are installed; a null or empty script
        // adds nothing.
        if (userScript != null && !userScript.isEmpty()) {
            sb.append("\n").append(userScript).append("\n");
        }

        // pushState and replaceState first call any page onpushstate or onreplacestate hook, then
        // the original, then post historyChanged with state push or replace. popstate posts pop
        // with a direction: an index going from 3 to 2 gives back, from 3 to 4 gives forward, and
        // gives unknown without the Navigation API. Nothing is posted when
        // __capability.native.postEvent is absent.
        String historyHookScript = "        (function (history) {\n"
                + "        function postHistoryChanged(state, extra) {\n"
                + "          if (typeof __capability === 'undefined' || !__capability.native?.postEvent) return;\n"
                + "          __capability.native.postEvent('historyChanged', {\n"
                + "            url: window.location.href,\n"
                + "            title: document.title,\n"
                + "            state: state,\n"
                + "            ...extra,\n"
                + "          });\n"
                + "        }\n"
                + "\n"
                + "        // 用于 popstate 时区分后退 / 前进（Chrome 102+ Navigation API）\n"
                + "        var nav = window.navigation;\n"
                + "        var lastHistoryIndex = nav && typeof nav.currentEntry?.index === 'number'\n"
                + "          ? nav.currentEntry.index\n"
                + "          : 0;\n"
                + "\n"
                + "        function syncHistoryIndex() {\n"
                + "          if (nav && typeof nav.currentEntry?.index === 'number') {\n"
                + "            lastHistoryIndex = nav.currentEntry.index;\n"
                + "          }\n"
                + "        }\n"
                + "\n"
                + "        var pushState = history.pushState;\n"
                + "        history.pushState = function (state) {\n"
                + "          if (typeof history.onpushstate === 'function') {\n"
                + "            history.onpushstate({ state: state });\n"
                + "          }\n"
                + "\n"
                + "          var ret = pushState.apply(history, arguments);\n"
                + "          syncHistoryIndex();\n"
                + "          postHistoryChanged('push');\n"
                + "\n"
                + "          return ret;\n"
                + "        };\n"
                + "\n"
                + "        var replaceState = history.replaceState;\n"
                + "        history.replaceState = function (state) {\n"
                + "          if (typeof history.onreplacestate === 'function') {\n"
                + "            history.onreplacestate({ state: state });\n"
                + "          }\n"
                + "\n"
                + "          var ret = replaceState.apply(history, arguments);\n"
                + "          syncHistoryIndex();\n"
                + "          postHistoryChanged('replace');\n"
                + "\n"
                + "          return ret;\n"
                + "        };\n"
                + "\n"
                + "        // 浏览器后退/前进、history.back() 等 → SPA 栈内导航\n"
                + "        window.addEventListener('popstate', function (event) {\n"
                + "          var direction = 'unknown';\n"
                + "          if (nav && typeof nav.currentEntry?.index === 'number') {\n"
                + "            var idx = nav.currentEntry.index;\n"
                + "            if (idx < lastHistoryIndex) direction = 'back';\n"
                + "            else if (idx > lastHistoryIndex) direction = 'forward';\n"
                + "            lastHistoryIndex = idx;\n"
                + "          }\n"
                + "\n"
                + "          postHistoryChanged('pop', {\n"
                + "            direction: direction\n"
                + "          });\n"
                + "        });\n"
                + "      })(window.history);\n";

        sb.append(historyHookScript);

        sb.append("\n(function() {\n");
        sb.append("  var originalOpen = window.open;\n");
        sb.append("  window.open = function(url) {\n");
        sb.append("    console.log(\"window.open========\",url);\n");
        sb.append("    if (url) url += (url.indexOf('?') === -1 ? '?' : '&') + 'stayOpen=true';\n");
        sb.append("    return originalOpen.apply(this, arguments);\n");
        sb.append("  };\n");
        sb.append("})();\n");

        // Walks up from the clicked node to the first A element with a non-empty href. Links
        // starting with http, https included, work as normal; any other link, such as mailto:, is
        // cancelled and posted to native as webpageClick.
        sb.append(
                "\n"
                + "document.addEventListener('click', function(event) {\n"
                + "  var element = event.target;\n"
                + "  var href = '';\n"
                + "  while (element && !href) {\n"
                + "    if (element.tagName === 'A') {\n"
                + "      href = element.href;\n"
                + "    }\n"
                + "    element = element.parentNode;\n"
                + "  }\n"
                + "\n"
                + "  if (href && !href.startsWith(\"http\")) {\n"
                + "    event.preventDefault();\n"
                + "    __capability.native.postEvent('webpageClick', { url: href });\n"
                + "  }\n"
                + "});\n"
                + "\n"
        );

        // isRoot is checked but does not change the script
        Boolean.TRUE.equals(isRoot);

        return sb.toString();
    }

}
