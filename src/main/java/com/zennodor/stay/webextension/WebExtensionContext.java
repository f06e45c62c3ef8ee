/*
 * Holds the state for one extension: its id, root path, manifest, locale cache and handler. It
 * also holds one object for each JavaScript extension API and routes calls arriving from page
 * scripts to those objects. callApi compares the incoming API id against each object's identifier
 * in a fixed order and decodes the string arguments with JsValueCodec. It then either calls the
 * API object directly and returns its result, or wraps the call in an ApiCall and posts it to the
 * handler, in which case the script gets the undefined sentinel. getLocaleMessages loads and
 * caches message tables on demand, getIconPath resolves an icon against the extension root, and
 * getContextScript produces a script line that exposes the extension's id and name.
 */
package com.zennodor.stay.webextension;

import app.action.AssetReader;
import app.action.ExtensionFiles;

import account.user.UserSession;

import app.storage.BaseDao;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.javascriptapis.BrowserAction;
import com.zennodor.stay.webextension.javascriptapis.I18n;
import com.zennodor.stay.webextension.javascriptapis.Idle;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No explicit constructor exists, so every public field below must be filled in by whoever creates
 * the context before callApi or the helper methods are used.
 */
public final class WebExtensionContext {
    /**
     * Fully qualified because the simple name Runtime would otherwise resolve to the implicitly
     * imported java.lang.Runtime.
     */
    public com.zennodor.stay.webextension.javascriptapis.Runtime runtime;
    /**
     * callApi reads identifier() from the API objects one after another until one matches, so each
     * object tested before the matching branch must be non-null. A call for offscreen, the last
     * branch, touches every API field and throws NullPointerException if any of them is unset.
     */
    public Tabs tabs;
    public Storage storage;
    public WebNavigation webNavigation;
    public BrowserAction browserAction;
    public Alarms alarms;
    public Idle idle;
    public Scripting scripting;
    public Downloads downloads;
    public Windows windows;
    public Commands commands;
    public WebRequest webRequest;
    public Action action;
    public I18n i18n;
    public Cookies cookies;
    public Permissions permissions;
    public Tts tts;
    public Offscreen offscreen;

    /**
     * Inserted verbatim between single quotes by getContextScript, whereas the name there is
     * escaped through Gson.
     */
    public String extensionId;
    /**
     * Joined to relative paths by plain concatenation with no separator, so it needs its trailing
     * slash: root "ext/" and icon "icons/a.png" give "ext/icons/a.png".
     */
    public String extensionRoot;
    /**
     * Source of the display name, the raw icons map in jsonMap and the command list. It is also
     * the object passed to runtime.getManifest and to the permissions calls.
     */
    public Extension$Manifest manifest;
    public ResultHandler messenger;

    /**
     * Target of postToHandler; a call routed through it leaves callApi returning the undefined
     * sentinel instead of a result.
     */
    public ExtensionHandler handler;

    public String name;

    /**
     * Compared with 1 in getLocaleMessages to choose between app assets and the current user's
     * extension files; it is unboxed there, so a null value throws NullPointerException.
     */
    public Integer manifestVersion;

    /**
     * Maps a locale string to its message table with lowercased keys; as a ConcurrentHashMap it
     * throws NullPointerException for a null locale on get.
     */
    public ConcurrentHashMap localeCache;

    /**
     * Not read by callApi: its pageUrl parameter shadows this field, so runtime, tabs.getCurrent
     * and the connect calls use the URL passed with each call.
     */
    public String pageUrl;

    public String nameCn;

    public ConcurrentHashMap listenerRegistry;
    public ConcurrentHashMap pendingCallbacks;

    /**
     * Packages the call into an ApiCall carried by a fresh Message, so the handler later receives
     * the original, still-encoded argument strings. Nothing is returned. The context comes from
     * the parameter, which every call in callApi sets to this.
     */
    public void postToHandler(WebExtensionContext context, String apiId, String functionName, String... data) {
        android.os.Message msg = new android.os.Message();
        ApiCall call = new ApiCall();
        call.apis = context;
        call.apiName = apiId;
        call.methodName = functionName;
        call.args = data;
        msg.obj = call;
        // Queues the message; callApi does not wait for it to be handled.
        handler.sendMessage(msg);
    }

    /**
     * Builds one JavaScript statement for injection. The id is placed raw, while the name goes
     * through Gson, which quotes and escapes it. For id abc and name Foo the result is const
     * __stay_extensionContext = { id: 'abc', name: "Foo"};, and a null name becomes null.
     */
    public String getContextScript() {
        String extName = manifest.name;
        return "const __stay_extensionContext = { id: '" + extensionId + "', name: " + BaseDao.gson.toJson(extName) + "};";
    }

    /**
     * Picks the icon declared for size 128 if its value is a string, otherwise the largest numeric
     * size key, and prefixes extensionRoot. Example: icons {16: a.png, 48: b.png} has no 128, so
     * maxIconSize ends at 48 and the result is extensionRoot + b.png. With no usable icon the
     * method returns extensionRoot alone.
     */
    public String getIconPath() {
        Map icons = (Map) manifest.jsonMap.get("icons");
        // A missing icons entry is replaced with an empty map so the loop and fallback run without
        // null checks.
        if (icons == null) {
            icons = new HashMap();
        }
        String url = "";
        int maxIconSize = -1;
        for (Object key : icons.keySet()) {
            try {
                int num = Integer.parseInt((String) key);
                if (num == 128) {
                    Object o = icons.get(key);
                    if (o instanceof String) {
                        url = (String) o;
                        // Stops at the first usable 128 entry. maxIconSize may then be incomplete,
                        // which does not matter because the fallback is skipped once url is set.
                        break;
                    }
                }
                // Keys are tracked even when a 128 value is not a string. A 128 key with a
                // non-string value can therefore win the fallback and leave url empty.
                if (num > maxIconSize) {
                    maxIconSize = num;
                }
            } catch (NumberFormatException e) {
                // 非数字的尺寸键跳过
            }
        }
        // 没有128的图标时使用最大尺寸的图标
        if (url.isEmpty() && maxIconSize > 0) {
            // The > 0 check skips the fallback when no numeric key was seen or all were zero or
            // negative. The key is rebuilt with String.valueOf, so a key such as "048" that parsed
            // to 48 is not found and url stays empty.
            Object o = icons.get(String.valueOf(maxIconSize));
            if (o instanceof String) {
                url = (String) o;
            }
        }
        // No separator is inserted, and an empty url yields just the root.
        url = extensionRoot + url;
        return url;
    }

    //消息的键名统一转成小写后缓存
    public Map getLocaleMessages(String locale) {
        // On a cache miss, reads _locales/<locale>/messages.json and, if that read returns null,
        // the English file. If both reads return null, Gson returns null for null input and an
        // empty map is cached, so the files are not read again for that locale.
        Map map = (Map) localeCache.get(locale);
        if (map == null) {
            String path = extensionRoot + "_locales/" + locale + "/messages.json";
            String json = null;
            // Version 1 extensions are read from the app's packaged assets; any other version is
            // read from files stored for the current user id.
            if (1 == manifestVersion.intValue()) {
                json = AssetReader.readAsset(path, MyApp.instance);
            } else {
                json = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, path);
            }
            if (json == null) {
                path = extensionRoot + "_locales/en/messages.json";
                if (1 == manifestVersion.intValue()) {
                    json = AssetReader.readAsset(path, MyApp.instance);
                } else {
                    json = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, path);
                }
            }

            Map locales = (Map) BaseDao.gson.fromJson(json, new JsonMapType().type);
            if (locales == null) {
                locales = new HashMap();
            }
            Set keys = locales.keySet();
            HashMap temp = new HashMap();
            // Keys that differ only in case collapse to one entry, and whichever is iterated last
            // wins. Lookups must lowercase the message name to match.
            for (String key : (Set<String>) keys) {
                Object value = locales.get(key);
                String k2 = key.toLowerCase();
                temp.put(k2, value);
            }
            locales = temp;
            // The table is cached under the requested locale even when it came from the en
            // fallback, so later calls for that locale return English messages. Two concurrent
            // misses can both load the file; the later put replaces the earlier map.
            localeCache.put(locale, locales);
            return locales;
        }
        return map;
    }


    /**
     * 执行Js调用接口的地方
     */
    public Object callApi(String pageUrl, String apiId, String functionName, String... data) {
        Object backValue = JsValueCodec.undefinedSentinel;
        // For storage.onChanged, addListener and removeListener post the change and then fall
        // through into hasListener, so they return hasListener's result computed at once. That
        // check may run before the handler has applied the posted change.
        if (storage.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    // 不break，继续执行hasListener检查
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = storage.onChanged.hasListener(function);
                    break;
            }
        } else if (storage.local.identifier().equals(apiId)) {
            // storage.local runs synchronously and returns the area's result directly; set
            // requires data[0] to decode to a Map, or the cast throws ClassCastException.
            if ("get".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.local.get(obj);
            } else if ("set".equals(functionName)) {
                Map map = (Map) JsValueCodec.deserialize(data[0]);
                backValue = storage.local.set(map);
            } else if ("remove".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.local.remove(obj);
            }
        } else if (storage.local.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    // 不break，继续执行hasListener检查
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = storage.local.onChanged.hasListener(function);
                    break;
            }
        } else if (storage.session.identifier().equals(apiId)) {
            if ("get".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.session.get(obj);
            } else if ("set".equals(functionName)) {
                Map map = (Map) JsValueCodec.deserialize(data[0]);
                backValue = storage.session.set(map);
            } else if ("remove".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.session.remove(obj);
            }
        } else if (storage.session.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    // 不break，继续执行hasListener检查
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = storage.session.onChanged.hasListener(function);
                    break;
            }
        } else if (storage.sync.identifier().equals(apiId)) {
            if ("get".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.sync.get(obj);
            } else if ("set".equals(functionName)) {
                Map map = (Map) JsValueCodec.deserialize(data[0]);
                backValue = storage.sync.set(map);
            } else if ("remove".equals(functionName)) {
                Object obj = JsValueCodec.deserialize(data[0]);
                backValue = storage.sync.remove(obj);
            }
        } else if (storage.sync.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    // 不break，继续执行hasListener检查
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = storage.sync.onChanged.hasListener(function);
                    break;
            }
        }
        //runtime
        else if (runtime.identifier().equals(apiId)) {
            switch (functionName) {
                case "getURL":
                    String url = (String) JsValueCodec.deserialize(data[0]);
                    backValue = runtime.getURL(url);
                    break;
                // data must hold at least three entries. When the decoded third argument is null,
                // the message is handled synchronously with the per-call pageUrl and the result is
                // returned; any non-null third argument sends the whole call to the handler
                // instead.
                case "sendMessage":
                    Object arg0 = JsValueCodec.deserialize(data[0]);
                    Object arg1 = JsValueCodec.deserialize(data[1]);
                    Object arg2 = JsValueCodec.deserialize(data[2]);
                    if (arg2 == null) {
                        backValue = runtime.sendMessage(arg0, arg1, null, pageUrl);
                    } else {
                        postToHandler(this, apiId, functionName, data);
                    }
                    break;
                case "sendNativeMessage":
                    postToHandler(this, apiId, functionName, data);
                    break;
                // Accepts two call shapes. A string first argument is an extension id, optionally
                // followed by a connect-info map in data[1]; a map first argument is the connect
                // info alone. data[1] is read only in the string case, and any other or null first
                // argument passes both values as null.
                case "connect":
                    Object param0 = JsValueCodec.deserialize(data[0]);
                    String extId = null;
                    Map port = null;
                    if (param0 != null) {
                        if (param0 instanceof String) {
                            extId = (String) param0;
                            Object param1 = JsValueCodec.deserialize(data[1]);
                            if (param1 != null) {
                                if (param1 instanceof java.util.Map) {
                                    port = (Map) param1;
                                }
                            }
                        } else if (param0 instanceof java.util.Map) {
                            port = (Map) param0;
                        }
                    }
                    backValue = runtime.connect(pageUrl, extId, port);
                    break;
                case "getManifest":
                    // Passes this context's manifest rather than an argument from the script.
                    backValue = runtime.getManifest(this.manifest);
                    break;
            }
        } else if (runtime.onMessage.identifier().equals(apiId)) {
            switch (functionName) {
                case "removeListener":
                case "addListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
            }

        } else if (runtime.onConnect.identifier().equals(apiId)) {
            switch (functionName) {
                case "removeListener":
                case "addListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
            }

        } else if (runtime.onInstalled.identifier().equals(apiId)) {
            switch (functionName) {
                case "removeListener":
                case "addListener":
                    postToHandler(this, apiId, functionName, data);
                    // 不break，继续执行hasListener检查
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = runtime.onInstalled.hasListener(function);
                    break;
            }
        //tabs
        } else if (tabs.identifier().equals(apiId)) {
            // get, executeScript, query, getCurrent, connect and getSelected answer directly.
            // captureVisibleTab, create, sendMessage, remove, update and reload are posted and
            // return the sentinel.
            switch (functionName) {

                case "get":
                    Integer tabId = (Integer) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.get(tabId);
                    break;
                case "executeScript":
                    Integer scriptTabId = (Integer) JsValueCodec.deserialize(data[0]);
                    Map scriptDetails = (Map) JsValueCodec.deserialize(data[1]);
                    backValue = tabs.executeScript(scriptTabId, scriptDetails);
                    break;
                case "captureVisibleTab":
                    postToHandler(this, apiId, functionName, data);

                    break;
                case "query":
                    Map quaryParams = (Map) JsValueCodec.deserialize(data[0]);
                    JsFunction quaryFun = (JsFunction) JsValueCodec.deserialize(data[1]);
                    backValue = tabs.query(quaryParams, quaryFun);
                    break;
                case "create":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "getCurrent":
                    // Passes the per-call pageUrl, not the field of the same name.
                    backValue = tabs.getCurrent(pageUrl);
                    break;
                case "connect":
                    Integer tabId13 = (Integer) JsValueCodec.deserialize(data[0]);
                    Map connectInfo = (Map) JsValueCodec.deserialize(data[1]);
                    backValue = tabs.connect(pageUrl, tabId13, connectInfo);
                    break;
                case "getSelected":
                    Integer windowId12 = (Integer) JsValueCodec.deserialize(data[0]);
                    JsFunction func12 = (JsFunction) JsValueCodec.deserialize(data[1]);
                    backValue = tabs.getSelected(windowId12, func12);
                    break;
                case "sendMessage":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "remove":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "update":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "reload":
                    postToHandler(this, apiId, functionName, data);
                    break;
            }
        } else if (tabs.onActivated.identifier().equals(apiId)) {
            // Tab events break after posting, unlike the storage events. addListener and
            // removeListener therefore return the sentinel here, and hasListener has to be called
            // on its own.
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":

                    JsFunction function0 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.onActivated.hasListener(function0);
                    break;
            }

        } else if (tabs.onCreated.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function1 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.onCreated.hasListener(function1);
                    break;
            }

        } else if (tabs.onUpdated.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function2 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.onUpdated.hasListener(function2);
                    break;
            }

        } else if (tabs.onRemoved.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function3 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.onRemoved.hasListener(function3);
                    break;
            }

        } else if (tabs.onReplaced.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function3 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = tabs.onReplaced.hasListener(function3);
                    break;
            }

        } else if (alarms.identifier().equals(apiId)) {
            // name is declared in the create case and reused in get and clear, since the switch
            // cases share one scope; it shadows the name field.
            switch (functionName) {
                case "create":
                    String name = (String) JsValueCodec.deserialize(data[0]);
                    Map alarmInfo = (Map) JsValueCodec.deserialize(data[1]);
                    backValue = alarms.create(name, alarmInfo);
                    break;
                case "get":
                    name = (String) JsValueCodec.deserialize(data[0]);
                    backValue = alarms.get(name);
                    break;
                case "clear":
                    name = (String) JsValueCodec.deserialize(data[0]);
                    backValue = alarms.clear(name);
                    break;
            }
        } else if (alarms.onAlarm.identifier().equals(apiId)) {
            // Alarm listeners follow the tab-event pattern: posted without fall-through, with
            // hasListener answered directly.
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function4 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = alarms.onAlarm.hasListener(function4);
                    break;
            }

        } else if (browserAction.identifier().equals(apiId)) {
            // Only setBadgeText is recognised, and it is posted rather than applied here.
            switch (functionName) {
                case "setBadgeText":
                    postToHandler(this, apiId, functionName, data);
                    break;

            }
        } else if (i18n.identifier().equals(apiId)) {
            // All four i18n calls answer directly; getMessage needs two entries in data, the
            // second holding the substitutions.
            switch (functionName) {
                case "getMessage":
                    String messageName = (String) JsValueCodec.deserialize(data[0]);
                    Object substitutions = JsValueCodec.deserialize(data[1]);
                    backValue = i18n.getMessage(messageName, substitutions);
                    break;
                case "getUILanguage":
                    backValue = i18n.getUILanguage();
                    break;
                case "getAcceptLanguages":
                    backValue = i18n.getAcceptLanguages();
                    break;
                case "detectLanguage":
                    String text = (String) JsValueCodec.deserialize(data[0]);
                    backValue = i18n.detectLanguage(text);
                    break;
            }

        } else if (downloads.identifier().equals(apiId)) {
            // Only download is handled; it runs directly with the URL and an options map.
            if ("download".equals(functionName)) {
                String url1 = (String) JsValueCodec.deserialize(data[0]);
                Map options = (Map) JsValueCodec.deserialize(data[1]);
                backValue = downloads.download(url1, options);
            }
        } else if (downloads.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function5 = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = downloads.onChanged.hasListener(function5);
                    break;
            }

        } else if (this.webNavigation.identifier().equals(apiId)) {
            // getAllFrames is the only direct webNavigation call; the three events below post
            // without fall-through.
            if ("getAllFrames".equals(functionName)) {
                Map obj0 = (Map) JsValueCodec.deserialize(data[0]);
                backValue = this.webNavigation.getAllFrames(obj0);
            }
        } else if (this.webNavigation.onCommitted.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webNavigation.onCommitted.hasListener(function);
                    break;
            }
        } else if (this.webNavigation.onHistoryStateUpdated.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webNavigation.onHistoryStateUpdated.hasListener(function);
                    break;
            }
        } else if (this.webNavigation.onCompleted.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webNavigation.onCompleted.hasListener(function);
                    break;
            }
        } else if (idle.identifier().equals(apiId)) {
            if ("queryState".equals(functionName)) {
                backValue = idle.queryState();
            }
        } else if (scripting.identifier().equals(apiId)) {
            // registerContentScripts and unregisterContentScripts run directly but leave backValue
            // unchanged, so the script gets the sentinel; executeScript and insertCSS are posted.
            if ("registerContentScripts".equals(functionName)) {
                List obj0 = (List) JsValueCodec.deserialize(data[0]);
                scripting.registerContentScripts(obj0);
            } else if ("unregisterContentScripts".equals(functionName)) {
                Map obj0 = (Map) JsValueCodec.deserialize(data[0]);
                scripting.unregisterContentScripts(obj0);
            } else if ("executeScript".equals(functionName)) {
                postToHandler(this, apiId, functionName, data);
            } else if ("insertCSS".equals(functionName)) {
                postToHandler(this, apiId, functionName, data);
            }
        } else if (windows.identifier().equals(apiId)) {
            if ("create".equals(functionName)) {
                Map param = (Map) JsValueCodec.deserialize(data[0]);
                backValue = windows.create(param);
            } else if ("getCurrent".equals(functionName)) {
                Map param1 = (Map) JsValueCodec.deserialize(data[0]);
                backValue = windows.getCurrent(param1);
            } else if ("WINDOW_ID_CURRENT".equals(functionName)) {
                // WINDOW_ID_CURRENT arrives as a function name and is answered through a method
                // call.
                backValue = windows.WINDOW_ID_CURRENT();
            }
        } else if (commands.identifier().equals(apiId)) {
            if ("getAll".equals(functionName)) {
                // The command list comes from the manifest, not from the script's arguments.
                backValue = commands.getAll(this.manifest.commandList);
            }
        } else if (this.webRequest.onBeforeRequest.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webRequest.onBeforeRequest.hasListener(function);
                    break;
            }
        } else if (this.webRequest.onHeadersReceived.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webRequest.onHeadersReceived.hasListener(function);
                    break;
            }
        } else if (this.webRequest.onCompleted.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = this.webRequest.onCompleted.hasListener(function);
                    break;
            }
        } else if (action.identifier().equals(apiId)) {
            // The action setters receive this context and the decoded params; their results are
            // not assigned, so the script gets the sentinel.
            if ("setBadgeText".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                action.setBadgeText(this, params);
            } else if ("setBadgeBackgroundColor".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                action.setBadgeBackgroundColor(this, params);
            } else if ("setIcon".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                action.setIcon(this, params);
            } else if ("setPopup".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                action.setPopup(this, params);
            }
        } else if (action.onClicked.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = action.onClicked.hasListener(function);
                    break;
            }
        } else if (cookies.identifier().equals(apiId)) {
            // get, getAll and set each take one decoded map and return their result directly.
            if ("get".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                backValue = cookies.get(params);
            } else if ("getAll".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                backValue = cookies.getAll(params);
            } else if ("set".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                backValue = cookies.set(params);
            }
        } else if (cookies.onChanged.identifier().equals(apiId)) {
            switch (functionName) {
                case "addListener":
                case "removeListener":
                    postToHandler(this, apiId, functionName, data);
                    break;
                case "hasListener":
                    JsFunction function = (JsFunction) JsValueCodec.deserialize(data[0]);
                    backValue = cookies.onChanged.hasListener(function);
                    break;
            }
        } else if (permissions.identifier().equals(apiId)) {
            // Each permissions call is checked against this context's manifest.
            if ("contains".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                backValue = permissions.contains(this.manifest, params);
            } else if ("request".equals(functionName)) {
                Map params = (Map) JsValueCodec.deserialize(data[0]);
                backValue = permissions.request(this.manifest, params);
            } else if ("getAll".equals(functionName)) {
                backValue = permissions.getAll(this.manifest);
            }
        } else if (tts.identifier().equals(apiId)) {
            // getVoices is posted, while stop, pause and resume run directly without a result.
            // speak needs four entries in data, and only the first two are cast, leaving callback
            // and onEvent as plain decoded objects.
            if ("getVoices".equals(functionName)) {
                postToHandler(this, apiId, functionName, data);
            } else if ("stop".equals(functionName)) {
                tts.stop();
            } else if ("speak".equals(functionName)) {
                String utterance = (String) JsValueCodec.deserialize(data[0]);
                Map options = (Map) JsValueCodec.deserialize(data[1]);
                Object callback = JsValueCodec.deserialize(data[2]);
                Object onEvent = JsValueCodec.deserialize(data[3]);
                tts.speak(utterance, options, callback, onEvent);
            } else if ("pause".equals(functionName)) {
                tts.pause();
            } else if ("resume".equals(functionName)) {
                tts.resume();
            }
        } else if (offscreen.identifier().equals(apiId)) {
            // createDocument receives this context; hasDocument is the only offscreen call that
            // returns a value to the script.
            if ("createDocument".equals(functionName)) {
                Map param = (Map) JsValueCodec.deserialize(data[0]);
                offscreen.createDocument(this, param);
            } else if ("hasDocument".equals(functionName)) {
                backValue = offscreen.hasDocument();
            } else if ("closeDocument".equals(functionName)) {
                offscreen.closeDocument();
            }
        }

        // Either a direct API result or the undefined sentinel.
        return backValue;
    }
}
