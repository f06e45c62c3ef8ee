/*
 * Drives the app in Robolectric from its launch to the extensions page and the browser, then
 * checks installed web extensions: unpacked files, registry entries, background and popup
 * WebViews, the toolbar entry, and chrome.* calls through the JavaScript bridge. The constructor
 * writes a two-extension store list to a temporary folder and starts a stub server on a free port.
 * openExtensionsPage and openBrowser point the app at that server through system properties before
 * any activity starts. freshRegistry clears the static state that would otherwise carry one test's
 * extensions, views and databases into the next. Bridge answers come on the extension's own
 * thread, so results are read by polling each WebView shadow's last evaluated script through
 * evaluated and waitFor.
 */
package com.zennodor.stay;

import static com.zennodor.stay.AccountSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.user.UserSession;
import android.content.ComponentName;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import app.action.BackgroundHost;
import app.action.ExtensionRegistry;
import app.action.TabManager;
import app.callbacks.ActionCallback;
import app.callbacks.ExtensionJsInterface;
import app.ui.plugin.ExtensionViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.widget.OtherBackgroundWebView;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.OtherPopupWebView;
import com.zennodor.stay.ui.widget.WebViewLayout;
import android.widget.EditText;
import membership.HandoffStates;
import com.zennodor.stay.ui.widget.PrimaryButton;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Web extensions, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough to lay out every row of the lists
public class ExtensionsTest {
    /**
     * Each uuid is the store entry's id, the registry id, the folder name under
     * files/extension/<user>/ and the path segment of every stay-extension URL the tests build.
     */
    static final String MV2 = "test-ext-mv2";
    static final String MV3 = "test-ext-mv3";
    /**
     * JUnit makes a new instance for each test method, so each test gets its own temporary store
     * folder and its own server, which stop() shuts down.
     */
    private final server.StubServer stub;

    /**
     * The store folder is created fresh for every instance. Its path is set as stay.stub.data
     * before StubServer is constructed.
     */
    public ExtensionsTest() throws Exception {
        File data = Files.createTempDirectory("stub-data").toFile();
        // Two small extensions of the store list; file values are written into each zip as they are.
        String mv2Manifest = "{\"manifest_version\":2,\"name\":\"Note Keeper\",\"version\":\"1.0\",\"default_locale\":\"en\","
                + "\"background\":{\"scripts\":[\"bg.js\"]},\"permissions\":[\"storage\",\"tabs\"],"
                + "\"commands\":{\"save\":{\"description\":\"Save note\"}},\"options_page\":\"options.html\"}";
        // A module service worker with one namespace import and one aliased named import, so the
        // inlining checked in storeInstallListToggleAndDelete has both import forms to rewrite.
        String mv3Manifest = "{\"manifest_version\":3,\"name\":\"Tab Counter\",\"version\":\"2.0\","
                + "\"background\":{\"service_worker\":\"sw.js\",\"type\":\"module\"},\"action\":{\"default_popup\":\"popup.html\"},"
                + "\"permissions\":[\"storage\",\"alarms\",\"offscreen\"]}";
        // The order of the list is the order of the store rows. Each files map becomes one JSON
        // object of path to text, and its keys become entry names in the extension's zip, such as
        // _locales/en/messages.json.
        java.util.List<java.util.Map<String, Object>> plugins = java.util.List.of(
                plugin(MV2, "Note Keeper", "Keeps notes.", "1.0", java.util.Map.of("manifest.json", mv2Manifest,
                        "bg.js", "chrome.runtime.onMessage.addListener(function (m, s, reply) { reply('noted'); });",
                        "options.html", "<html><body>Options</body></html>",
                        "_locales/en/messages.json", "{\"greeting\":{\"message\":\"Hello notes\"}}")),
                plugin(MV3, "Tab Counter", "Counts tabs.", "2.0", java.util.Map.of("manifest.json", mv3Manifest,
                        "sw.js", "import * as names from './names.js';\nimport { minutes as period } from './period.js';\n"
                                + "chrome.alarms.create(names.tick, {periodInMinutes: period});",
                        "names.js", "export const tick = 'tick';", "period.js", "export const minutes = 1;",
                        "popup.html", "<html><head><title>Tabs</title></head><body>Tabs</body></html>")));
        // Gson writes the list of maps as an array of objects. plugin() uses a LinkedHashMap, so
        // each object keeps the same key order every time.
        Files.writeString(new File(data, "plugins.json").toPath(), new com.google.gson.Gson().toJson(plugins));
        System.setProperty("stay.stub.data", data.getPath());
        // Port 0 lets the system pick a free port. Every URL aimed at the server is built later
        // from stub.getPort(), never from a fixed number.
        stub = new server.StubServer(0).start();
    }

    /**
     * Runs before every test. The static fields reset here are shared by all tests in the run.
     */
    @Before
    public void freshRegistry() {
        // Static state of the program outlives a test in Robolectric's shared class loader.
        ExtensionRegistry.instance = null;
        // MyApp's activity tracker and the tab WebView cache would keep the last test's browser and pages.
        app.lifecycle.ActivityStackTracker.instance = new app.lifecycle.ActivityStackTracker();
        // Without this, a stale reference could still point at an activity from the previous test
        // until a new one resumes.
        app.lifecycle.ActivityStackTracker.currentActivityRef = null;
        // The fresh tracker is registered with the application, so it only sees activities built
        // by this test.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(app.lifecycle.ActivityStackTracker.instance);
        // The cache's pages belong to the previous test's activity and would otherwise be reused
        // by the next browser.
        WebViewLayout.webCaches.evictAll();
        app.compat.HandlerQueue.defaultInstance = null; // its threads' loopers were quit with the last test
        app.storage.DbConfig.browserDbConfig = null; // its open helper points at the last test's files
        // The settings file outlives the test too: its mark that the built-in extension's row was
        // seeded goes with the browser database it was seeded in.
        db.Database settings = app.storage.DatabaseProvider.settingStore();
        // Only the Extensions rows are deleted, so the built-in extension is seeded again into
        // this test's new browser database. The settings store is closed right after, because the
        // app opens its own connections.
        new app.settings.DefaultSettingsDao(settings).database.execute("DELETE FROM default_settings WHERE type = ?;", "Extensions");
        settings.close();
        // Both host maps are keyed by extension id. Several tests read them to tell whether a
        // background view exists, so stale entries would make those checks pass or fail on the
        // wrong test.
        BackgroundHost.backgroundWebViews.clear();
        BackgroundHost.otherBackgroundWebViews.clear();
        // The bridge is reached through the ActionCallback singleton. Its registry keeps views
        // across tests just as the host maps do.
        app.callbacks.WebViewRegistry webViews = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews;
        webViews.openViews.clear(); // the last test's views
        webViews.suspendedViews.clear();
        webViews.closedViews.clear();
    }

    /**
     * Set only by openBrowser. Tests that never open the browser leave it null, and stop() skips
     * it.
     */
    private PlaybackService playback;

    @After
    public void stop() {
        // Frees the port and the server's threads before the next instance starts its own server.
        stub.stop();
        if (playback != null) {
            playback.onDestroy(); // its media session id is kept in a static registry until released
        }
    }

    /** Store list -> install both -> listed with their backgrounds loading; switch off/on; delete. */
    @Test
    public void storeInstallListToggleAndDelete() throws Exception {
        // Both installs go through the real store sheet. The registry, folders and background
        // views checked below come from the app's own install path.
        Activity container = openExtensionsPage();
        installFromStore(container, "Note Keeper", "Tab Counter");

        // Installed tab: both rows listed, files unpacked under files/extension/<user>/<uuid>.
        tabs(container).getTabAt(0).select();
        // The Installed tab fills its list asynchronously. waitFor keeps running the main looper
        // until a row with a switch appears, for up to 5 seconds.
        waitFor(() -> find(container.getWindow().getDecorView(), "enabledSwitch") != null, 5000);
        assertNotNull(find(container.getWindow().getDecorView(), "Note Keeper"));
        assertNotNull(find(container.getWindow().getDecorView(), "Tab Counter"));
        // Extension folders are per user. The signed-in user id from UserSession picks the folder
        // that the assertions look in.
        String user = UserSession.getInstance().currentUserId;
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "extension/" + user);
        assertTrue(new File(root, MV2 + "/bg.js").isFile());
        assertTrue(new File(root, MV3 + "/sw.js").isFile());
        // The downloaded zip is expected to be deleted once it is unpacked. Only the folder named
        // after the uuid stays.
        assertFalse(new File(root, MV2 + ".zip").exists());

        // Registry: manifest versions read from the manifests; background pages loaded.
        ExtensionRegistry registry = ExtensionRegistry.getInstance();
        // manifestVersion is compared as a boxed Integer. Integer.valueOf makes assertEquals
        // compare objects and not call the long overload.
        assertEquals(Integer.valueOf(2), registry.findById(MV2).manifestVersion);
        assertEquals(Integer.valueOf(3), registry.findById(MV3).manifestVersion);
        // The MV2 manifest lists scripts and the MV3 one a service worker, yet both load a
        // background.html under the extension's virtual host. That page is generated by the app,
        // since neither zip contains one.
        assertEquals("https://stay-extension.local/" + MV2 + "/background.html", lastLoaded(MV2));
        assertEquals("https://stay-extension.local/" + MV3 + "/background.html", lastLoaded(MV3));
        OtherBackgroundWebView mv2View = (OtherBackgroundWebView) BackgroundHost.otherBackgroundWebViews.get(MV2);
        // interceptRequest answers from the unpacked files. A .js path gets the JavaScript MIME
        // type. The request object comes from get() below.
        assertEquals("application/javascript", mv2View.interceptRequest(get("https://stay-extension.local/" + MV2 + "/bg.js"), null).getMimeType());
        assertNull("a path leaving the extension is refused", mv2View.interceptRequest(get("https://stay-extension.local/" + MV2 + "/../" + MV3 + "/sw.js"), null));
        // The module worker's imports are inlined; the namespace and the aliased name are bound for it.
        String mv3Page = new String(((OtherBackgroundWebView) BackgroundHost.otherBackgroundWebViews.get(MV3))
                .interceptRequest(get("https://stay-extension.local/" + MV3 + "/background.html"), null).getData().readAllBytes());
        // A namespace import is rewritten to an object holding the module's exported names, so
        // names.tick still resolves.
        has(mv3Page, "const tick = 'tick';\nvar names = {tick: tick};");
        // An aliased import becomes a var with the local alias name, so period holds the value of
        // minutes.
        has(mv3Page, "const minutes = 1;\nvar period = minutes;");

        // Two installs finishing together reload the registry from two threads while a new extension has
        // no storage row yet: one entry each, no failed insert.
        for (int round = 0; round < 20; round++) {
            // Deleting MV2's storage row each round puts the registry back in the state right
            // after an install, where the row is still missing, so both threads try to create it.
            db.Database browserDb = app.storage.DatabaseProvider.browserDb();
            browserDb.execute("DELETE FROM storage_local2 WHERE uuid = ?;", MV2);
            browserDb.close();
            // A synchronized list, because both reload threads may add a failure at the same time.
            java.util.List<Throwable> errors = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
            Thread[] reloads = {new Thread(() -> reload(errors)), new Thread(() -> reload(errors))};
            for (Thread t : reloads) t.start();
            for (Thread t : reloads) t.join();
            // The message is the list of collected throwables, so a failed round shows the
            // exceptions raised inside the threads.
            assertTrue(errors.toString(), errors.isEmpty());
            // The size must stay at 3 after every one of the 20 rounds. A duplicate entry from two
            // reloads racing would raise it.
            assertEquals(3, registry.extensions.size());
        }

        // Switch off: gone from the registry, background view dropped; switch on: back and loaded again.
        SwitchCompat toggle = (SwitchCompat) find(row(container, "Note Keeper"), "enabledSwitch");
        toggle.performClick();
        idle();
        assertNull(registry.findById(MV2));
        assertFalse(BackgroundHost.otherBackgroundWebViews.containsKey(MV2));
        // Turning an extension off must also drop its destroyed view from the bridge's suspended
        // list, not only from the host map.
        assertFalse("the bridge no longer lists the destroyed view", ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.suspendedViews.contains(mv2View));
        toggle.performClick();
        idle();
        assertNotNull(registry.findById(MV2));
        // Turning it back on builds a new background view, so lastLoaded reads the URL from the
        // new view under the same key.
        assertEquals("https://stay-extension.local/" + MV2 + "/background.html", lastLoaded(MV2));

        // Delete (the row's context menu item): row, files and registry entry go.
        RecyclerView list = (RecyclerView) find(container.getWindow().getDecorView(), "extension_list");
        // The Tab Counter row is resolved to its view holder, so the delete runs through the same
        // menu handler the context menu uses.
        ExtensionViewHolder holder = (ExtensionViewHolder) list.findContainingViewHolder(row(container, "Tab Counter"));
        // The RoboMenuItem is given R.string.action_delete as its item id. That is the value the
        // holder's onMenuItemClick is expected to recognise as delete.
        holder.onMenuItemClick(new RoboMenuItem(R.string.action_delete));
        idle();
        assertNull(registry.findById(MV3));
        // Deleting removes the unpacked folder. The other extension's row below must stay listed.
        assertFalse(new File(root, MV3).exists());
        assertNull(find(container.getWindow().getDecorView(), "Tab Counter"));
        assertNotNull(find(container.getWindow().getDecorView(), "Note Keeper"));

        // A switched-off extension is deleted as well: its row and files go.
        toggle.performClick();
        idle();
        holder = (ExtensionViewHolder) list.findContainingViewHolder(row(container, "Note Keeper"));
        holder.onMenuItemClick(new RoboMenuItem(R.string.action_delete));
        idle();
        assertFalse(new File(root, MV2).exists());
        assertNull(find(container.getWindow().getDecorView(), "Note Keeper"));
    }

    /** The browser's toolbar extension entry lists them; MV3 opens its popup, MV2 its options page. */
    @Test
    public void toolbarEntryOpensPopupAndOptions() throws Exception {
        // Installs through the extensions page first. The browser opened next then finds both
        // extensions already registered.
        installFromStore(openExtensionsPage(), "Note Keeper", "Tab Counter");
        Activity browser = openBrowser("https://example.org/page");
        ViewGroup items = (ViewGroup) find(browser.getWindow().getDecorView(), "address_bar_items");
        // The toolbar entry is picked by position, the second child of address_bar_items. A layout
        // change that reorders those items breaks every test that opens this list.
        items.getChildAt(1).performClick(); // the puzzle icon (ExtensionClickHandler kind 1)
        idle();
        assertNotNull(find(browser.getWindow().getDecorView(), "Manage extensions"));

        // Manage extensions lists the rows; its switch (SwitchCheckListener 0) turned off drops the
        // background view as the Extensions page's switch does; turned back on, it loads again.
        clickText(browser, "Manage extensions");
        // The view is held before the switch is turned off, so the suspended-list check below can
        // look for the same object after the host map has dropped it.
        Object mv2View = BackgroundHost.otherBackgroundWebViews.get(MV2);
        SwitchCompat manageSwitch = findType(row(browser, "Note Keeper"), SwitchCompat.class);
        manageSwitch.performClick();
        idle();
        // Fails if either the host map still has MV2 or the bridge still lists the old view as
        // suspended.
        assertFalse(BackgroundHost.otherBackgroundWebViews.containsKey(MV2) || ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.suspendedViews.contains(mv2View));
        manageSwitch.performClick();
        idle();
        // A new background view under MV2 has loaded background.html again.
        assertEquals("https://stay-extension.local/" + MV2 + "/background.html", lastLoaded(MV2));
        click(browser, "modal_navigation_close_icon_click_area");

        // MV2 has an options page: its settings icon opens it in a tab, hosted by an OptionsWebView.
        find(row(browser, "Note Keeper"), "settings").performClick();
        idle();
        // The tab's URL uses the stay-extension scheme. The options WebView is only checked to
        // have loaded a URL ending in the extension's options.html.
        assertEquals("stay-extension://" + MV2 + "/options.html", TabManager.getInstance().activeTab.url);
        WebViewLayout layout = (WebViewLayout) find(browser.getWindow().getDecorView(), "web_view_layout");
        assertNotNull(layout.optionWebView);
        // The loaded URL is also the failure message, so a wrong scheme or host shows up in the
        // output.
        assertTrue(String.valueOf(shadowOf(layout.optionWebView).getLastLoadedUrl()), String.valueOf(shadowOf(layout.optionWebView).getLastLoadedUrl()).contains(MV2 + "/options.html"));

        // MV3 with action.default_popup: its popup page (ExtensionPopupFragment).
        items = (ViewGroup) find(browser.getWindow().getDecorView(), "address_bar_items");
        items.getChildAt(1).performClick();
        idle();
        clickText(browser, "Tab Counter");
        OtherPopupWebView popup = (OtherPopupWebView) find(browser.getWindow().getDecorView(), "other_popupWebView");
        assertNotNull("MV3 popup (ExtensionPopupFragment)", popup);
        // The popup page is loaded with the bridge bootstrap inserted after its <head>.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL load = shadowOf(popup).getLastLoadDataWithBaseURL();
        assertEquals("https://stay-extension.local/" + MV3 + "/popup.html", load.baseUrl);
        // The bridge bootstrap has to appear in the page data itself, with the popup's own body
        // still present.
        has(load.data, "const __extension = new __extension_cls(__stay_extensionContext");
        has(load.data, "<body>Tabs</body>");

        // The built-in extension (MV2, browser_action.default_popup): its popup page (PopupFragment).
        click(browser, "modal_navigation_close_icon_click_area");
        // Closing the modal may or may not leave the extensions list open. The list is reopened
        // only when the built-in row is not on screen.
        if (find(browser.getWindow().getDecorView(), "Stay for Android") == null) {
            items.getChildAt(1).performClick();
            idle();
        }
        clickText(browser, "Stay for Android");
        com.zennodor.stay.ui.widget.PopupWebView builtIn = findType(browser.getWindow().getDecorView(), com.zennodor.stay.ui.widget.PopupWebView.class);
        assertNotNull("MV2 popup (PopupFragment)", builtIn);
        load = shadowOf(builtIn).getLastLoadDataWithBaseURL();
        // The built-in extension's popup is loaded from the app's bundled assets, not from the
        // per-user extension folder.
        assertEquals("file:///android_asset/extensions/stay/popup.html", load.baseUrl);
        has(load.data, "window.chrome = __extension.browser();");
    }

    /** chrome.* calls as a page sends them through __stay_native.msgSend, each answered. */
    @Test
    public void apiCallsAreAnswered() throws Exception {
        installFromStore(openExtensionsPage(), "Note Keeper", "Tab Counter");
        // The bridge pages call into is used directly here. Each msgSend takes a page context, an
        // extension context, a namespace, a method and JSON argument strings, and returns the
        // answer as a string.
        ExtensionJsInterface bridge = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        OtherBackgroundWebView view = (OtherBackgroundWebView) BackgroundHost.otherBackgroundWebViews.get(MV3);
        // The page context names the calling WebView by its documentId. Here every call claims to
        // come from the MV3 background view.
        String page = "{\"id\":\"" + view.documentId + "\"}";
        String mv3 = "{\"id\":\"" + MV3 + "\",\"name\":\"Tab Counter\"}";
        String mv2 = "{\"id\":\"" + MV2 + "\",\"name\":\"Note Keeper\"}";

        // The result of set is not checked. The get that follows shows the value was stored.
        bridge.msgSend(page, mv3, "storage.local", "set", "{\"count\":3}");
        has(bridge.msgSend(page, mv3, "storage.local", "get", "\"count\""), "\"count\":3");
        // set's argument is a JSON object: 1 is stored under a, and the null under b removes that
        // key.
        bridge.msgSend(page, mv3, "storage.local", "set", "{\"b\":null,\"a\":1}"); // a null value removes its key
        has(bridge.msgSend(page, mv3, "storage.local", "get", "\"a\""), "\"a\":1");
        bridge.msgSend(page, mv3, "storage.sync", "set", "{\"theme\":\"dark\"}");
        has(bridge.msgSend(page, mv3, "storage.sync", "get", "\"theme\""), "dark");
        bridge.msgSend(page, mv3, "storage.sync.onChanged", "addListener", fn("sync-changed", view.documentId));
        // addListener is posted to the extension's thread. drain waits until it has run, or the
        // set below could fire before the listener exists.
        drain(ExtensionRegistry.getInstance().findById(MV3)); // the listener is added on the extension's thread
        bridge.msgSend(page, mv3, "storage.sync", "set", "{\"theme\":\"light\"}");
        // The change event is delivered by evaluating script in the background view, and that
        // script carries the new value.
        has(evaluated(view, "sync-changed"), "light");
        bridge.msgSend(page, mv3, "storage.session", "set", "{\"tmp\":1}");
        has(bridge.msgSend(page, mv3, "storage.session", "get", "\"tmp\""), "tmp");
        // MV2's context reads the same key that MV3 set to 3. Its answer must not contain the 3.
        assertFalse("storage is kept per extension", bridge.msgSend(page, mv2, "storage.local", "get", "\"count\"").contains("3"));
        has(bridge.msgSend(page, mv3, "runtime", "getURL", "\"popup.html\""), MV3 + "/popup.html");
        has(bridge.msgSend(page, mv3, "runtime", "getManifest"), "Tab Counter");
        // The second argument is the substitutions, passed as JSON null. The message comes from
        // the default locale's messages.json in the MV2 zip.
        has(bridge.msgSend(page, mv2, "i18n", "getMessage", "\"greeting\"", "null"), "Hello notes");
        // The answer lists the manifest's commands with their descriptions.
        has(bridge.msgSend(page, mv2, "commands", "getAll"), "Save note");
        has(bridge.msgSend(page, mv3, "permissions", "getAll"), "alarms");
        bridge.msgSend(page, mv3, "alarms", "create", "\"tick\"", "{\"periodInMinutes\":1}");
        has(bridge.msgSend(page, mv3, "alarms", "get", "\"tick\""), "tick");
        // An alarm at a point in time (epoch milliseconds) fires then.
        bridge.msgSend(page, mv3, "alarms.onAlarm", "addListener", fn("alarm-fired", view.documentId));
        drain(ExtensionRegistry.getInstance().findById(MV3));
        // scheduledTime is 300 ms ahead in wall-clock milliseconds. evaluated polls for up to 5
        // seconds, which leaves room for the alarm to fire.
        bridge.msgSend(page, mv3, "alarms", "create", "\"soon\"", "{\"scheduledTime\":" + (System.currentTimeMillis() + 300) + "}");
        has(evaluated(view, "alarm-fired"), "soon");
        String state = bridge.msgSend(page, mv3, "idle", "queryState", "60"); // active, or locked with the screen off
        assertTrue(state, state.contains("active") || state.contains("locked"));
        // offscreen: a hidden page of the extension in the current activity.
        bridge.msgSend(page, mv3, "offscreen", "createDocument", "{\"url\":\"offscreen.html\",\"reasons\":[\"DOM_PARSER\"],\"justification\":\"parse\"}");
        // Creating the offscreen document posts work to the main looper, so the looper is idled
        // before hasDocument is asked.
        idle();
        has(bridge.msgSend(page, mv3, "offscreen", "hasDocument"), "true");
        // SharedCache holds one offscreen WebView per extension id. Its loaded URL resolves
        // offscreen.html under the extension's own scheme.
        WebView offscreen = (WebView) app.action.SharedCache.entries.get(MV3);
        assertEquals("stay-extension://" + MV3 + "/offscreen.html", shadowOf(offscreen).getLastLoadedUrl());
        // Closed, it is gone; a new one can be created.
        bridge.msgSend(page, mv3, "offscreen", "closeDocument");
        has(bridge.msgSend(page, mv3, "offscreen", "hasDocument"), "false");
        // After closeDocument the entry can be created again. The non-null check below shows the
        // cache holds a WebView for MV3 once more.
        bridge.msgSend(page, mv3, "offscreen", "createDocument", "{\"url\":\"offscreen.html\",\"reasons\":[\"DOM_PARSER\"],\"justification\":\"parse\"}");
        idle();
        assertNotNull(app.action.SharedCache.entries.get(MV3));
        // An unknown extension gets undefined, not an error.
        has(bridge.msgSend(page, "{\"id\":\"nope\"}", "runtime", "getManifest"), "undefined");
    }


    /** chrome.* calls between the extension's pages and tabs: each answer reaches the calling page's WebView. */
    @Test
    public void messagingTabsAndPageApis() throws Exception {
        installFromStore(openExtensionsPage(), "Note Keeper", "Tab Counter");
        Activity browser = openBrowser("https://example.org/page");
        ExtensionJsInterface bridge = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        // The tab's ExtensionWebView supplies the documentId and tabId that the tabs, scripting
        // and messaging calls address.
        ExtensionWebView tab = findType(browser.getWindow().getDecorView(), ExtensionWebView.class);
        ViewGroup items = (ViewGroup) find(browser.getWindow().getDecorView(), "address_bar_items");
        items.getChildAt(1).performClick();
        idle();
        clickText(browser, "Tab Counter");
        OtherPopupWebView popup = (OtherPopupWebView) find(browser.getWindow().getDecorView(), "other_popupWebView");
        OtherBackgroundWebView bg = (OtherBackgroundWebView) BackgroundHost.otherBackgroundWebViews.get(MV3);
        String mv3 = "{\"id\":\"" + MV3 + "\",\"name\":\"Tab Counter\"}";
        // There are three page contexts here: the background, the tab's page and the popup. Each
        // answer must go to the WebView named as its caller.
        String bgPage = "{\"id\":\"" + bg.documentId + "\"}";
        String tabPage = "{\"id\":\"" + tab.documentId + "\"}";

        // runtime: the popup's message reaches the background's and the content script's onMessage; the reply reaches the popup.
        bridge.msgSend(bgPage, mv3, "runtime.onMessage", "addListener", fn("bg-listener", bg.documentId));
        bridge.msgSend(tabPage, mv3, "runtime.onMessage", "addListener", fn("tab-listener", tab.documentId));
        String popupPage = "{\"id\":\"" + popup.documentId + "\"}";
        // The arguments are the message, U for the undefined options slot, and a callback
        // reference that points at the popup view.
        bridge.msgSend(popupPage, mv3, "runtime", "sendMessage", "{\"ask\":\"count\"}", U, fn("popup-reply", popup.documentId));
        String delivered = evaluated(bg, "bg-listener");
        has(delivered, "{\"ask\":\"count\"}");
        has(evaluated(tab, "tab-listener"), "{\"ask\":\"count\"}");
        // The script delivered to the listener carries a native function id for sendResponse:
        // "native:" followed by hex digits and dashes.
        java.util.regex.Matcher reply = java.util.regex.Pattern.compile("native:[0-9a-f-]+").matcher(delivered);
        assertTrue(reply.find());
        // Calling that native function with an empty page id stands in for the listener's
        // sendResponse. The reply object must then reach the popup's callback.
        bridge.nativeFunctionCall("", MV3, reply.group(), "{\"count\":1}"); // the listener's sendResponse
        has(evaluated(popup, "popup-reply"), "{\"count\":1");

        // runtime.connect: the popup's port reaches the background's onConnect; messages and the disconnect cross it.
        bridge.msgSend(bgPage, mv3, "runtime.onConnect", "addListener", fn("bg-connect", bg.documentId));
        drain(ExtensionRegistry.getInstance().findById(MV3)); // the listener is added on the extension's thread
        // connect returns the serialized port. Its methods and event objects carry native function
        // ids, which nativeId extracts below.
        String port = bridge.msgSend(popupPage, mv3, "runtime", "connect", "{\"name\":\"counter\"}");
        has(evaluated(bg, "bg-connect"), "\"name\":\"counter\"");
        // Answering the last evaluateJavascript callback with "null" marks the onConnect listener
        // as finished, before the port's own listeners are added.
        shadowOf(bg).getLastEvaluatedJavascriptCallback().onReceiveValue("null"); // the listener has run
        // The key regex spans from the onMessage entry to its addListener function, so nativeId
        // returns that event's addListener id and not one belonging to onDisconnect.
        bridge.nativeFunctionCall("", MV3, nativeId(port, "onMessage\"[^}]*\"addListener"), fn("bg-port-message", bg.documentId));
        bridge.nativeFunctionCall("", MV3, nativeId(port, "onDisconnect\"[^}]*\"addListener"), fn("bg-port-gone", bg.documentId));
        // postMessage is called with the popup's documentId as the page, the side that holds the
        // port.
        bridge.nativeFunctionCall(popup.documentId, MV3, nativeId(port, "postMessage"), "{\"n\":2}");
        has(evaluated(bg, "bg-port-message"), "{\"n\":2");
        bridge.nativeFunctionCall(popup.documentId, MV3, nativeId(port, "disconnect"));
        evaluated(bg, "bg-port-gone");

        // tabs: query and update answer the background; sendMessage reaches the tab's listener; create opens a background tab.
        bridge.msgSend(bgPage, mv3, "tabs", "query", "{\"active\":true}", fn("query-cb", bg.documentId));
        has(evaluated(bg, "query-cb"), "https://example.org/page");
        // Window 999 has no tab. The callback argument is the serialized null marker, not an empty
        // object.
        bridge.msgSend(bgPage, mv3, "tabs", "getSelected", "999", fn("selected-cb", bg.documentId)); // a window with no tab
        has(evaluated(bg, "selected-cb"), "const param_0 = {\"__jsSpecialType\":\"null\"}");
        bridge.msgSend(bgPage, mv3, "tabs", "update", "" + tab.tabId, "{\"pinned\":true}", fn("update-cb", bg.documentId));
        has(evaluated(bg, "update-cb"), "\"id\":" + tab.tabId);
        // The arguments are the sender's documentId, the tab id, the message, U for options and
        // the callback.
        bridge.msgSend(bgPage, mv3, "tabs", "sendMessage", "\"" + bg.documentId + "\"", "" + tab.tabId, "{\"to\":\"tab\"}", U, fn("send-cb", bg.documentId));
        // The search runs the other way here: it waits for the message text in the tab's last
        // script, then checks that the script reaches the listener registered as tab-listener.
        has(evaluated(tab, "{\"to\":\"tab\"}"), "tab-listener");
        bridge.msgSend(bgPage, mv3, "tabs", "create", "{\"url\":\"https://example.com/later\",\"active\":false}", fn("create-cb", bg.documentId));
        has(evaluated(bg, "create-cb"), "https://example.com/later");

        // scripting: the script and the style run in the tab; the page's results come back to the background.
        bridge.msgSend(bgPage, mv3, "scripting", "executeScript", "{\"target\":{\"tabId\":" + tab.tabId + "},\"func\":\"function (n) { return document.title + n; }\",\"args\":[1]}", fn("exec-cb", bg.documentId));
        // The function is wrapped to run with apply(window, args) in the page, inside the
        // extension's entry of __windows.
        has(evaluated(tab, "return (function (n) { return document.title + n; }).apply(window, [1])"), "__windows['" + MV3 + "']");
        // Answering the tab's evaluate callback with a JSON string stands in for the page
        // returning its title plus 1. That result is then sent to exec-cb.
        shadowOf(tab).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Page1\"");
        idle();
        has(evaluated(bg, "exec-cb"), "Page1");
        bridge.msgSend(bgPage, mv3, "scripting", "insertCSS", "{\"target\":{\"tabId\":" + tab.tabId + "},\"css\":\"body { color: red }\"}", fn("css-cb", bg.documentId));
        // insertCSS runs script in the tab that creates a style element holding the CSS text.
        has(evaluated(tab, "body { color: red }"), "createElement('style')");
        shadowOf(tab).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        idle();
        // insertCSS's callback result reports frame 0, the top frame, as the target.
        has(evaluated(bg, "css-cb"), "\"frameId\":0");

        // cookies, windows, webRequest, action: answered at once.
        bridge.msgSend(bgPage, mv3, "cookies", "set", "{\"url\":\"https://example.org/\",\"name\":\"seen\",\"value\":\"yes\"}");
        has(bridge.msgSend(bgPage, mv3, "cookies", "get", "{\"url\":\"https://example.org/\",\"name\":\"seen\"}"), "\"value\":\"yes\"");
        has(bridge.msgSend(bgPage, mv3, "windows", "getCurrent", "{}"), "https://example.org/page");
        has(bridge.msgSend(bgPage, mv3, "windows", "create", "{\"url\":\"https://example.com/w\",\"type\":\"popup\"}"), "\"type\":\"popup\"");
        bridge.msgSend(bgPage, mv3, "webRequest.onBeforeRequest", "addListener", fn("request-listener", bg.documentId));
        // addListener is handled on the extension's thread, so hasListener is polled until it
        // reports true. The function reference passed must equal the one added.
        waitFor(() -> bridge.msgSend(bgPage, mv3, "webRequest.onBeforeRequest", "hasListener", fn("request-listener", bg.documentId)).equals("true"), 5000);
        has(bridge.msgSend(bgPage, mv3, "webRequest.onBeforeRequest", "hasListener", fn("request-listener", bg.documentId)), "true");
        bridge.msgSend(bgPage, mv3, "action", "setIcon", "{\"path\":\"icon.png\"}");
        // setIcon stores the icon path joined to the extension id in the registry entry's pageUrl
        // field.
        assertEquals(MV3 + "/icon.png", ExtensionRegistry.getInstance().findById(MV3).pageUrl);
        has(bridge.msgSend(bgPage, mv3, "action", "setBadgeText", "{\"text\":\"3\"}"), "undefined");

        // tts (the device's engine comes up after the call): speech spoken, then stopped while it speaks; voices to the background.
        org.robolectric.shadows.ShadowTextToSpeech.addVoice(new android.speech.tts.Voice("en-us-1", java.util.Locale.US, 300, 200, false, null));
        bridge.msgSend(bgPage, mv3, "tts", "speak", "\"three tabs\"", "{}", fn("speak-cb", bg.documentId), fn("speak-event", bg.documentId));
        android.speech.tts.TextToSpeech engine = (android.speech.tts.TextToSpeech) app.action.TtsEngine.getInstance().tts;
        // Calling onInit with SUCCESS stands in for the engine coming up. The speak queued before
        // it is spoken only then.
        shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals("three tabs", shadowOf(engine).getLastSpokenText());
        bridge.msgSend(bgPage, mv3, "tts", "stop");
        assertTrue(shadowOf(engine).isStopped());
        // Stopping while speaking sends an interrupted event to the speak event callback in the
        // background view.
        has(evaluated(bg, "speak-event"), "interrupted");
        bridge.msgSend(bgPage, mv3, "tts", "getVoices", fn("voices-cb", bg.documentId));
        has(evaluated(bg, "voices-cb"), "en-us-1");

        // downloads: an http file goes to the tab's download handling.
        has(bridge.msgSend(bgPage, mv3, "downloads", "download", "\"" + bg.documentId + "\"", "{\"url\":\"http://127.0.0.1:" + stub.getPort() + "/files/notes.txt\",\"filename\":\"notes.txt\"}"), "1");
        idle();
        // An http download is handed to the tab's download sheet. Its URL and file name fields
        // show the request.
        has(String.valueOf(((TextView) find(browser.getWindow().getDecorView(), "url_edit")).getText()), "/files/notes.txt");
        assertEquals("notes.txt", String.valueOf(((TextView) find(browser.getWindow().getDecorView(), "title_edit")).getText()));
        // A blob: URL: the calling page is asked for its data (browser.js answers through blobUrlData), which is then downloaded.
        click(browser, "modal_navigation_close_icon_click_area");
        // The second download gets id 2. For a blob: URL the background page is asked for the data
        // through a stay.sendBlobUrl script.
        has(bridge.msgSend(bgPage, mv3, "downloads", "download", "\"" + bg.documentId + "\"", "{\"url\":\"blob:https://stay-extension.local/1\",\"filename\":\"count.txt\"}"), "2");
        has(evaluated(bg, "stay.sendBlobUrl"), "\"extra\":\"downloadId\\u003d2\""); // '=' as Gson writes it
        // Stands in for browser.js answering with a data: URL. The extra string carries the
        // download id, so the app can match the answer to download 2.
        bridge.blobUrlData("blob:https://stay-extension.local/1", "text/plain", "data:text/plain;base64,Mw==", "downloadId=2");
        idle();
        has(String.valueOf(((TextView) find(browser.getWindow().getDecorView(), "url_edit")).getText()), "data:text/plain;base64,Mw==");
    }

    /**
     * The built-in extension's id. The tests address its background and popup pages through it.
     */
    static final String STAY = "hpbebebpjajeiadiakgckpahmhkbkpoa";
    static final String STAY_CONTEXT = "{\"id\":\"" + STAY + "\",\"name\":\"Stay for Android\"}";

    /** GM_registerMenuCommand: the built-in popup asks the page's content script for the scripts' commands; a chosen one goes back to the page. */
    @Test
    public void builtInPopupCarriesMenuCommands() throws Exception {
        // Runs openExtensionsPage for its side effects: accepted policy, started initializers and
        // the stub server's base URL. Its returned activity is not used.
        openExtensionsPage(); // the consented start
        Activity browser = openBrowser("https://example.org/page");
        ExtensionJsInterface bridge = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        ExtensionWebView tab = findType(browser.getWindow().getDecorView(), ExtensionWebView.class);
        // Page start: the built-in content script, which keeps the scripts' commands, runs in the page.
        new app.webview2.MultiWebViewClient(tab, 3).onPageStarted(tab, "https://example.org/page", null);
        idle();
        has(String.valueOf(shadowOf(tab).getLastEvaluatedJavascript()), "operate: 'execRegisterMenuCommand', dto: { id: message.id }");
        ((ViewGroup) find(browser.getWindow().getDecorView(), "address_bar_items")).getChildAt(1).performClick();
        idle();
        clickText(browser, "Stay for Android");
        WebView popup = findType(browser.getWindow().getDecorView(), com.zennodor.stay.ui.widget.PopupWebView.class);
        String popupPage = "{\"id\":\"" + ((com.zennodor.stay.ui.widget.MyWebView) popup).documentId + "\"}";
        // The bundled popup.js is read from assets to confirm it sends the getMenuCommands request
        // that the tab is expected to receive.
        has(app.action.AssetReader.readAsset("extensions/stay/popup.js", MyApp.instance), "operate: 'getMenuCommands'");

        // content.js listens in the page; popup.js finds the page's tab and asks it for the commands.
        bridge.msgSend("{\"id\":\"" + tab.documentId + "\"}", STAY_CONTEXT, "runtime.onMessage", "addListener", fn("content-listener", tab.documentId).replace(MV3, STAY));
        String popupId = ((com.zennodor.stay.ui.widget.MyWebView) popup).documentId;
        // The popup first asks for the active tab. The answer must name the tab's id, which the
        // sendMessage calls below use.
        bridge.msgSend(popupPage, STAY_CONTEXT, "tabs", "query", "{\"active\":true}", fn("query-cb", popupId).replace(MV3, STAY));
        has(evaluated(popup, "query-cb"), "\"id\":" + tab.tabId);
        bridge.msgSend(popupPage, STAY_CONTEXT, "tabs", "sendMessage", "\"" + popupId + "\"", "" + tab.tabId, "{\"origin\":\"popup\",\"operate\":\"getMenuCommands\"}", U, fn("menu-cb", popupId).replace(MV3, STAY));
        String asked = evaluated(tab, "getMenuCommands");
        java.util.regex.Matcher reply = java.util.regex.Pattern.compile("native:[0-9a-f-]+").matcher(asked);
        assertTrue(reply.find());
        // The reply maps each script's key to its list of commands. The popup's callback must
        // receive all of them, including the second script's caption.
        bridge.nativeFunctionCall("", STAY, reply.group(), "{\"u1\":[{\"id\":\".a1\",\"caption\":\"Say hi\"}],\"u2\":[{\"id\":\".b2\",\"caption\":\"Beta go\"}]}");
        has(evaluated(popup, "menu-cb"), "\"caption\":\"Beta go\"");
        // The popup's button: the chosen command's id reaches the page's content script.
        bridge.msgSend(popupPage, STAY_CONTEXT, "tabs", "sendMessage", "\"" + popupId + "\"", "" + tab.tabId, "{\"origin\":\"popup\",\"operate\":\"execRegisterMenuCommand\",\"id\":\".a1\"}", U, fn("exec-cb", popupId).replace(MV3, STAY));
        has(evaluated(tab, "execRegisterMenuCommand"), "\"id\":\".a1\"");
    }

    /** GM_xmlhttpRequest: a binary answer reaches background.js as the bytes that the page side turns into an ArrayBuffer. */
    @Test
    public void xhrBinaryAnswerArrivesAsBytes() throws Exception {
        openExtensionsPage(); // the consented start
        openBrowser("https://example.org/page");
        ExtensionJsInterface bridge = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        // The built-in extension's background view is kept in backgroundWebViews, not
        // otherBackgroundWebViews where store extensions go.
        WebView bg = (WebView) BackgroundHost.backgroundWebViews.get(STAY);
        String bgId = ((com.zennodor.stay.ui.widget.MyWebView) bg).documentId;
        // The request goes through runtime.sendNativeMessage with the built-in's own id. The
        // xmlhttpRequest type fetches the MV2 zip from the stub server.
        bridge.msgSend("{\"id\":\"" + bgId + "\"}", STAY_CONTEXT, "runtime", "sendNativeMessage", "\"" + STAY + "\"",
                "{\"type\":\"background/v2/xmlhttpRequest\",\"details\":{\"url\":\"http://127.0.0.1:" + stub.getPort() + "/files/plugins/" + MV2 + ".zip\"}}",
                fn("xhr-cb", bgId).replace(MV3, STAY));
        String answer = evaluated(bg, "xhr-cb");
        // The answer is binary: the response is a JSON array of byte values, and responseType
        // tells the page side to turn it into an ArrayBuffer.
        has(answer, "\"responseType\":\"arraybuffer\"");
        has(answer, "\"response\":[80,75,3,4,"); // the zip's first bytes, "PK\\3\\4"
    }

    /** chrome.tabs.create without active (GM_openInTab in background.js): the tab opens in front and the caller gets it. */
    @Test
    public void tabsCreateOpensTabInFront() throws Exception {
        openExtensionsPage(); // the consented start
        Activity browser = openBrowser("https://example.org/page");
        ExtensionJsInterface bridge = (ExtensionJsInterface) ActionCallback.getInstance().jsInterface;
        WebView bg = (WebView) BackgroundHost.backgroundWebViews.get(STAY);
        String bgId = ((com.zennodor.stay.ui.widget.MyWebView) bg).documentId;
        // The create details have no active field, which the callback reports as true.
        bridge.msgSend("{\"id\":\"" + bgId + "\"}", STAY_CONTEXT, "tabs", "create", "{\"url\":\"https://example.com/front\"}", fn("create-cb", bgId).replace(MV3, STAY));
        has(evaluated(bg, "create-cb"), "\"active\":true");
        idle();
        // Opening the tab in front makes it the active tab and loads its URL into the layout's
        // current WebView.
        assertEquals("https://example.com/front", TabManager.getInstance().activeTab.url);
        WebViewLayout layout = (WebViewLayout) find(browser.getWindow().getDecorView(), "web_view_layout");
        assertEquals("https://example.com/front", shadowOf((WebView) layout.getWebView()).getLastLoadedUrl());
    }

    /**
     * The serialized undefined value, passed where a call has an optional argument left out.
     */
    static final String U = "{\"__jsSpecialType\":\"undefined\"}";

    /** Waits until the extension's thread has handled what was posted to it. */
    static void drain(com.zennodor.stay.webextension.WebExtensionContext extension) throws InterruptedException {
        // Handler queues run in order, so the latch is counted down only after everything posted
        // before it on the extension's handler has run.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        extension.handler.post(done::countDown);
        // Fails the test if that handler does not reach the latch within 5 seconds.
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** The id of a native function in a serialized object, the first after the given key. */
    static String nativeId(String json, String key) {
        // The regex looks for the key and a quote, then as few non-'}' characters as possible up
        // to the first "id":"native:..." value. For example, "postMessage","id":"native:1a-2b"
        // gives native:1a-2b.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(key + "\"[^}]*?\"id\":\"(native:[0-9a-f-]+)\"").matcher(json);
        // Fails with the key and the whole JSON when no id follows the key, and never returns a
        // partial match.
        assertTrue(key + " in " + json, m.find());
        return m.group(1);
    }

    /**
     * A serialized function reference. The bridge calls it back in the view named by webViewId,
     * and its id string is the text the tests later look for in that view's evaluated script.
     * extensionId is always MV3, and callers for other extensions replace it.
     */
    static String fn(String id, String view) {
        return "{\"__jsSpecialType\":\"function\",\"__data\":{\"id\":\"" + id + "\",\"extensionId\":\"" + MV3 + "\",\"webViewId\":\"" + view + "\",\"iframeId\":0}}";
    }

    /** The last script run in the view, once it holds the text (the bridge answers on the extension's thread). */
    static String evaluated(WebView view, String part) throws InterruptedException {
        // String.valueOf turns a view that has evaluated nothing yet into "null", so the check
        // cannot throw before the first script arrives.
        waitFor(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains(part), 5000);
        String script = String.valueOf(shadowOf(view).getLastEvaluatedJavascript());
        // waitFor returns quietly on timeout. This assertion is what fails, with the last script
        // as the message.
        has(script, part);
        return script;
    }

    /** The AI extension creator, behind the paid-plan check, saves the gateway's extension and lists it. */
    @Test
    public void aiCreatorNeedsPaidPlanThenSavesExtension() throws Exception {
        // The creator's model requests go to the stub server. The property is set before the
        // extensions page starts the app.
        System.setProperty("stay.llm.url", "http://127.0.0.1:" + stub.getPort() + "/v1/stay/llm/completions");
        openExtensionsPage();
        Activity browser = openBrowser("https://example.org/page");
        ViewGroup items = (ViewGroup) find(browser.getWindow().getDecorView(), "address_bar_items");
        items.getChildAt(1).performClick();
        idle();

        // Free plan: the creator row leads to the upgrade offer, not the creator.
        assertEquals(HandoffStates.NONE, UserSession.getInstance().plan);
        clickText(browser, "Create an extension with AI");
        // No EditText anywhere on screen means the creator sheet did not open.
        assertNull(findType(browser.getWindow().getDecorView(), EditText.class));
        TextView offer = (TextView) find(browser.getWindow().getDecorView(), "description_view");
        has(String.valueOf(offer.getText()), "Upgrade");
        click(browser, "modal_navigation_close_icon_click_area");
        // Closing the offer may also close the list. The toolbar entry is clicked again only if
        // the creator row is gone.
        if (find(browser.getWindow().getDecorView(), "Create an extension with AI") == null) {
            items.getChildAt(1).performClick();
            idle();
        }

        // A paid plan (set here, in test code): the creator opens; a described extension comes back saved.
        UserSession.getInstance().plan = HandoffStates.PRO;
        clickText(browser, "Create an extension with AI");
        EditText description = findType(browser.getWindow().getDecorView(), EditText.class);
        assertNotNull("creator sheet", description);
        description.setText("Highlight the page in yellow");
        // The toast count is recorded before the click. A new toast marks the end of the save,
        // however long the request takes.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        findType(browser.getWindow().getDecorView(), PrimaryButton.class).performClick();
        // The creator's answer (CallbackHandler 9) comes back to the sheet once the extension is saved.
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts, 20000);
        // created() finds the saved extension in the browser database by its name. Its uuid then
        // ties together the registry entry and the folder on disk.
        app.extension.Extension saved = created();
        assertNotNull("no extension saved", saved);
        assertNotNull(ExtensionRegistry.getInstance().findById(saved.uuid));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "extension/" + UserSession.getInstance().currentUserId + "/" + saved.uuid);
        // The folder listing is the failure message, so a missing background.js shows what was
        // written instead.
        assertTrue(java.util.Arrays.toString(dir.list()), new File(dir, "background.js").isFile());
    }

    /**
     * Called from the race threads in the install test. Any throwable is collected instead of
     * being lost on the thread, so the main thread can assert on it.
     */
    static void reload(java.util.List<Throwable> errors) {
        try {
            ExtensionRegistry.getInstance().loadExtensions();
        } catch (Throwable e) {
            errors.add(e);
        }
    }

    /**
     * Opens its own browser database connection and closes it in finally, whether or not a match
     * is found.
     */
    static app.extension.Extension created() {
        db.Database db = app.storage.DatabaseProvider.browserDb();
        try {
            for (Object e : new app.extension.ExtensionDao(db).listExtensions(UserSession.getInstance().currentUserId)) {
                // Only the first extension whose name contains the text is returned. null means
                // the creator saved nothing with that name.
                if (((app.extension.Extension) e).name.contains("Page Highlighter")) return (app.extension.Extension) e;
            }
            return null;
        } finally {
            db.close();
        }
    }

    // ---------------------------------------------------------------- program paths

    /** From the start: main screen, More page, the row that opens the extensions page (SettingsItemClickListener 13). */
    Activity openExtensionsPage() {
        // The API base is set before the app is initialised, so the store list is fetched from the
        // stub server.
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        // Runs the app's startup initializers through their content provider, as a real process
        // launch would.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // Marks the policy as accepted in the APP preferences. commit writes at once, before
        // MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Robolectric does not start the activity a click asks for. The intent is taken from the
        // queue by nextStarted and built by hand.
        click(main, "more_tab");
        click(main, "pro_row");
        Intent intent = nextStarted();
        // Checks the intent goes to the tab container before that activity is built from it.
        assertEquals(TabContainerActivity.class.getName(), intent.getComponent().getClassName());
        Activity container = Robolectric.buildActivity(TabContainerActivity.class, intent).setup().get();
        idle();
        return container;
    }

    /** Store tab: each named plugin's Add -> its sheet downloads, unpacks and inserts it (MessageCallback kind 2). */
    void installFromStore(Activity container, String... names) throws Exception {
        // Tab 1 is the store list. Tab 0, selected in the install test, is the installed list.
        tabs(container).getTabAt(1).select();
        waitFor(() -> find(container.getWindow().getDecorView(), "actionView") != null, 10000);
        for (String name : names) {
            find(row(container, name), "actionView").performClick();
            // Only the two store names are expected. Any name other than Note Keeper maps to MV3's
            // uuid.
            String uuid = name.equals("Note Keeper") ? MV2 : MV3;
            // the background view is attached after the download thread has reloaded the registry, which is not read meanwhile
            waitFor(() -> BackgroundHost.otherBackgroundWebViews.containsKey(uuid) && ExtensionRegistry.getInstance().findById(uuid) != null, 10000);
            // On failure the message gathers the last toast, the registry size, the host map and
            // the user's extension folder listing.
            assertNotNull(name + " was not installed " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + ExtensionRegistry.getInstance().extensions.size() + " " + BackgroundHost.otherBackgroundWebViews + " " + java.util.Arrays.toString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "extension/" + UserSession.getInstance().currentUserId).list()), ExtensionRegistry.getInstance().findById(uuid));
        }
    }

    Activity openBrowser(String url) {
        // The playback service is created and bound through the shadow application, so the
        // browser's bind call gets this service's binder.
        playback = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        // A VIEW intent for the URL enters at the splash screen. Splash starts main and main
        // starts the browser, each through the started-activity queue.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        idle();
        Intent browser = nextStarted();
        while (browser != null && !BrowserActivity.class.getName().equals(browser.getComponent().getClassName())) browser = nextStarted();
        Activity activity = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        idle();
        return activity;
    }

    // ---------------------------------------------------------------- helpers

    static java.util.Map<String, Object> plugin(String uuid, String name, String desc, String version, java.util.Map<String, String> files) {
        // Every store field the list carries is filled. icon, nameCn and descCn are left as empty
        // strings.
        java.util.Map<String, Object> p = new java.util.LinkedHashMap<>();
        p.put("uuid", uuid);
        p.put("icon", "");
        p.put("name", name);
        p.put("nameCn", "");
        p.put("desc", desc);
        p.put("descCn", "");
        p.put("version", version);
        p.put("author", "test");
        p.put("files", files);
        return p;
    }

    /**
     * Prints the visible view tree with ids and texts to the console.
     */
    static void dump(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb, "");
        System.out.println("== screen " + a.getClass().getSimpleName() + "\n" + sb);
    }

    static void collect(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids in the app's own resource package, 0x7f in the top byte, are turned into names.
        // Framework ids and views without an id get an empty name.
        String id = v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        // The && binds tighter than ||. A view is printed if it is a TextView with text, or if it
        // has an app id.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 || !id.isEmpty()) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id).append(' ')
                    .append(v instanceof TextView ? ((TextView) v).getText() : "").append('\n');
        }
        if (v instanceof ViewGroup) {
            // Recurses into every child, adding one space of indent per level. Invisible views
            // return early, so hidden subtrees are left out.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb, indent + " ");
        }
    }

    /**
     * find is called here with resource names, and elsewhere in this class with visible texts.
     * click asserts the view exists before clicking it.
     */
    static void click(Activity a, String name) {
        View v = find(a.getWindow().getDecorView(), name);
        assertNotNull(name, v);
        v.performClick();
        idle();
    }

    static void clickText(Activity a, String name) {
        View v = find(a.getWindow().getDecorView(), name);
        assertNotNull(name, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static <T extends View> T findType(View view, Class<T> type) {
        // Invisible views and their subtrees are skipped. The search is depth-first and returns
        // the first visible match in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The assertion message is the full answer, so a failed check shows what the bridge or page
     * actually got.
     */
    static void has(String answer, String part) {
        assertTrue(answer, answer.contains(part));
    }

    /**
     * The tab layout of the extensions page: tab 0 lists installed extensions, tab 1 the store.
     */
    static TabLayout tabs(Activity a) {
        return (TabLayout) find(a.getWindow().getDecorView(), "tab_layout");
    }

    /** The list row (direct child of its RecyclerView) showing the text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * null when the extension has no background view, so tests can compare the URL even after an
     * extension is switched off.
     */
    static String lastLoaded(String uuid) {
        Object view = BackgroundHost.otherBackgroundWebViews.get(uuid);
        return view == null ? null : shadowOf((WebView) view).getLastLoadedUrl();
    }

    /**
     * A minimal GET sub-resource request with no gesture or redirect and empty headers, enough for
     * interceptRequest to resolve a path.
     */
    static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * Takes the oldest recorded activity intent off the queue and returns null once the queue is
     * empty.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Advances the main looper by eight steps of 250 ms, 2 seconds of simulated time, so delayed
     * posts and animations run.
     */
    static void idle() {
        for (int i = 0; i < 8; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /**
     * Real-time budget in milliseconds. Each pass runs 100 ms of looper time and then sleeps 50
     * ms, so background threads can post their work. On timeout it returns without failing, and
     * callers assert afterwards.
     */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
