/*
 * Implements the scripting API for one extension. executeScript and insertCSS find the target
 * tab's view, build a wrapper script from files or inline code, and run it with a ScriptCallback
 * bound to this object and the caller's callback. The static runExecuteScript and runInsertCss
 * forward results to private handlers, which answer the caller's view with frame id 0.
 * registerContentScripts and unregisterContentScripts keep an in-memory list of ContentScript
 * entries, which reloadExtension empties.
 */
package com.zennodor.stay.webextension.javascriptapis.scripting;

import app.callbacks.WebViewRegistry;
import app.util.PathUtils;

import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.MatchPattern;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import melvomex.scripting.ScriptCallback;

public class Scripting extends JavaScriptAPI {
    /**
     * Dynamically registered content scripts, in registration order; ids are not checked, so the
     * same id can appear more than once.
     */
    public List<Extension$Manifest.ContentScript> registerScripts;

    public Scripting(WebViewRegistry browser, ExtensionContext ctx) {
        super(browser, ctx);
        registerScripts = new ArrayList<>();
    }

    /**
     * Static forwarders give outside callers access to the private result handlers.
     */
    public static void runInsertCss(Scripting scripting, JsFunction func, String result) {
        scripting.onInsertCss(func, result);
    }

    public static void runExecuteScript(Scripting scripting, JsFunction func, String result) {
        scripting.onExecuteScript(func, result);
    }

    @Override
    public String identifier() {
        return "scripting";
    }

    @Override
    public void reloadExtension(String web) {
        super.reloadExtension(web);
        // Dynamic registrations are dropped when the extension reloads, after the base class has
        // done its own reload work.
        registerScripts.clear();
    }

    @Override
    public void reloadWebView(String webViewId) {
        super.reloadWebView(webViewId);
    }

    /**
     * 常规的内容脚本都通过注册方式加载，但也有允许在特定的情况下动态执行
     */
    public void executeScript(Map<String, Object> injection, JsFunction callback) {
        Object files;
        Object code;
        ArrayList frameIds = null;
        boolean allFrames = false;
        MyWebView webView = null;
        if (injection.containsKey("target")) {
            Map<String, Object> target = (Map<String, Object>) injection.get("target");
            // tabId arrives as a Double and is narrowed to int; when target is present tabId is
            // required, since a missing value makes the unboxing throw.
            Integer tabId = ((Double) target.get("tabId")).intValue();
            code = target.get("frameIds");
            // Frame ids become a mutable list of ints; a missing or non-list value gives an empty
            // list.
            if (code instanceof List) {
                List<Double> doubleFrameIds = (List<Double>) code;
                ArrayList<Integer> frameIdsInt = new ArrayList<>();

                for (Double frameId : doubleFrameIds) {
                    frameIdsInt.add(frameId.intValue());
                }
                frameIds = frameIdsInt;
            } else {
                frameIds = new ArrayList();
            }

            // allFrames is used only when it is a real Boolean; any other value counts as false.
            code = target.get("allFrames");
            if (code instanceof Boolean) {
                allFrames = (Boolean) code;
            } else {
                allFrames = false;
            }

            // With no target, or no view with that id, nothing runs and the callback is never
            // called.
            webView = javaNativeContext.findViewById(tabId);
        }

        if (webView != null) {
            files = null;
            String scriptCode;
            boolean isJSfile = false;
            // files takes precedence over func; the listed files are loaded as one script string,
            // while func must be function source text. When neither is present, or the result is
            // empty, nothing runs.
            if (injection.containsKey("files")) {
                files = injection.get("files");
                scriptCode = MyWebView.loadScripts(this.extensionContext.id, (List<String>) files);
                isJSfile = true;
            } else if (injection.containsKey("func")) {
                scriptCode = (String) injection.get("func");
            } else {
                scriptCode = "";
            }

            if (scriptCode != null && !scriptCode.isEmpty()) {
                List<Integer> finalFrameIds = null;
                finalFrameIds = frameIds;

                // Frame 0 is the top frame, which the single runScript call below already covers,
                // so it is dropped from the list; for example, frameIds [0, 2] leaves [2].
                Iterator<Integer> frameIterator = finalFrameIds.iterator();
                while (frameIterator.hasNext()) {
                    if (frameIterator.next() == 0) {
                        frameIterator.remove();
                    }
                }
                String fileContext = scriptCode;
                // File code runs as a statement body: the window object passed in is taken from
                // __windows by extension id, and inside with(window) unqualified names resolve
                // against it first.
                code = "(function(window){\n" +
                        "  with(window){\n" +
                        "    (function(){\n" +
                        "      " + scriptCode + "\n" +
                        "    }).call(window);\n" +
                        "  }\n" +
                        "})(__windows['" + this.extensionContext.id + "']);";
                if (isJSfile == false) {
                    // Args default to an empty array; a non-list value, or a list that JSONArray
                    // cannot encode, also falls back to [].
                    String args = "[]";
                    if (injection.containsKey("args")) {
                        code = injection.get("args");
                        if (code instanceof List) {
                            try {
                                args = (new JSONArray((List) code)).toString();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    String extensionId = this.extensionContext.id;
                    // func text replaces the body wrapper: it is treated as an expression and
                    // called with window as this, so its return value becomes the result; for
                    // example args ["x"] yield apply(window, ["x"]).
                    code = "(function(window){\n" +
                            "  with(window){\n" +
                            "    return (" + fileContext + ").apply(window, " + args + ");\n" +
                            "  }\n" +
                            "})(__windows['" + extensionId + "']);\n";
                }

                // One call serves both paths; the result comes back through the ScriptCallback,
                // which holds this object and the caller's callback.
                webView.runScript((String) code, new ScriptCallback(this, callback, 1));
                if (finalFrameIds.isEmpty() && !allFrames) {
                    return;
                }

                String id = this.extensionContext.id;
            }
        }
    }

    private void onExecuteScript(JsFunction func, String result) {
        MyWebView webView = this.javaNativeContext.findViewByUrl(func.webViewId);
        if (webView != null) {
            InjectionResult g = new InjectionResult();
            // The raw result strings "true" and "false" become booleans, and anything else is
            // passed on as a string; for example "true" gives true, while "42" stays the string
            // "42".
            if ("true".equals(result)) {
                g.result = true;
            } else if ("false".equals(result)) {
                g.result = false;
            } else {
                g.result = result;
            }
            // Every result is reported as a single entry for frame 0 with an empty document id,
            // wrapped in a one-element list.
            g.frameId = 0;
            g.documentId = "";
            String script = func.buildScript(java.util.Collections.singletonList(g));
            webView.runScript(script, null);
        }
    }

    public void insertCSS(Map<String, Object> injection, JsFunction callback) {
        if (injection.containsKey("target")) {
            Map<String, Object> target = (Map<String, Object>) injection.get("target");
            Integer tabId = ((Double) target.get("tabId")).intValue();
            // The cast requires the tab's view to be an ExtensionWebView; a null lookup result
            // passes the cast and is then skipped.
            ExtensionWebView webView = (ExtensionWebView) javaNativeContext.findViewById(tabId);
            if (webView != null) {
                Object files = null;
                String scriptCode = null;
                // Same source choice as executeScript, with inline text taken from css instead of
                // func; files still take precedence.
                if (injection.containsKey("files")) {
                    files = injection.get("files");
                    scriptCode = MyWebView.loadScripts(this.extensionContext.id, (List<String>) files);
                } else if (injection.containsKey("css")) {
                    scriptCode = (String) injection.get("css");
                } else {
                    scriptCode = "";
                }

                if (scriptCode != null && !scriptCode.isEmpty()) {
                    // The CSS is quoted by JSONObject.quote into a script string literal and set
                    // as a style element's textContent. While the document is still loading,
                    // insertion waits for DOMContentLoaded, because head may not exist yet;
                    // otherwise it goes into head, or into the root element when there is no head.
                    // Each call adds another style element with the same id.
                    scriptCode = PathUtils.s("(function(){" +
                            "const doInject = function(){" +
                            "  var style = document.createElement('style');" +
                            "  style.id = 'extension-inject';" +
                            "  style.textContent = ",
                            JSONObject.quote(scriptCode),
                            ";" +
                            "  (document.head || document.documentElement).appendChild(style);" +
                            "};" +
                            "if (document.readyState === 'loading') {" +
                            "  document.addEventListener('DOMContentLoaded', doInject);" +
                            "} else {" +
                            "  doInject();" +
                            "}" +
                            "})();"
                    );
                    String script = (String) scriptCode;
                    webView.runScript(script, new ScriptCallback(this, callback, 0));
                }
            }
        }
    }

    private void onInsertCss(JsFunction func, String result) {
        MyWebView webView = javaNativeContext.findViewByUrl(func.webViewId);
        if (webView != null) {
            // CSS injection reports only frame id 0, passed as a one-element array; the result
            // string is ignored.
            Object g = new HashMap();
            ((Map) g).put("frameId", 0);
            String script = func.buildScript(new Object[]{g});
            webView.runScript(script, null);
        }
    }

    /**
     * 注册后的信息
     */
    public void registerContentScripts(List<Map<String, Object>> scripts) {
        // Each map becomes a ContentScript: the js, css and matches lists are copied into arrays,
        // and each match string is also parsed into a MatchPattern.
        Iterator<Map<String, Object>> scriptIterator = scripts.iterator();

        while (scriptIterator.hasNext()) {
            Map<String, Object> script = (Map) scriptIterator.next();
            Extension$Manifest.ContentScript manifestScript = new Extension$Manifest.ContentScript();
            Object js = script.get("js");
            if (js != null) {
                List<String> jsList = (List) js;
                manifestScript.js = (String[]) jsList.toArray(new String[0]);
            }
            Object css = script.get("css");
            if (css != null) {
                List<String> cssList = (List) css;
                manifestScript.css = (String[]) cssList.toArray(new String[0]);
            }
            Object matches = script.get("matches");
            if (matches != null) {
                List<String> matchesList = (List) matches;
                manifestScript.matches = (String[]) matchesList.toArray(new String[0]);
                String[] matchArray = manifestScript.matches;
                int matchCount = matchArray.length;
                for (int index = 0; index < matchCount; ++index) {
                    String match = matchArray[index];
                    manifestScript.patterns.add(new MatchPattern(match));
                }
            }
            // These are cast directly, so a missing key gives null and a value of another type
            // throws, aborting any entries left in the list.
            manifestScript.allFrames = (Boolean) script.get("allFrames");
            manifestScript.runAt = (String) script.get("runAt");
            manifestScript.id = (String) script.get("id");
            // Appended with no id check, so registering the same id twice stores two entries.
            registerScripts.add(manifestScript);
        }
    }

    public void unregisterContentScripts(Map<String, Object> filter) {
        Object ids = filter.get("ids");
        // Only an ids list is acted on; any other filter leaves the list unchanged.
        if (!(ids instanceof List)) return;

        List<String> idList = (List<String>) ids;

        for (String id : idList) {
            // Each id removes at most its first matching entry, so an id registered twice must be
            // listed twice to remove both; breaking right after the removal also stops the loop
            // from skipping the element that shifts into index i.
            for (int i = 0; i < registerScripts.size(); i++) {
                if (id.equals(registerScripts.get(i).id)) {
                    registerScripts.remove(i);
                    break;
                }
            }
        }
    }
}
