/*
 * Runs bridged extension API calls on the thread of the Looper the handler was built with. Each
 * Message carries an ApiCall in obj, and the ApiCall's apiName is compared in a fixed order with
 * the identifier() of each API or event object inside its WebExtensionContext. The first equal
 * identifier selects the branch, and methodName then picks the operation. Every argument arrives
 * as a serialized string, is turned back into a Java value with JsValueCodec.deserialize and is
 * cast to the type the target method takes. Api names or method names that match no branch are
 * dropped without any effect or error.
 */
package com.zennodor.stay.webextension;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bugsnag.android.m_2;
import com.zennodor.stay.ui.widget.MyWebView;

import java.util.Map;

/**
 * Simulate api by using handler.
 */
public final class ExtensionHandler extends Handler {

    /**
     * Calls posted to this handler are processed on the thread that owns looper, one at a time in
     * posting order.
     */
    public ExtensionHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be an ApiCall. Any cast or index failure below is not caught here and
        // propagates out of handleMessage on the looper thread.
        ApiCall apiCall = (ApiCall) msg.obj;
        WebExtensionContext apis = apiCall.apis;
        String apiName = apiCall.apiName;
        String call = apiCall.methodName;
        String[] args = apiCall.args;
        if (apis.storage.onChanged.identifier().equals(apiName)) {//chrome.storage.onChanged.addListener
            // Every listener branch follows this shape: only "addListener" and "removeListener"
            // are recognised, and args[0] is the listener.
            if ("addListener".equals(call)) {
                // A value that decodes to null passes the cast as null; any non-function value
                // throws ClassCastException.
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.onChanged.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.onChanged.removeListener(listener);
            }
        } else if (apis.storage.local.onChanged.identifier().equals(apiName)) {//chrome.storage.local.onChanged.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                // This overload takes two further parameters, which are always passed as null from
                // here.
                apis.storage.local.onChanged.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.local.onChanged.removeListener(listener);
            }
        } else if (apis.storage.session.onChanged.identifier().equals(apiName)) {//chrome.storage.session.onChanged.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.session.onChanged.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.session.onChanged.removeListener(listener);
            }
        } else if (apis.storage.sync.onChanged.identifier().equals(apiName)) {//chrome.storage.sync.onChanged.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.sync.onChanged.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.storage.sync.onChanged.removeListener(listener);
            }
        } else if (apis.runtime.identifier().equals(apiName)) {//chrome.runtime
            // sendMessage needs at least three serialized arguments: message, options and a
            // response callback.
            if ("sendMessage".equals(call)) {
                Object message = JsValueCodec.deserialize(args[0]);
                Object options = JsValueCodec.deserialize(args[1]);
                Object response = JsValueCodec.deserialize(args[2]);
                // The message is forwarded only when the third argument decodes to a function.
                // Otherwise nothing is sent, and an Exception formatted with apis.name
                // and the three decoded values is handed to m_2.l.
                if (response instanceof JsFunction) {
                    apis.runtime.sendMessage(message, options, (JsFunction) response, null);
                } else {
                    m_2.l(new Exception(String.format("Extension %s sendMessage : message = %s, options = %s, response = %s",
                            apis.name, message, options, response)));
                }
            } else if ("sendNativeMessage".equals(call)) {
                // The first argument must decode to a String or null, and the third to a function
                // or null; no fallback branch exists here.
                String application = (String) JsValueCodec.deserialize(args[0]);
                Object message = JsValueCodec.deserialize(args[1]);
                JsFunction response = (JsFunction) JsValueCodec.deserialize(args[2]);
                apis.runtime.sendNativeMessage(application, message, response);
            }
        } else if (apis.runtime.onMessage.identifier().equals(apiName)) {//chrome.runtime.onMessage
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.runtime.onMessage.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.runtime.onMessage.removeListener(listener);
            }
        } else if (apis.runtime.onConnect.identifier().equals(apiName)) {//chrome.runtime.onConnect
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.runtime.onConnect.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.runtime.onConnect.removeListener(listener);
            }
        } else if (apis.tabs.identifier().equals(apiName)) {//chrome.tabs
            // create takes a property map in args[0] and a callback in args[1]; a non-map first
            // argument throws ClassCastException.
            if ("create".equals(call)) {
                Map<String, Object> createProperties = (Map<String, Object>) JsValueCodec.deserialize(args[0]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[1]);
                apis.tabs.create(createProperties, callback);
            } else if ("update".equals(call)) {
                // tabId is left as a plain Object, so whatever the codec produces is passed
                // through for tabs.update to interpret.
                Object tabId = JsValueCodec.deserialize(args[0]);
                Map<String, Object> createProperties = (Map<String, Object>) JsValueCodec.deserialize(args[1]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[2]);
                apis.tabs.update(tabId, createProperties, callback);
            } else if ("remove".equals(call)) {
                Object tab = JsValueCodec.deserialize(args[0]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[1]);
                apis.tabs.remove(tab, callback);
            } else if ("sendMessage".equals(call)) {
                String extensionId = (String) JsValueCodec.deserialize(args[0]);
                // Unlike update, this tab id must decode to an Integer or null; five arguments are
                // required, the first being the sender's view id (Tabs.sendMessage reads it as such).
                Integer tabId = (Integer) JsValueCodec.deserialize(args[1]);
                Object message = JsValueCodec.deserialize(args[2]);
                Object options = JsValueCodec.deserialize(args[3]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[4]);
                apis.tabs.sendMessage(extensionId, tabId, message, options, callback);
            } else if ("reload".equals(call)) {
                // reload has two JavaScript shapes, told apart by whether the second argument
                // decodes to null. reload(5) gives p0 = 5 and p1 = null, and reload(5,
                // {bypassCache: true}) gives a map in p1.
                Object p0 = JsValueCodec.deserialize(args[0]);
                Object p1 = JsValueCodec.deserialize(args[1]);
                // When both p0 and p1 are null, control reaches the else branch below, which
                // reloads with a null tab id and reports the call.
                if (p0 != null && p1 == null) {
                    /* reload(int tabId) */
                    if (p0 instanceof Integer) {
                        Integer tabId = (Integer) p0;
                        apis.tabs.reload(tabId, null);
                    } else {
                        // Any non-null p0 that is not an Integer is taken as a String tag id and
                        // looked up as a web view; other types throw ClassCastException.
                        String tagId = (String) p0;
                        MyWebView webView = apis.tabs.getJavaNativeContext().findViewByUrl(tagId);
                        // -1 is passed on to reload when no web view has that tag id; otherwise
                        // the web view's own tabId is used.
                        Integer tabId = -1;
                        if (webView != null) {
                            tabId = webView.tabId;
                        }
                        apis.tabs.reload(tabId, null);
                    }
                } else {
                    /* reload(int tabId, Map reloadProperties) */
                    if (p1 instanceof Map) {
                        Map<String, Object> reloadProperties = (Map<String, Object>) p1;
                        if (p0 instanceof String) {
                            MyWebView webView = apis.tabs.getJavaNativeContext().findViewByUrl((String) p0);
                            Integer tabId = -1;
                            if (webView != null) {
                                tabId = webView.tabId;
                            }
                            apis.tabs.reload(tabId, reloadProperties);
                        } else {
                            apis.tabs.reload((Integer) p0, reloadProperties);
                        }
                    } else {
                        // With a non-map second argument, the tab is still reloaded without
                        // properties, and the odd arguments are reported through m_2.l.
                        apis.tabs.reload((Integer) p0, null);
                        m_2.l(new Exception(String.format("Extension %s reload : p0 = %s, p1 = %s",
                                apis.name, p0, p1)));
                    }
                }
            } else if ("captureVisibleTab".equals(call)) {
                // captureVisibleTab expects an Integer window id, an options map and a callback,
                // each of which may decode to null.
                Integer windowId = (Integer) JsValueCodec.deserialize(args[0]);
                Map<String, Object> options = (Map<String, Object>) JsValueCodec.deserialize(args[1]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[2]);
                apis.tabs.captureVisibleTab(windowId, options, callback);
            }
        } else if (apis.tabs.onActivated.identifier().equals(apiName)) {//chrome.tabs.onActivated
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                // As with the other tabs events, two trailing parameters of this overload are
                // always passed as null.
                apis.tabs.onActivated.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onActivated.removeListener(listener);
            }
        } else if (apis.tabs.onCreated.identifier().equals(apiName)) {//chrome.tabs.onCreated
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onCreated.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onCreated.removeListener(listener);
            }
        } else if (apis.tabs.onUpdated.identifier().equals(apiName)) {//chrome.tabs.onUpdated
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onUpdated.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onUpdated.removeListener(listener);
            }
        } else if (apis.tabs.onRemoved.identifier().equals(apiName)) {//chrome.tabs.onRemoved
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onRemoved.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onRemoved.removeListener(listener);
            }
        } else if (apis.tabs.onReplaced.identifier().equals(apiName)) {//chrome.tabs.onReplaced
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onReplaced.addListener(listener, null, null);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tabs.onReplaced.removeListener(listener);
            }
        } else if (apis.alarms.onAlarm.identifier().equals(apiName)) {//chrome.alarms.onAlarm
            if ("addListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.alarms.onAlarm.addListener(f);
            } else if ("removeListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.alarms.onAlarm.removeListener(f);
            }
        } else if (apis.browserAction.identifier().equals(apiName)) {//chrome.browserAction.setBadgeText
            // The single argument must decode to a map of badge parameters or null.
            Map<String, Object> param = (Map<String, Object>) JsValueCodec.deserialize(args[0]);
            apis.browserAction.setBadgeText(param);
        } else if (apis.webNavigation.onCommitted.identifier().equals(apiName)) {//chrome.webNavigation.onCommitted
            if ("addListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onCommitted.addListener(f);
            } else if ("removeListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onCommitted.removeListener(f);
            }
        } else if (apis.webNavigation.onHistoryStateUpdated.identifier().equals(apiName)) {//chrome.webNavigation.onHistoryStateUpdated
            if ("addListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onHistoryStateUpdated.addListener(f);
            } else if ("removeListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onHistoryStateUpdated.removeListener(f);
            }
        } else if (apis.webNavigation.onCompleted.identifier().equals(apiName)) {//chrome.webNavigation.onCompleted
            if ("addListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onCompleted.addListener(f);
            } else if ("removeListener".equals(call)) {
                JsFunction f = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webNavigation.onCompleted.removeListener(f);
            }
        } else if (apis.scripting.identifier().equals(apiName)) {//chrome.scripting.executeScript
            // executeScript and insertCSS both take a raw Map of details plus a callback,
            // forwarded unchecked.
            if ("executeScript".equals(call)) {
                Map map = (Map) JsValueCodec.deserialize(args[0]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[1]);
                apis.scripting.executeScript(map, callback);
            } else if ("insertCSS".equals(call)) {
                Map map = (Map) JsValueCodec.deserialize(args[0]);
                JsFunction callback = (JsFunction) JsValueCodec.deserialize(args[1]);
                apis.scripting.insertCSS(map, callback);
            }
        } else if (apis.webRequest.onBeforeRequest.identifier().equals(apiName)) {//chrome.webRequest.onBeforeRequest.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onBeforeRequest.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onBeforeRequest.removeListener(listener);
            }
        } else if (apis.webRequest.onHeadersReceived.identifier().equals(apiName)) {//chrome.webRequest.onHeadersReceived.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onHeadersReceived.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onHeadersReceived.removeListener(listener);
            }
        } else if (apis.webRequest.onCompleted.identifier().equals(apiName)) {//chrome.webRequest.onCompleted.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onCompleted.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.webRequest.onCompleted.removeListener(listener);
            }
        } else if (apis.action.onClicked.identifier().equals(apiName)) {//chrome.action.onClicked.addListener
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.action.onClicked.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.action.onClicked.removeListener(listener);
            }
        } else if (apis.cookies.onChanged.identifier().equals(apiName)) {//chrome.cookies.onChanged
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.cookies.onChanged.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.cookies.onChanged.removeListener(listener);
            }
        } else if (apis.downloads.onChanged.identifier().equals(apiName)) {//chrome.downloads.onChanged
            if ("addListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.downloads.onChanged.addListener(listener);
            } else if ("removeListener".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.downloads.onChanged.removeListener(listener);
            }
        } else if (apis.tts.identifier().equals(apiName)) {//chrome.tts.getVoices
            // Only getVoices is recognised for this api, and args[0] is the callback passed to it.
            if ("getVoices".equals(call)) {
                JsFunction listener = (JsFunction) JsValueCodec.deserialize(args[0]);
                apis.tts.getVoices(listener);
            }
        }

    }
}
