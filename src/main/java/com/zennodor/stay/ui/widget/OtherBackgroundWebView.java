/*
 * Serves an extension's background page in a WebView. Requests to the stay-extension.local host
 * get generated HTML for backgroundUrl or files from the installed extension. Other URLs are
 * fetched through HttpCall and returned with CORS headers for the local origin.
 * buildBackgroundHtml fills the bundled page template with a setup script and the manifest's
 * background scripts. When the background type is "module", it inlines the ES module imports into
 * one classic script. extensionId and backgroundUrl are read on every request, so both need to be
 * set before the page loads.
 */
package com.zennodor.stay.ui.widget;

import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;

import extension.RequestContext;

import app.action.AssetReader;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import fetch.ImportEntry;
import app.adapter.ResourceFetcher;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.WebExtensionContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpResponse;

import httpcall.HttpCall;

import http.ExtensionRequest;

import account.user.UserSession;

/**
 * WebView for Chrome extension background service workers.
 *
 * Assets are intercepted and served from the local extension installation.
 */
public class OtherBackgroundWebView extends MyWebView {

    /**
     * The one URL answered with generated HTML; it is compared by exact string equality, so the
     * same URL with a query or fragment goes to the file lookup instead.
     */
    public String backgroundUrl;

    /**
     * Both templates are read once, when the class is first initialised, through MyApp.instance;
     * BACKGROUND_PAGE is the HTML that buildBackgroundHtml splices into, and WORKER_SCRIPT goes
     * inside the injected setup script.
     */
    public static final String WORKER_SCRIPT = AssetReader.readAsset( "extensions/worker.js", MyApp.instance);
    public static final String BACKGROUND_PAGE = AssetReader.readAsset( "extensions/background.html", MyApp.instance);

    /**
     * Prefixes every allowed local file path and selects the manifest in buildBackgroundHtml;
     * while it is null, isInsideExtension refuses every local file.
     */
    public String extensionId;

    public OtherBackgroundWebView(Context context) {
        super(context);
    }

    @Override
    public final void onSetup() {
        WebSettings webSettings = getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        this.flagL = true;

        // The queue is shared through the ExtensionJsInterface singleton; the contains check keeps
        // a second onSetup call from queuing the same view twice.
        ConcurrentLinkedQueue webViews = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.suspendedViews;
        if (webViews.contains(this)) return;
        webViews.add(this);
    }

    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest request, RequestContext requestContext) {
        final String url = request.getUrl().toString();
        if (url.startsWith("https://stay-extension.local/")) {
            // Serve the background page HTML
            if (url.equals(this.backgroundUrl)) {
                try {
                    // The page is rebuilt on every request for backgroundUrl; any failure,
                    // including a MalformedURLException from module path handling, yields null
                    // instead of a page.
                    final String html = this.buildBackgroundHtml();
                    ByteArrayInputStream stream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
                    WebResourceResponse response = new WebResourceResponse("text/html", "UTF-8", stream);

                    // Set CORS headers
                    Map<String, String> corsHeaders = new HashMap<>();
                    // The generated page is allowed for the literal origin "null", the value sent
                    // from an opaque origin, with credentials.
                    corsHeaders.put("Access-Control-Allow-Origin", "null");
                    corsHeaders.put("Access-Control-Allow-Credentials", "true");
                    corsHeaders.put("Content-Type", "text/html");
                    response.setResponseHeaders(corsHeaders);
                    response.setStatusCodeAndReasonPhrase(200, "OK");
                    return response;
                } catch (Exception ignored) {
                    return null;
                }
            }

            String filePath = url.replace("https://stay-extension.local/", "");
            if (!isInsideExtension(filePath)) {
                return null;
            }

            // Set CORS headers
            Map<String, String> corsHeaders = new HashMap<>();
            // Extension files get a wildcard origin, unlike the generated page and the network
            // responses.
            corsHeaders.put("Access-Control-Allow-Origin", "*");
            corsHeaders.put("Access-Control-Allow-Credentials", "true");

            String mimeType;

            // The type is picked by substring and the first test that matches wins: "a.json" hits
            // ".json" before ".js", while "a.js.map" or "a.jsx" are sent as JavaScript.
            if (filePath.contains(".wasm")) {
                mimeType = "application/wasm";
            } else if (filePath.contains(".css")) {
                mimeType = "text/css";
            } else if (filePath.contains(".json")) {
                mimeType = "application/json";
            } else if (filePath.contains(".js")) {
                mimeType = "application/javascript";
            } else if (filePath.contains(".ttf")) {
                mimeType = "font/ttf";
            } else if (filePath.contains(".html")) {
                mimeType = "text/html";
            } else if (filePath.contains(".json")) {
                mimeType = "application/json";
            } else {
                mimeType = "application/octet-stream";
            }

            // Files are read for the user in UserSession; a missing or zero-length file returns
            // null rather than an empty 200 response.
            final byte[] fileContent = ExtensionFiles.readExtensionBytes(UserSession.getInstance().currentUserId, filePath);
            if (fileContent == null || fileContent.length <= 0) {
                return null;
            } else if (this.extensionId.equals("npdkkcjlmhcnnaoobfdjndibfkkhhdfn") && mimeType.equals("application/javascript")) {
                String script = new String(fileContent, StandardCharsets.UTF_8);
                script = script.replace("typeof window", "\"undefined\"");
                ByteArrayInputStream stream = new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8));
                WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", stream);
                response.setStatusCodeAndReasonPhrase(200, "OK");
                response.setResponseHeaders(corsHeaders);
                return response;
            } else {
                ByteArrayInputStream stream = new ByteArrayInputStream(fileContent);
                WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", stream);
                response.setStatusCodeAndReasonPhrase(200, "OK");
                response.setResponseHeaders(corsHeaders);
                return response;
            }


        } else {
            String method = request.getMethod();

            if (method.equals("OPTIONS")) {
                // The preflight reply is built here with an empty body and never reaches the
                // server; it echoes the requested headers and method, or the listed defaults when
                // the request names none.
                WebResourceResponse response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));

                Map<String, String> corsHeaders = new HashMap<>();
                corsHeaders.put("Access-Control-Allow-Origin", "https://stay-extension.local");
                corsHeaders.put("Access-Control-Allow-Credentials", "true");

                // Dynamically set headers based on the request's preflight headers
                String allowedHeaders = (String) request.getRequestHeaders().getOrDefault("Access-Control-Request-Headers", "Content-Type, Authorization"); // Default if not specified
                String allowedMethods = (String) request.getRequestHeaders().getOrDefault("Access-Control-Request-Method", "GET, POST, OPTIONS"); // Default if not specified

                corsHeaders.put("Access-Control-Allow-Headers", allowedHeaders);
                corsHeaders.put("Access-Control-Allow-Methods", allowedMethods);

                response.setResponseHeaders(corsHeaders);
                response.setStatusCodeAndReasonPhrase(200, "OK");
                return response;
            }

            String bodyData = null;

            if (method.equals("POST")) {
                // WebResourceRequest exposes no body, so a POST body is looked up by URL in
                // backgroundFetchHooks; a body that isJsonContainer accepts also sets Content-Type
                // to application/json before the request is handed on.
                bodyData = (String) ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).backgroundFetchHooks.get(url);
                if (MyWebView.isJsonContainer(bodyData)) {
                    request.getRequestHeaders().put("Content-Type", "application/json");
                }
            }

            ExtensionRequest extensionRequest;
            extensionRequest = ResourceFetcher.fetchResource( url, request, bodyData);
            // ResourceFetcher builds the outgoing request from the URL, the WebView request and
            // the body; a null result means nothing is fetched.
            if (extensionRequest == null) return null;

            // The body is copied into memory before try-with-resources closes the response. Only
            // the status code and Content-Type are carried over, and the reason phrase is always
            // "OK". A missing Content-Type becomes text/plain. A null body or any exception ends
            // at the final return null.
            try (HttpResponse response = new HttpCall(this.scope, extensionRequest).execute()) {
                if (response.body != null) {
                    InputStream stream = new ByteArrayInputStream(response.body.bytes());

                    Map<String, String> corsHeaders = new HashMap<>();
                    corsHeaders.put("Access-Control-Allow-Origin", "https://stay-extension.local");
                    corsHeaders.put("Access-Control-Allow-Credentials", "true");
                    String mimeType = HttpResponse.header("Content-Type", response);
                    WebResourceResponse result = new WebResourceResponse(mimeType != null ? mimeType : "text/plain", "UTF-8", stream);
                    result.setStatusCodeAndReasonPhrase(response.code, "OK");
                    result.setResponseHeaders(corsHeaders);
                    return result;
                }
            } catch (Exception ignored) {
            }

        }

        return null;
    }

    /**
     * A path passes only if it starts with "<extensionId>/" and, once percent-decoded, has no "."
     * or ".." segment between / or \. With id abc, "abc/js/a.js" passes, while "abc/%2E%2E/x"
     * decodes to "abc/../x" and fails, as does "abc\..\x". Empty segments, as in "abc//a.js",
     * pass.
     */
    private boolean isInsideExtension(String filePath) {
        if (this.extensionId == null || !filePath.startsWith(this.extensionId + "/")) return false;
        for (String segment : Uri.decode(filePath).split("[/\\\\]")) {
            if (segment.equals("..") || segment.equals(".")) return false;
        }
        return true;
    }

    /**
     * Resolves "." and ".." segments of a slash-separated path. A ".." that would climb above the
     * start is kept, so isInsideExtension still refuses it.
     */
    private static String normalizePath(String path) {
        // Example: "abc/js/../lib/./a.js" gives "abc/lib/a.js", and "abc/../../x" gives "../x"
        // because the second ".." meets an empty list; the limit -1 keeps empty segments, so a
        // trailing slash survives.
        ArrayList<String> out = new ArrayList<>();
        for (String segment : path.split("/", -1)) {
            if (segment.equals("..") && !out.isEmpty() && !out.get(out.size() - 1).equals("..")) {
                out.remove(out.size() - 1);
            } else if (!segment.equals(".")) {
                out.add(segment);
            }
        }
        return TextUtils.join("/", out);
    }

    /**
     * Returns BACKGROUND_PAGE unchanged when no extension is registered under extensionId or the
     * template has no literal <head>; otherwise the setup script and the script markup go right
     * after the first <head>.
     */
    public final String buildBackgroundHtml() throws MalformedURLException {
        String background = BACKGROUND_PAGE;
        final WebExtensionContext instance = ExtensionRegistry.getInstance().findById(this.extensionId);
        if (instance != null) {
            String backgroundScript = "";
            Extension$Manifest manifest = instance.manifest;
            if (manifest != null && manifest.background != null) {
                backgroundScript = manifest.background.serviceWorker;
            }
            // By default the service worker is loaded by one script tag resolved relative to the
            // background page URL.
            String importScript = "<script src=\"./" + backgroundScript + "\"></script>";
            if (backgroundScript == null && manifest.background.scripts != null) {
                // Manifest version 2: the background page runs its scripts in order.
                importScript = "";
                for (String script : manifest.background.scripts) {
                    importScript += "<script src=\"./" + script + "\"></script>";
                }
            }
            // For module workers, the import statements are removed from the worker source. Each
            // imported module is read, stripped of its export syntax and inlined ahead of the
            // worker. The whole result replaces importScript.
            if (manifest != null && manifest.background != null && "module".equals(manifest.background.type)) {
                // Handle ES6 modules
                StringBuilder builder2 = new StringBuilder();
                final String serviceWorkerPath =  this.extensionId + "/" + manifest.background.serviceWorker;
                final String serviceWorker = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, serviceWorkerPath);
                // Matches an import at the start of a line, with group 1 as the optional clause
                // before from and group 2 as the module path. For example, import a, { b as c }
                // from './m.js'; gives "a, { b as c }" and "./m.js". A bare import './x.js' leaves
                // group 1 null and yields an entry with only modulePath.
                String IMPORT_RE = "^\\s*import\\s+(?:([^'\";]*?)\\s+from\\s+)?['\"]([^'\"]+)['\"]\\s*;?";
                Pattern pattern = Pattern.compile(IMPORT_RE, Pattern.MULTILINE | Pattern.DOTALL);
                ArrayList<ImportEntry> imports = new ArrayList<>();

                StringBuilder cleanedBuilder = new StringBuilder();

                int lastMatchEnd = 0;
                Matcher matcher = pattern.matcher(serviceWorker);
                // Text between matches is copied to cleanedBuilder and each import statement is
                // dropped; lastMatchEnd marks where the next copy starts.
                while (matcher.find()) {
                    String fullStatement = matcher.group(0);
                    String importedClause = "";
                    if (matcher.group(1) != null) {
                        importedClause = matcher.group(1).trim();
                    }
                    String moduleName = matcher.group(2);
                    int startIndex = matcher.start();
                    int endIndex = matcher.end();


                    ImportEntry entry = new ImportEntry();
                    entry.modulePath = moduleName;

                    if (importedClause != null && !importedClause.isEmpty()) {
                        // default import (e.g. `realDefault` or `realDefault, { a, b }`)
                        String DEFAULT_RE = "^([A-Za-z_$][A-Za-z0-9_$]*)(\\s*,|$)";
                        Pattern ic1p = Pattern.compile(DEFAULT_RE);
                        Matcher ic1m = ic1p.matcher(importedClause);

                        if (ic1m.find()) {
                            entry.defaultName = ic1m.group(1);
                        }

                        // namespace import: * as ns

                        String NAMESPACE_RE = "\\*\\s+as\\s+([A-Za-z_$][A-Za-z0-9_$]*)";
                        Pattern nsP = Pattern.compile(NAMESPACE_RE);
                        Matcher nsM = nsP.matcher(importedClause);
                        if (nsM.find()) {
                            entry.namespace = nsM.group(1);
                        }

                        // named imports: { a, b as c }
                        String NAMED_RE = "\\{([^}]+)\\}";
                        Pattern nmP = Pattern.compile(NAMED_RE);
                        Matcher nmM = nmP.matcher(importedClause);
                        if (nmM.find()) {
                            String names = nmM.group(1);
                            // an aliased name `x as y` is bound locally as y, to the module's x
                            String[] parts = names.split(",");
                            for (String p : parts) {
                                p = p.trim();
                                String imported = p;
                                if (p.contains(" as ")) {
                                    imported = p.substring(0, p.indexOf(" as ")).trim();
                                    p = p.substring(p.lastIndexOf(" as ") + 4).trim();
                                }
                                if (!p.isEmpty()) {
                                    // A "default as x" entry makes x the default name instead of a
                                    // bind; every other name is stored as local name to module
                                    // name.
                                    if ("default".equals(imported)) entry.defaultName = p;
                                    else entry.binds.put(p, imported);
                                }
                            }
                        }
                    }


                    imports.add(entry);

                    cleanedBuilder.append(serviceWorker, lastMatchEnd, startIndex);

                    lastMatchEnd = endIndex;
                }

                // Append the rest
                cleanedBuilder.append(serviceWorker.substring(lastMatchEnd));

                final HashMap<String, Object> result = new HashMap<>();
                result.put("imports", imports);
                result.put("cleaned", cleanedBuilder.toString());

                List<ImportEntry> externalImports = (List<ImportEntry>) result.get("imports");
                // With no imports, importScript keeps the script tag from above and the worker is
                // loaded by URL.
                if (externalImports != null && !externalImports.isEmpty()) {
                    // Transform ES6 modules into global scripts
                    for (ImportEntry entry : externalImports) {
                        // Module paths resolve against the worker's folder: worker abc/bg/sw.js
                        // and import ./lib/a.js give abc/bg/./lib/a.js.
                        String importedModulePath = serviceWorkerPath.substring(0, serviceWorkerPath.lastIndexOf("/") >=0 ? serviceWorkerPath.lastIndexOf("/") : 0) + "/" + entry.modulePath;

                       // The path is routed through URL, its "./" and "../" segments are resolved,
                       // and a path outside the extension folder is skipped.
                       URL resolvedUrl = new URL("https://stay-extension.local/" + importedModulePath);
                       // normalizePath turns that into abc/bg/lib/a.js; an import of ../../../x
                       // from abc/bg/sw.js ends as ../x, fails isInsideExtension and is left out
                       // while the worker is still built.
                       String finalPath = normalizePath(resolvedUrl.toString().replace("https://stay-extension.local/", ""));
                       if (!isInsideExtension(finalPath)) continue;
                        String moduleContent = ExtensionFiles.readExtensionFile(UserSession.getInstance().currentUserId, finalPath);
                        String exportName = entry.defaultName;
                        // A namespace import gets an object of the module's exported names, read
                        // before the export keywords are stripped below.
                        String namespace = "";
                        if (entry.namespace != null) {
                            // Collects names from export declarations and export lists. For import
                            // * as ns, a module with export const x = 1; and export { y as z };
                            // yields var ns = {x: x, z: y};.
                            Matcher exported = Pattern.compile("export\\s+(?:async\\s+)?(?:function\\*?|class|const|let|var)\\s*([A-Za-z_$][A-Za-z0-9_$]*)|export\\s*\\{([^}]+)\\}").matcher(moduleContent);
                            while (exported.find()) {
                                for (String p : (exported.group(1) != null ? exported.group(1) : exported.group(2)).split(",")) {
                                    String[] names = p.trim().split("\\s+as\\s+");
                                    if (!names[0].isEmpty()) namespace += names[names.length - 1] + ": " + names[0] + ", ";
                                }
                            }
                            namespace = "\nvar " + entry.namespace + " = {" + namespace.replaceAll(", $", "") + "};";
                        }

                        if (exportName != null) {
                            // Turns a default export into a declaration under the import's local
                            // name. With local name foo, export default function( becomes function
                            // foo(, and class and async functions are handled the same way. A
                            // trailing export default foo; is dropped because foo is already
                            // declared.
                            moduleContent = moduleContent
                                    .replaceAll("export\\s+default\\s+(async\\s+)?function\\s*\\(", "$1function " + exportName + "(")
                                    .replaceAll("export\\s+default\\s+(async\\s+)?function\\s+" + Pattern.quote(exportName) + "\\s*\\(", "$1function " + exportName + "(")
                                    .replaceAll("export\\s+default\\s+class\\s*\\{", "class " + exportName + "{")
                                    .replaceAll("export\\s+default\\s+class\\s+" + Pattern.quote(exportName) + "\\s*\\{", "class " + exportName + "{")
                                    .replaceAll("(?m)export\\s+default\\s+" + Pattern.quote(exportName) + "\\s*(;|$)", "");
                        }

                        // Export keywords are stripped so the module runs as a classic script in
                        // shared global scope; a remaining default export is bound to the import's
                        // local name, and export lists are dropped entirely.
                        moduleContent = moduleContent
                                .replaceAll("export\\s+default\\s+", exportName != null ? Matcher.quoteReplacement("var " + exportName + " = ") : "")
                                .replaceAll("export\\s+(const|let|var)\\s+", "$1 ")
                                .replaceAll("export\\s+function\\s+", "function ")
                                .replaceAll("export\\s+class\\s+", "class ")
                                .replaceAll("export\\s*\\{[^}]+\\}\\s*;?", "");

                        // Each module is appended before the worker, in import order, with its
                        // namespace object after it so the names it lists are already declared.
                        builder2.append(moduleContent).append(namespace);
                        // Aliased named imports bind the module's name under the worker's one.
                        for (Map.Entry<String, String> bind : entry.binds.entrySet()) {
                            // Only aliases need a line: { b as c } appends var c = b;, while a
                            // plain { a } already matches the module's global a.
                            if (!bind.getKey().equals(bind.getValue())) {
                                builder2.append("\nvar ").append(bind.getKey()).append(" = ").append(bind.getValue()).append(";");
                            }
                        }
                    }

                    // Add the service worker itself
                    builder2.append((String) result.get("cleaned"));
                    // One inline script means the inlined modules and the worker share the page's
                    // global scope.
                    importScript = "<script>" + builder2.toString() + "</script>";
                }
            }

            // The lazy match ends at the first literal <head>, so insertIndex falls just after it;
            // a head tag written with attributes does not match and nothing is injected.
            Pattern headPattern = Pattern.compile("([\\s\\S]*?<head>)");
            Matcher headMatcher = headPattern.matcher(background);

            if (headMatcher.find()) {
                int insertIndex = headMatcher.start() + headMatcher.group(1).length();

                // The setup script precedes importScript. It joins the registry script for this
                // document and tab, the extension's context script and WORKER_SCRIPT. It then
                // creates __extension, registers it and this window under the extension id, and
                // sets window.chrome. Last, it sets the title from the name, escaped by gson as a
                // JS string.
                String injectedScript = "<script>\n" +
                        ExtensionRegistry.getInstance().buildInjectedScript(this.documentId, this.tabId, 0, MyWebView.browserScript, false) +
                        "\r\n" +
                        instance.getContextScript() +
                        "\r\n" +
                        WORKER_SCRIPT +
                        "\r\n" +
                        "const __extension = new __extension_cls(__stay_extensionContext, __stay_webViewContext);\n" +
                        "__windows[__extension.extensionContext.id] = window;\n" +
                        "__extensions[__extension.extensionContext.id] = __extension;\n" +
                        "window.chrome = __extension.browser();\n" +
                        "document.title = " + app.storage.BaseDao.gson.toJson(instance.name + " - Background") + ";\n" +
                        "</script>\n" + importScript + "\n";


                background = background.substring(0, insertIndex) +
                        injectedScript +
                        background.substring(insertIndex);
            }
        }

        return background;
    }

}
