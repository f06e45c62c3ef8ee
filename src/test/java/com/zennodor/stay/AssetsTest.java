/*
 * Drives the app's bundled assets under Robolectric by calling the Java side of each page bridge
 * the way the page scripts would. Each test first walks the real start path with openPage: the
 * launcher, then the main screen, then the browser, with a bound playback service. It then feeds
 * messages through the ExtensionJsInterface held by ActionCallback, or calls the WebView client
 * directly. It reads back what the shadow web view evaluated or loaded. setUp clears state kept
 * statically across tests: leftover media sessions, the extension registry and the userscripts
 * table.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.user.UserSession;
import app.action.ExtensionRegistry;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.parser.ScriptParser;
import app.script.ui.ScriptEditJsBridge;
import app.storage.DatabaseProvider;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;
import app.webview2.MultiWebViewClient;
import binding.ScriptEditBinding;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.widget.BackgroundWebView;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.ReaderWebView;
import com.zennodor.stay.webextension.WebExtensionContext;
import db.Database;

/**
 * The assets the program loads, through the bridges as the pages call them (no page
 * script runs under Robolectric): the built-in extension and chrome.storage, userscript
 * injection with GM values, read mode, the error page, the script editor.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    /**
     * Id of the built-in extension; it is the registry lookup key, the background host's map key,
     * and the extensionId inside the callback marker built by sendNativeMessage.
     */
    private static final String BUILT_IN = "hpbebebpjajeiadiakgckpahmhkbkpoa";
    /**
     * Caller context passed as the second argument of every msgSend; its id decides which
     * extension's storage and handlers answer.
     */
    private static final String CONTEXT = "{\"id\":\"" + BUILT_IN + "\",\"name\":\"Stay for Android\"}";
    private static final String SCRIPT = "// ==UserScript==\n// @name Greeter\n// @namespace example.org\n"
            + "// @version 1.0\n// @match *://example.org/*\n// @grant GM_setValue\n// @grant GM_getValue\n"
            + "// ==/UserScript==\nGM_setValue('seen', 1);\n";

    /**
     * Set by openPage, so that readModeArticleOpensTheFilledReadPage can search this activity's
     * window for the reader view.
     */
    private BrowserActivity browser;
    /**
     * Kept so tearDown can destroy the service; it stays null in any test that never calls
     * openPage.
     */
    private ServiceController<PlaybackService> playback;

    @Before
    public void setUp() throws Exception {
        // Runs before the startup provider creates this test's app, so that no session left in the
        // static map collides with the one the browser's playback service opens.
        releaseLeftSessions();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // With the policy already accepted, the splash screen goes straight on to the main screen
        // instead of stopping.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        // The registry (and its built-in extension's handler with its databases) is kept statically
        // in the shared sandbox: read it again for this test's app, and start with no userscripts.
        ExtensionRegistry.instance = null;
        // The userscripts table survives between tests in the sandbox, so it is emptied here;
        // otherwise the editor test's count of exactly one script would depend on test order.
        Database db = DatabaseProvider.userScriptDb();
        new UserScriptDao(db).database.execute("DELETE FROM userscripts", new Object[0]);
        db.close();
    }

    /** One media session per process: end this test's session, and one an earlier test class left open. */
    @After
    public void tearDown() {
        if (playback != null) playback.destroy();
    }

    private static void releaseLeftSessions() throws Exception {
        Field sessions = MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        sessions.setAccessible(true);
        // The loop works on a copy of the map's values, so it is not affected if release removes
        // entries from the map while the loop runs.
        for (MediaSession session : new ArrayList<>(((Map<String, MediaSession>) sessions.get(null)).values())) session.release();
    }

    private static ExtensionJsInterface bridge() {
        // The bridge is a process-wide singleton, so every helper and test reaches the same
        // webViews registry and the same message handler.
        return (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
    }

    /** Launcher -> main screen -> a link opened in the browser; answers the page's web view. */
    private ExtensionWebView openPage(String url) {
        // The browser's media controller binds PlaybackService as the system would hand it over.
        playback = Robolectric.buildService(PlaybackService.class).create();
        // Makes bindService for PlaybackService return this service's binder, so the browser's
        // media controller connects inside the test without a system service manager.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        // A VIEW intent carrying the URL, so the splash screen forwards the link; its started
        // activity is picked up on the next line as the main screen.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Advancing the looper one second lets the main screen act on the link; only after that is
        // the browser's intent waiting in the started-activity queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        this.browser = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Answers the first open view that is an ExtensionWebView; other kinds of view in
        // openViews, such as background pages, are skipped.
        for (Object view : bridge().webViews.openViews) {
            if (view instanceof ExtensionWebView) return (ExtensionWebView) view;
        }
        throw new AssertionError("no page web view");
    }

    /** chrome.runtime.sendNativeMessage(id, message, callback) as browser.js sends it for the built-in extension. */
    private static String sendNativeMessage(MyWebView page, String message) {
        // The callback is serialized as a function marker; its webViewId is the page's documentId,
        // so the reply is evaluated in that page, where runScriptsUntil can see it.
        String callback = "{\"__jsSpecialType\":\"function\",\"__data\":{\"id\":\"fn:0\",\"extensionId\":\"" + BUILT_IN
                + "\",\"webViewId\":\"" + page.documentId + "\",\"iframeId\":0}}";
        return bridge().msgSend("{\"id\":\"" + page.documentId + "\"}", CONTEXT, "runtime", "sendNativeMessage",
                "\"" + BUILT_IN + "\"", message, callback);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms sleep plus a looper idle, about five seconds of real time,
        // before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the main looper one task at a time until a script containing {@code last} has run, and
     * answers every script the page ran meanwhile (the shadow keeps only the last one).
     */
    private static List<String> runScriptsUntil(WebView page, String last) throws InterruptedException {
        List<String> run = new ArrayList<>();
        // At most 400 rounds; a round that finds the looper idle sleeps 25 ms so background
        // threads can post work, which bounds the idle waiting to about ten seconds.
        for (int i = 0; i < 400; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(25);
                continue;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(page).getLastEvaluatedJavascript();
            // The last evaluated script stays the same across tasks that run no script, so a
            // script is only added when it differs from the previous entry; a page that runs the
            // same script twice in a row therefore shows it once.
            if (script != null && (run.isEmpty() || !run.get(run.size() - 1).equals(script))) run.add(script);
            if (script != null && script.contains(last)) return run;
        }
        throw new AssertionError("no script with " + last + " in " + run);
    }

    /**
     * Depth-first search of the view tree; it answers the first match in child order, or null when
     * the tree has none.
     */
    private static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void builtInExtensionIsLoadedAtStartAndStorageRoundTripsThroughTheBridge() throws Exception {
        ExtensionWebView page = openPage("https://example.org/");
        // The registry was reset in setUp, so finding the extension here shows it was loaded again
        // during this test's start.
        WebExtensionContext builtIn = ExtensionRegistry.getInstance().findById(BUILT_IN);
        assertNotNull(builtIn);
        assertEquals("Stay for Android", builtIn.manifest.name);
        assertEquals("content.js", builtIn.manifest.contentScripts[0].js[0]);

        // Page start as the WebView reports it: the bridge (browser.js) and then the built-in
        // extension's content script, which asks for the userscripts of this page.
        new MultiWebViewClient(page, 3).onPageStarted(page, "https://example.org/", null);
        // Scripts are collected until the content script's request for injection files appears;
        // the first collected script is the bridge class and the last installs window.chrome.
        List<String> run = runScriptsUntil(page, "background/v2/runInjectFiles");
        assertTrue(run.get(0).contains("class __extension_cls"));
        assertTrue(run.get(run.size() - 1).contains("window.chrome = __extension.browser();"));

        String webView = "{\"id\":\"" + page.documentId + "\"}";
        bridge().msgSend(webView, CONTEXT, "storage.local", "set", "{\"theme\":\"dark\",\"count\":2}");
        // Getting a single key answers an object holding only that key: count, stored by the same
        // set call, is left out.
        assertEquals("{\"theme\":\"dark\"}", bridge().msgSend(webView, CONTEXT, "storage.local", "get", "\"theme\""));
        // An unknown extension id answers undefined instead of throwing into the page.
        assertEquals("{\"__jsSpecialType\":\"undefined\"}",
                bridge().msgSend(webView, "{\"id\":\"nope\",\"name\":\"x\"}", "storage.local", "get", "\"theme\""));

        // Its background page gets the extension's files as stored: a binary one (the icon) byte for byte.
        WebResourceRequest iconRequest = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://stay-extension.local/" + BUILT_IN + "/icon.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The background web view is looked up by the extension id; interceptRequest is called
        // with a null second argument and must answer the stored icon bytes unchanged.
        BackgroundWebView background = (BackgroundWebView) app.action.BackgroundHost.backgroundWebViews.get(BUILT_IN);
        byte[] icon = background.interceptRequest(iconRequest, null).getData().readAllBytes();
        assertArrayEquals(MyApp.instance.getAssets().open("extensions/stay/icon.png").readAllBytes(), icon);
    }

    @Test
    public void matchingUserscriptIsInjectedWithItsGmFunctionsAndStoredValues() throws Exception {
        ExtensionWebView page = openPage("https://example.org/news");
        // The metadata block is parsed into a UserScript; applyLocalAction with insert stores it,
        // so the runInjectFiles handling below can find it by URL.
        UserScript script = new ScriptParser(SCRIPT, "").parse("");
        script.applyLocalAction("insert");

        // GM_setValue('seen', 1) reaches the built-in extension's storage as background.js writes it.
        String key = "_" + script.uuid + "_seen";
        bridge().msgSend("{\"id\":\"" + page.documentId + "\"}", CONTEXT, "storage.local", "set", "{\"" + key + "\":1}");

        // content.js on a matching page: the app builds the script with its GM_* code and runs it in the page.
        sendNativeMessage(page, "{\"type\":\"background/v2/runInjectFiles\",\"url\":\"https://example.org/news\",\"isTop\":true,\"webViewId\":\""
                + page.documentId + "\"}");
        // Several scripts may run before the callback, so the loop keeps the last one that builds
        // the GM context; that is the injected userscript.
        List<String> run = runScriptsUntil(page, "jsMsgSend");
        String injected = "";
        for (String s : run) if (s.contains("const __stay_gmapi_context")) injected = s;
        assertTrue(String.valueOf(run), injected.contains("const GM_setValue = GM_apis._setValue.bind(__stay_gmapi_context)"));
        // The stored value is embedded in the injected code as a JSON pair, which shows that
        // values are read from storage when the script is built.
        assertTrue(injected, injected.contains("\"" + key + "\":1"));
        assertTrue(injected, injected.contains("GM_setValue('seen', 1);"));

        // Another site: the script list the callback gets is empty.
        sendNativeMessage(page, "{\"type\":\"background/v2/getInjectFiles\",\"url\":\"https://other.example/\",\"isTop\":true}");
        // The reply script is the last one collected; its jsFiles array is empty because the URL
        // is on another host and the script's @match does not cover it.
        run = runScriptsUntil(page, "scriptHandler");
        String reply = run.get(run.size() - 1);
        assertTrue(reply, reply.contains("\"jsFiles\":[]"));
    }

    @Test
    public void readModeArticleOpensTheFilledReadPage() throws Exception {
        ExtensionWebView page = openPage("https://example.org/story");
        // content.js answers stay.readmode with the page's article.
        sendNativeMessage(page, "{\"type\":\"readModeArticle\",\"article\":{\"title\":\"Night & Day\",\"byline\":\"Ann\","
                + "\"content\":\"<p>First paragraph.</p>\",\"textContent\":\"First paragraph.\",\"lang\":\"en\"}}");
        // A one-element array, so the lambda passed to waitFor can store the view it finds.
        ReaderWebView[] reader = new ReaderWebView[1];
        waitFor(() -> (reader[0] = findView(browser.getWindow().getDecorView(), ReaderWebView.class)) != null);
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) reader[0]).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/local/read.html", load.baseUrl);
        // The ampersand in the title comes back as an HTML entity, so the article fields are
        // escaped before they are put into the template; the title's own markup is not escaped.
        assertTrue(load.data, load.data.contains("<h1 class=\"stay-read-title\">Night &amp; Day</h1>"));
        assertTrue(load.data, load.data.contains("<p>First paragraph.</p>"));
        assertTrue(load.data, load.data.contains("Ann"));
        // No template placeholder, written with double braces, may be left unfilled in the loaded
        // page.
        assertFalse(load.data, load.data.contains("{{"));
    }

    @Test
    public void failedMainFrameLoadShowsTheErrorPageWithItsDetails() {
        ExtensionWebView page = openPage("https://example.org/");
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.org/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // A new client over the same page stands in for the web view's own client; a failed
        // main-frame load replaces the page's content with the error page.
        new MultiWebViewClient(page, 3).onReceivedError(page, request, error);
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) page).getLastLoadDataWithBaseURL();
        // The details travel in the base URL's query, percent-encoded as one value; once decoded,
        // the query shows the url parameter after the title.
        assertTrue(load.baseUrl, load.baseUrl.startsWith("file:///android_asset/local/error.html?title%3D"));
        assertTrue(load.baseUrl, Uri.decode(load.baseUrl).contains("&url="));
        // The page itself reads title, desc and url from that query.
        assertEquals(MyWebView.errorPageUrl, load.data);
        assertTrue(load.data.contains("decodeURIComponent(location.search.substring(1))"));
    }

    @Test
    public void editorPageLoadsAndItsSaveReachesTheUserscriptsTable() {
        openPage("https://example.org/");
        // Started without extras, so the editor opens a new, empty script.
        ScriptEditActivity editor = Robolectric.buildActivity(ScriptEditActivity.class).setup().get();
        WebView webView = ((ScriptEditBinding) editor.getBinding()).webView;
        assertEquals("file:///android_asset/editor/editor.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(app.action.AssetReader.readAsset("editor/editor.html", MyApp.instance).contains("window.callback.sendCode(getCode())"));

        // The page's Save button: callback.sendCode(code).
        ((ScriptEditJsBridge) shadowOf(webView).getJavascriptInterface("callback")).sendCode(SCRIPT);
        // Saving finishes on the main looper; after this idle the editor is finishing and the row
        // is in the table.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        Database db = DatabaseProvider.userScriptDb();
        ArrayList<UserScript> scripts = new UserScriptDao(db).getScripts(UserSession.getInstance().currentUserId);
        db.close();
        assertEquals(1, scripts.size());
        // The stored name is taken from the script's @name line.
        assertEquals("Greeter", scripts.get(0).name);

        // Editing that script: once the page has loaded it gets the code through setCode.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ScriptEditActivity.class).putExtra("uuid", scripts.get(0).uuid);
        ScriptEditActivity again = Robolectric.buildActivity(ScriptEditActivity.class, edit).setup().get();
        WebView view2 = ((ScriptEditBinding) again.getBinding()).webView;
        // The finished-load callback is what pushes the stored code into the page; the evaluated
        // URL starts with a setCode call with the code as a string argument.
        new MultiWebViewClient(again, 1).onPageFinished(view2, "file:///android_asset/editor/editor.html");
        assertTrue(shadowOf(view2).getLastEvaluatedJavascript(), shadowOf(view2).getLastEvaluatedJavascript().startsWith("javascript:setCode(\""));
    }
}
