/*
 * Runs the browser end to end under Robolectric. Each test starts the splash screen with an intent
 * and follows the started activities to the browser. It then drives the WebView's client
 * callbacks, the page's JavaScript bridge and touch events by hand, and checks the tab and
 * settings databases, the address bar stack and the intents started. setUp rebuilds shared state
 * in a fixed order: a stub program server, a bound playback service, emptied tables, a new
 * activity tracker, an emptied WebView cache and a local HTTP server. tearDown closes the started
 * activities in reverse order before stopping the servers. Main-thread work runs only when a test
 * idles the main looper, so nearly every step is followed by idle(), load() or waitFor().
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.media3.session.MediaSessionService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.action.TabManager;
import app.bookmarks.SyncTab;
import app.browser.tab.BrowserFragment;
import app.browser.tab.ExtensionOptionsFragment;
import app.browser.tab.PageInfoFragment;
import app.browser.tab.PageState;
import app.browser.tab.SearchFragment;
import app.browser.tab2.PageTab;
import app.browser.tab2.ReaderFragment;
import app.callbacks.ExtensionJsInterface;
import app.databinding.BrowserFragmentBinding;
import app.dialog.PermissionSheet;
import app.findbar.FindResultListener;
import app.findbar.SearchDebounceHolder;
import app.lifecycle.ActivityStackTracker;
import app.settings.SearchEngineDao;
import app.sheet.PermissionSheetPage;
import app.storage.DatabaseProvider;
import pagemenu.PageMenuSheet;
import app.ui.dialog.DownloadDialogFragment;
import app.web.EventBus;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SearcherActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.util.Event;
import app.browser.tab2.ArticleData;
import app.space.CarouselCalculator;
import app.space.WebPreviewTab;
import databinding.ActivityBrowserBinding;
import server.StubServer;
import db.Database;

/** The browser, from the launcher through the browser's own screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Local HTTP server on a port the system picks. It answers /suggest for every test, and
     * /cat.png and /gone.png once the download test registers them; any other path gets a 404 from
     * HttpServer.
     */
    private HttpServer server;
    private StubServer stub;
    /** The q parameter of each request the suggestion stand-in received. */
    private final List<String> suggestQueries = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Controller of the PlaybackService created in setUp. Its binder is what bindService returns
     * for that component, and tearDown destroys it after the activities are closed.
     */
    private org.robolectric.android.controller.ServiceController<PlaybackService> playback;
    /** Activities this test started: closed after it, so their pages stop listening to events. */
    private final List<org.robolectric.android.controller.ActivityController<?>> started = new ArrayList<>();

    /**
     * Order matters here. The media session map is emptied before create() builds this test's
     * session, and the binder is registered before any activity is started that might bind to the
     * service.
     */
    @Before
    public void setUp() throws Exception {
        // The program's server calls go to the stand-in on 127.0.0.1.
        stub = new StubServer(0).start();
        // The stub is started first, so it is already listening when the program is started
        // against it.
        AccountSteps.startProgram(stub);
        // Sessions of earlier test classes in this JVM (their service never stopped) still hold the
        // default session id; forget them, as a new process would.
        java.lang.reflect.Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        // setAccessible lets reflection read the field whatever its declared access, and get(null)
        // reads it as a static field.
        sessions.setAccessible(true);
        ((Map) sessions.get(null)).clear();
        // create() runs only onCreate. The service is neither started nor bound here; binding is
        // routed to it by the next statement.
        playback = Robolectric.buildService(PlaybackService.class).create();
        // Robolectric's bindService hands this binder to anyone binding to the PlaybackService
        // component. The binder comes from onBind called with
        // MediaSessionService.SERVICE_INTERFACE, the action media controllers bind with.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        // The program's databases outlive one test in this JVM: each test starts from a fresh install's rows.
        clear(DatabaseProvider.tabDb(), "tmp_tabs", "histories", "bookmarks");
        clear(DatabaseProvider.settingStore(), "site_setting");
        // Only rows of type 0 are removed from tabs, and rows of other types stay. The
        // sqlite_master check keeps the DELETE from failing when the table is absent.
        Database tabs = DatabaseProvider.tabDb();
        if (!tabs.query("SELECT name FROM sqlite_master WHERE type='table' AND name='tabs'").isEmpty()) {
            tabs.execute("DELETE FROM tabs WHERE type = 0", new Object[0]);
        }
        // Each database got from DatabaseProvider is closed after use, here and in clear() and
        // row().
        tabs.close();
        // With no active tab left over, sharedTextOpensAsAddressOrSearch and the rest read only
        // the tab that their own open() made active.
        TabManager.getInstance().setActiveTab(null);
        // MyApp registers its activity tracker once per process; the tracker of this JVM's first
        // application would keep that test's browser as the current activity: track this one's.
        ActivityStackTracker.instance = new ActivityStackTracker();
        // Cleared so no activity of an earlier test counts as current until this test's first
        // activity is tracked.
        ActivityStackTracker.currentActivityRef = null;
        // Registered on this test's application, so the lifecycle of every activity started below
        // reaches the new tracker.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityStackTracker.instance);
        // Tab WebViews are kept in a static cache by tab id: those of the last test's activities go.
        com.zennodor.stay.ui.widget.WebViewLayout.webCaches.evictAll();
        // A local stand-in for a search engine's suggestion service.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, not the main looper, so it still answers
        // while a test is sleeping in waitFor(). suggestQueries is a CopyOnWriteArrayList for the
        // same reason.
        server.createContext("/suggest", exchange -> {
            // Uri.parse and getQueryParameter undo percent-encoding. A query sent encoded is
            // recorded as plain text, so the search test can wait for the literal "a b&c".
            suggestQueries.add(Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("q"));
            // The same body is returned for every q. Its list of two suggestions is what the
            // search test looks for as labels.
            byte[] body = "[\"ab\",[\"abc remote\",\"abd remote\"]]".getBytes();
            // The exact body length is sent up front, so the reply has a fixed length and ends
            // with close().
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Closed newest first, so each browser goes before the MainActivity that started it.
        // pause().stop().destroy() walks each one down from resumed.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // Runs whatever the destroyed activities posted before the service and servers they might
        // still reach are stopped.
        idle();
        playback.destroy();
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        stub.stop();
    }

    /**
     * Table names are concatenated into the DELETE, so only names written in this class are
     * passed. The existence check uses a bound parameter.
     */
    private static void clear(Database db, String... tables) {
        for (String table : tables) {
            if (!db.query("SELECT name FROM sqlite_master WHERE type='table' AND name=?", table).isEmpty()) {
                db.execute("DELETE FROM " + table, new Object[0]);
            }
        }
        db.close();
    }

    /**
     * Advances the main looper's clock by one second and runs every task due in that span. Work on
     * other threads is not waited for, so load() and waitFor() sleep in real time between idles.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Launcher -> MainActivity with the given intent's link or text -> the browser it starts. */
    private BrowserActivity open(Intent intent) {
        // setup() takes the splash screen through create, start and resume. Its controller is not
        // kept in started, so tearDown does not close it.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // getNextStartedActivity removes and returns the oldest intent started on the application.
        // Here that is the splash screen's intent for MainActivity.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        started.add(Robolectric.buildActivity(MainActivity.class, main).setup());
        idle();
        // After the idle, the next started intent is the one MainActivity sent on. The assertion
        // stops the test if the chain did not reach the browser.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        started.add(Robolectric.buildActivity(BrowserActivity.class, browser).setup());
        // The controller just added is the last in started.
        BrowserActivity activity = (BrowserActivity) started.get(started.size() - 1).get();
        idle();
        return activity;
    }

    /**
     * Shorthand for a link opened from outside: an ACTION_VIEW intent carrying the URL.
     */
    private BrowserActivity open(String url) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A page load as the WebView reports it to its client. */
    private static void load(ExtensionWebView webView, String url) throws InterruptedException {
        // The client the browser set on its WebView. Calling it directly stands in for a real page
        // load, which Robolectric does not perform.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The history entry is pushed before the callbacks, so the WebView's URL and back list
        // already show the new page when the client reads them.
        shadowOf(webView).pushEntryToHistory(url);
        client.onPageStarted(webView, url, null);
        idle();
        client.onPageFinished(webView, url);
        // 20 rounds of a 50 ms real sleep and a one-second idle take about a second of wall time.
        // This lets work the callbacks handed to other threads finish, and its posted results run
        // on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static BrowserFragment addressBar(BrowserActivity activity) {
        // The cast fails if a sheet is on top, which is why tests pop menus and dialogs before
        // calling it again.
        return (BrowserFragment) activity.addressBarStack.getTop();
    }

    private static ExtensionJsInterface bridge(ExtensionWebView webView) {
        // The object the browser registered under "__stay_native". Tests call postEvent on it as
        // the page's script would, with the payload as a JSON string.
        return (ExtensionJsInterface) shadowOf(webView).getJavascriptInterface("__stay_native");
    }

    /**
     * Returns the first matching row as a column map, or null when none match. Tests use it both
     * for existence checks and for reading columns.
     */
    private static Map row(String sql, Object... args) {
        Database db = DatabaseProvider.tabDb();
        ArrayList rows = db.query(sql, args);
        db.close();
        return rows.isEmpty() ? null : (Map) rows.get(0);
    }

    @Test
    public void sharedTextOpensAsAddressOrSearch() {
        // An address with a port is opened as http; words and a bare domain (not a host address for
        // UrlValidator) go to the selected engine's search.
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "127.0.0.1:8080"));
        // The port makes the text a host address, so it opens with an http scheme added.
        assertEquals("http://127.0.0.1:8080", TabManager.getInstance().activeTab.url);
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "cats and dogs"));
        // The words become the engine's search query, with each space percent-encoded as %20.
        assertEquals("https://www.bing.com/search?q=cats%20and%20dogs", TabManager.getInstance().activeTab.url);
        open(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "example.com"));
        // Three open() calls in one test each run the whole launcher chain again. All their
        // controllers stay in started until tearDown.
        assertEquals("https://www.bing.com/search?q=example.com", TabManager.getInstance().activeTab.url);
    }

    @Test
    public void pageLoadsFollowTheTabAndToolbarGoesBackAndHome() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        PageTab page = activity.webStack.getPageTab();
        ExtensionWebView webView = page.getWebView();
        // getLastLoadedUrl is the last loadUrl argument, so the browser had already loaded the
        // intent's URL before any client callback.
        assertEquals("https://example.org/one", shadowOf(webView).getLastLoadedUrl());
        load(webView, "https://example.org/one");
        load(webView, "https://example.org/two");
        SyncTab tab = TabManager.getInstance().activeTab;
        // After the second load, the tab's stored row holds the latest URL and the WebView's
        // title, while histories keeps a row for each page loaded.
        Map stored = row("SELECT title, url FROM tmp_tabs WHERE uuid = ?", tab.uuid);
        assertEquals("https://example.org/two", stored.get("url"));
        assertEquals(webView.getTitle(), stored.get("title"));
        assertNotNull(row("SELECT * FROM histories WHERE url = ?", "https://example.org/one"));
        assertNotNull(row("SELECT * FROM histories WHERE url = ?", "https://example.org/two"));

        BrowserFragmentBinding bar = (BrowserFragmentBinding) addressBar(activity).binding;
        // After two loads there is an entry to go back to, and the star button is selected. Its
        // click calls goBack, not reload.
        assertTrue(bar.starButton.isSelected());
        bar.starButton.performClick();
        idle();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        // Forward is off while the page can't go forward: nothing happens.
        bar.favoriteButton.performClick();
        idle();
        assertEquals(0, shadowOf(webView).getGoForwardInvocations());

        // Reload on a loaded page; the favicon opens the page menu, whose desktop-site switch reloads as a desktop browser.
        addressBar(activity).currentTab.addressBarItem.performClick();
        idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        addressBar(activity).currentTab.siteWidget.performClick();
        idle();
        ((PageMenuSheet) activity.addressBarStack.getTop()).getBinding().desktopSiteSwitch.performClick();
        idle();
        assertTrue(webView.getSettings().getUserAgentString().contains("Windows NT"));
        assertEquals(2, shadowOf(webView).getReloadInvocations());
        // The menu is popped so addressBar() finds the BrowserFragment on top again.
        activity.addressBarStack.pop(null);
        idle();
        // A page icon that is missing (404 from the local server) leaves the default icon.
        bridge(webView).postEvent("SendMetaInfo", "{\"faviconUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png\"}");
        ImageView icon = addressBar(activity).currentTab.siteWidget.imageView;
        // The icon is fetched off the main thread, so the test waits for a drawable rather than
        // idling once. getCreatedFromResId then tells the default icon from a downloaded one.
        assertTrue(waitFor(() -> icon.getDrawable() != null));
        assertEquals(R.drawable.ic_default_favicon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The tool button finishes the browser and clears the active tab.
        bar.toolButton.performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(TabManager.getInstance().activeTab);
    }

    @Test
    public void linkOpensInNewTabAndClosingEveryTabLeadsToSearch() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        load(webView, "https://example.org/one");
        // The link text arrives with spaces around it; the title asserted below has them trimmed.
        bridge(webView).postEvent("sendLongPressLink", "{\"text\":\" Two \",\"url\":\"https://example.org/two\"}");
        idle();
        ((ExtensionOptionsFragment) activity.addressBarStack.getTop()).getBinding().openCell.performClick();
        idle();
        // Ordered by rowid descending, so the newest tab opened on that URL is read.
        Map opened = row("SELECT uuid, title FROM tmp_tabs WHERE url = ? ORDER BY rowid DESC LIMIT 1", "https://example.org/two");
        assertEquals("Two", opened.get("title"));

        ((BrowserFragmentBinding) addressBar(activity).binding).moreButton.performClick();
        // A two-second idle, twice idle()'s span, before the switcher's visibility and previews
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SpaceLayout spaces = ((ActivityBrowserBinding) activity.getBinding()).spaceLayout;
        assertEquals(View.VISIBLE, spaces.getVisibility());
        // One preview per open tab: the first page and the one opened from the link.
        assertEquals(2, spaces.getData().size());
        // A tap on the current preview goes back to the page; the switcher opens again after it.
        tap(spaces);
        assertTrue(activity.addressBarStack.getTop() instanceof BrowserFragment);
        ((BrowserFragmentBinding) addressBar(activity).binding).moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, spaces.getVisibility());
        // A short drag leaves the tab; swiping each tab up closes it; the last one opens the search screen.
        swipeUp(spaces, 5);
        assertEquals(2, spaces.getData().size());
        swipeUp(spaces, 80);
        assertEquals(1, spaces.getData().size());
        assertFalse(activity.isFinishing());
        swipeUp(spaces, 80);
        // Closing the last tab finishes the browser and starts the search screen instead.
        assertTrue(activity.isFinishing());
        assertEquals(SearcherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(row("SELECT * FROM tmp_tabs WHERE uuid = ?", opened.get("uuid")));
    }

    @Test
    public void tabStripShowsTheActiveTabAndSwipingSwitchesTabs() throws Exception {
        BrowserActivity first = open("https://example.org/one");
        load(first.webStack.getPageTab().getWebView(), "https://example.org/one");
        ((BrowserFragmentBinding) addressBar(first).binding).tabsButton.performClick();
        idle();
        ((PageInfoFragment) first.addressBarStack.getTop()).getBinding().pinSwitch.performClick();
        idle();
        // A second link: the strip holds the pinned tab and the new one, and stands on the new one.
        BrowserActivity activity = open("https://example.org/two");
        BrowserFragment bar = addressBar(activity);
        // Strip positions count from 0, so 1 is the second tab.
        assertEquals(1, bar.currentTab.position);
        assertEquals("https://example.org/two", bar.currentTab.item.url);
        ((BrowserFragmentBinding) bar.binding).tabList.smoothScrollToPosition(0);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("https://example.org/one", TabManager.getInstance().activeTab.url);
        assertEquals("https://example.org/one", shadowOf(activity.webStack.getPageTab().getWebView()).getLastLoadedUrl());
    }

    private static void tap(SpaceLayout spaces) {
        // A swipe of zero steps: down and up at the same point with no move between.
        swipeUp(spaces, 0);
    }

    private static void swipeUp(SpaceLayout spaces, int steps) {
        // The gesture starts at the centre of the centred card. x is its left edge, tab.position +
        // sideOffset, plus half its scaled width. y is the scaled card's top, (containerHeight -
        // height*scale)/2 - 50 + positionY, plus half its scaled height. For example,
        // containerHeight 1000, height 400 and scale 0.5 give a top of 350 and y = 450.
        CarouselCalculator calculator = spaces.getCalculator();
        WebPreviewTab tab = spaces.getData().get(calculator.centerIndex);
        float x = tab.position + calculator.sideOffset + calculator.size.getWidth() * tab.scale / 2;
        float y = (calculator.containerHeight - calculator.size.getHeight() * tab.scale) / 2 - 50 + tab.positionY + calculator.size.getHeight() * tab.scale / 2;
        long t = SystemClock.uptimeMillis();
        spaces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move goes 10 px further up, 1 ms later. With 80 steps the finger ends 800 px higher
        // at time t+81.
        for (int k = 1; k <= steps; k++) {
            spaces.dispatchTouchEvent(MotionEvent.obtain(t, t + k, MotionEvent.ACTION_MOVE, x, y - 10 * k, 0));
        }
        spaces.dispatchTouchEvent(MotionEvent.obtain(t, t + steps + 1, MotionEvent.ACTION_UP, x, y - 10 * steps, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pageInfoBookmarksFindsPrintsAndOpensDownloads() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        load(webView, "https://example.org/one");
        BrowserFragmentBinding bar = (BrowserFragmentBinding) addressBar(activity).binding;

        bar.tabsButton.performClick();
        idle();
        ((PageInfoFragment) activity.addressBarStack.getTop()).getBinding().bookmarkCell.performClick();
        idle();
        Map bookmark = row("SELECT title, url FROM bookmarks WHERE url = ?", "https://example.org/one");
        assertEquals(webView.getTitle(), bookmark.get("title"));
        assertTrue(activity.addressBarStack.getTop() instanceof BrowserFragment);

        // Find in page: typing searches after a pause; the WebView's answer shows the counter.
        bar.tabsButton.performClick();
        idle();
        ((PageInfoFragment) activity.addressBarStack.getTop()).getBinding().searchCell.performClick();
        idle();
        SearchDebounceHolder find = (SearchDebounceHolder) activity.addressBarStack.getTop();
        // Two changes in a row leave a pending search task rather than searching at once. The
        // one-second idle then lets it run.
        find.getBinding().searchInput.setText("a");
        find.getBinding().searchInput.setText("ab");
        assertNotNull(find.pendingTask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The WebView's match ordinal counts from 0, so ordinal 1 of 3 is shown as "2 of 3".
        new FindResultListener(find).onFindResultReceived(1, 3, true);
        assertEquals("2 of 3", find.getBinding().matchCount.getText().toString());
        // Zero matches hides the counter instead of showing a count.
        new FindResultListener(find).onFindResultReceived(0, 0, true);
        assertEquals(View.GONE, find.getBinding().matchCount.getVisibility());
        // Popping the find bar returns to the page info sheet, which the next lines use.
        activity.addressBarStack.pop(null);
        idle();

        PageInfoFragment info = (PageInfoFragment) activity.addressBarStack.getTop();
        info.getBinding().printCell.performClick();
        idle();
        info.getBinding().settingsCell.performClick();
        idle();
        Intent downloads = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabContainerActivity.class.getName(), downloads.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so the assertion fails unless the
        // intent carries TAB = 3.
        assertEquals(3, downloads.getIntExtra("TAB", 0));
    }

    @Test
    public void pageInfoAddsThePageToTheFolderPicked() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        load(activity.webStack.getPageTab().getWebView(), "https://example.org/one");
        // Two folders of type 2 for the current user are inserted through the model's own change
        // path, so the picker has something to list.
        for (String name : new String[]{"News", "Sports"}) {
            app.bookmarks.Bookmark folder = new app.bookmarks.Bookmark();
            folder.title = name;
            folder.userId = account.user.UserSession.getInstance().currentUserId;
            folder.type = 2;
            folder.applyChange("insert");
        }
        ((BrowserFragmentBinding) addressBar(activity).binding).tabsButton.performClick();
        idle();
        ((PageInfoFragment) activity.addressBarStack.getTop()).getBinding().folderCell.performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView rows = ((app.browser.tab.ExtensionsSheetFragment) activity.addressBarStack.getTop()).getBinding().recyclerView;
        AccountSteps.layout(rows);
        // One row per folder. The second row is clicked, and the join below expects the page's new
        // bookmark to have Sports as its parent.
        assertEquals(2, rows.getChildCount());
        AccountSteps.find(rows.getChildAt(1), com.zennodor.stay.ui.modal.ModalCell.class).performClick();
        idle();
        assertEquals("Sports", row("SELECT f.title FROM bookmarks b JOIN bookmarks f ON f.uuid = b.parent_id WHERE b.url = ?", "https://example.org/one").get("title"));
    }

    @Test
    public void chosenUserAgentIsUsedByATabOpenedAfterwards() throws Exception {
        // The browser is opened first so the program is running before the user-agent screen is
        // built on its own.
        open("https://example.org/one");
        // More -> User Agent: the iPhone row, then its Select.
        com.zennodor.stay.ui.module.more.BrowserUAActivity agents = Robolectric.buildActivity(com.zennodor.stay.ui.module.more.BrowserUAActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = ((databinding.BrowserUABinding) agents.getBinding()).recyclerView;
        AccountSteps.layout(rows);
        // Every row whose view contains "iPhone" is clicked. The edit page that opens is then
        // confirmed with its Select button.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AccountSteps.find(rows.getChildAt(i), "iPhone") != null) rows.getChildAt(i).performClick();
        }
        idle();
        AccountSteps.fragment(agents.getSupportFragmentManager(), app.ui.dialog.BrowserUaEditPage.class).getBinding().selectButton.performClick();
        idle();
        BrowserActivity activity = open("https://example.org/two");
        // Only the browser opened after the choice is checked: its WebView carries the chosen
        // agent.
        assertTrue(activity.webStack.getPageTab().getWebView().getSettings().getUserAgentString().contains("iPhone OS 17_5"));
    }

    @Test
    public void searchScreenShowsRemoteAndLocalSuggestions() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        load(activity.webStack.getPageTab().getWebView(), "https://example.org/one");
        ((BrowserFragmentBinding) addressBar(activity).binding).tabsButton.performClick();
        idle();
        ((PageInfoFragment) activity.addressBarStack.getTop()).getBinding().bookmarkCell.performClick();
        idle();
        Database settings = DatabaseProvider.settingStore();
        new SearchEngineDao(settings);
        settings.execute("UPDATE search_engines SET url = ? WHERE selected = 1", new Object[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/suggest?q=%s"});
        settings.close();

        started.add(Robolectric.buildActivity(SearcherActivity.class, new Intent(activity, SearcherActivity.class)).setup());
        SearcherActivity search = (SearcherActivity) started.get(started.size() - 1).get();
        idle();
        SearchFragment searcher = search.searcher;
        searcher.getBinding().input.setText("ab");
        assertTrue(waitFor(() -> labels(search).contains("abc remote")));
        assertTrue(labels(search).contains("abd remote"));
        // A space and an ampersand must reach the server encoded, so they come back intact as the
        // q value. The message shows every query recorded if the wait fails.
        searcher.getBinding().input.setText("a b&c");
        assertTrue(String.valueOf(suggestQueries), waitFor(() -> suggestQueries.contains("a b&c")));

        // Local: the bookmarked page (kind 102); history is off in the default settings.
        searcher.getBinding().input.setText("example.org/one");
        assertTrue(String.valueOf(kinds(search)), waitFor(() -> kinds(search).contains(102)));

        searcher.getBinding().input.setText("example.com");
        searcher.getBinding().input.onEditorAction(3);
        idle();
        Intent browser = shadowOf(search).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com", TabManager.getInstance().activeTab.url);
    }

    private static List<String> labels(SearcherActivity search) {
        List<String> labels = new ArrayList<>();
        // Items without a label are skipped, so the list holds only visible suggestion texts.
        for (Object item : search.previewer.adapter.items) {
            if (((PageState) item).label != null) labels.add(((PageState) item).label);
        }
        return labels;
    }

    private static List<Integer> kinds(SearcherActivity search) {
        List<Integer> kinds = new ArrayList<>();
        // Each item's index is read as its kind, such as 102 for a bookmarked page.
        for (Object item : search.previewer.adapter.items) kinds.add(((PageState) item).index);
        return kinds;
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 60 rounds of a 50 ms sleep and a one-second idle, about three seconds of wall
        // time. The condition is checked once more on return, so success in the last round still
        // counts.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return done.getAsBoolean();
    }

    /** The system's MediaStore as far as a saved image goes: a row per insert, updates kept. */
    public static final class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Row i has id i+1. insert appends and returns the URI with the new size as id, and update
         * maps the id back to index id-1. The first insert returns .../1 and its update changes
         * rows[0].
         */
        static final List<android.content.ContentValues> rows = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // The values are copied, so later changes by the caller don't alter the stored row.
            rows.add(new android.content.ContentValues(values));
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }
        public int update(Uri uri, android.content.ContentValues values, String where, String[] args) {
            // putAll merges the update into the stored row. A later is_pending change is kept
            // beside the columns of the insert.
            rows.get((int) android.content.ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }
        public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return "image/jpeg"; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
    }

    @Test
    public void readModeShowsTheArticleOnTheReadPage() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        load(webView, "https://example.org/one");
        ArticleData article = new ArticleData();
        article.title = "A title";
        article.author = "An author";
        article.content = "<p>Text</p>";
        article.wordCount = 500;
        // The article travels in a map under the key "article". With a delay of 0, the idle that
        // follows delivers it.
        EventBus.postDelayed(new Event.ReadModeArticleNeedShow(java.util.Collections.singletonMap("article", article)), 0L);
        idle();
        ReaderFragment reader = (ReaderFragment) activity.webStack.getTop();
        // The reader page is loaded as data with read.html as its base URL, not through loadUrl.
        assertEquals("file:///android_asset/local/read.html",
                shadowOf(reader.getBinding().readerLayout.getWebView()).getLastLoadDataWithBaseURL().baseUrl);
    }

    private static PermissionRequest cameraRequest(List<String> answers) {
        // Records each answer in the given list, so a test can tell a grant from a deny and count
        // repeats.
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://example.org/"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("granted"); }
            public void deny() { answers.add("denied"); }
        };
    }

    @Test
    public void webPermissionAnswersAreRememberedPerSite() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        load(activity.webStack.getPageTab().getWebView(), "https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        List<String> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        idle();
        assertTrue(activity.addressBarStack.getTop() instanceof PermissionSheetPage);
        ((PermissionSheetPage) activity.addressBarStack.getTop()).getBinding().denyButton.performClick();
        idle();
        assertEquals(List.of("denied"), answers);
        Database settings = DatabaseProvider.settingStore();
        // The site_setting row is keyed by the full page URL in its host column, and the denial is
        // stored as block true in permission_json.
        ArrayList rows = settings.query("SELECT permission_json FROM site_setting WHERE host = ?", "https://example.org/one");
        settings.close();
        assertTrue(String.valueOf(rows).contains("\"block\":true"));
        // Asked again: denied at once from the store, no sheet.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        idle();
        assertEquals(List.of("denied", "denied"), answers);
        assertTrue(activity.addressBarStack.getTop() instanceof BrowserFragment);

        // Another site, with the app holding camera and microphone: allowing is kept and grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // loadUrl and load() together move the tab to a site with no stored answer, so the sheet
        // is asked for again.
        webView.loadUrl("https://example.net/");
        load(webView, "https://example.net/");
        answers.clear();
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        idle();
        assertTrue(activity.addressBarStack.getTop() instanceof PermissionSheetPage);
        ((PermissionSheetPage) activity.addressBarStack.getTop()).getBinding().allowButton.performClick();
        // Two seconds of idling before the answer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("granted"), answers);
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        idle();
        // The second request is granted again.
        assertEquals(List.of("granted", "granted"), answers);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the saved image is encoded for real
    public void longPressMenusAndPageDownloads() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        load(webView, "https://example.org/one");
        ExtensionJsInterface page = bridge(webView);

        page.postEvent("sendLongPressLink", "{\"text\":\"Report\",\"url\":\"https://example.org/report.zip\"}");
        idle();
        ((ExtensionOptionsFragment) activity.addressBarStack.getTop()).getBinding().copyCell.performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        assertEquals("https://example.org/report.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.postEvent("sendLongPressLink", "{\"text\":\"Report\",\"url\":\"https://example.org/report.zip\"}");
        idle();
        ((ExtensionOptionsFragment) activity.addressBarStack.getTop()).getBinding().actionCell.performClick();
        idle();
        DownloadDialogFragment download = (DownloadDialogFragment) activity.addressBarStack.getTop();
        // The download dialog gets its items as a JSON array string in the "params" argument. The
        // first item carries the link URL and its text as title.
        org.json.JSONObject item = new org.json.JSONArray(download.getArguments().getString("params")).getJSONObject(0);
        assertEquals("https://example.org/report.zip", item.getString("downloadUrl"));
        assertEquals("Report", item.getString("title"));
        activity.addressBarStack.pop(null);
        idle();

        page.postEvent("sendLongPressImage", "{\"text\":\"A cat\",\"url\":\"https://example.org/cat.png\",\"width\":20,\"height\":10}");
        idle();
        PermissionSheet image = (PermissionSheet) activity.addressBarStack.getTop();
        // The page's JSON numbers (Doubles) give the size line.
        assertEquals("A cat\n20 \u00d7 10", image.messageView.getText().toString());
        // Sharing starts a chooser whose inner intent carries the image URL as EXTRA_TEXT.
        image.shareButton.performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.org/cat.png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Save: the image is fetched and written to MediaStore (the system's provider, here a small one; the new row's
        // file is a registered stream, as the host can't close a provider's file descriptor) as a JPEG in DCIM/Stay; a
        // missing image saves nothing.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // Id 1 is what the first insert returns, so the saved image's bytes land in the jpeg
        // stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
        // A 20 by 10 bitmap filled with opaque red, served as PNG from /cat.png.
        android.graphics.Bitmap cat = android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888);
        cat.eraseColor(0xffff0000);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        cat.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/cat.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.createContext("/gone.png", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        String images = "http://127.0.0.1:" + server.getAddress().getPort();
        // The missing image is tried first. A single row afterwards shows it saved nothing and the
        // cat alone was stored.
        for (String name : new String[]{"gone.png", "cat.png"}) {
            page.postEvent("sendLongPressImage", "{\"text\":\"A cat\",\"url\":\"" + images + "/" + name + "\",\"width\":20,\"height\":10}");
            idle();
            ((PermissionSheet) activity.addressBarStack.getTop()).saveButton.performClick();
        }
        // Saving runs off the main thread. The wait lasts until the row exists and is_pending has
        // been updated to 0.
        assertTrue(waitFor(() -> !MediaStoreProvider.rows.isEmpty() && Integer.valueOf(0).equals(MediaStoreProvider.rows.get(0).getAsInteger("is_pending"))));
        assertEquals(1, MediaStoreProvider.rows.size());
        assertEquals("DCIM/Stay/", MediaStoreProvider.rows.get(0).getAsString("relative_path"));
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(20, saved.getWidth());
        // The centre pixel is checked with a margin, since JPEG is lossy: red above 240 and green
        // below 16.
        int pixel = saved.getPixel(10, 5);
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.red(pixel) > 240 && android.graphics.Color.green(pixel) < 16);

        // A download the page starts: the file name comes from its Content-Disposition.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/get?id=7", "UA", "attachment; filename=\"report.pdf\"", "application/pdf", 100);
        idle();
        download = (DownloadDialogFragment) activity.addressBarStack.getTop();
        assertEquals("report.pdf", new org.json.JSONArray(download.getArguments().getString("params")).getJSONObject(0).getString("title"));
        // An equals sign inside the quoted name is kept. The filename* form with percent-encoded
        // UTF-8 is decoded to the title shown beside it.
        for (String[] named : new String[][]{{"attachment; filename=\"a=b.pdf\"", "a=b.pdf"},
                {"attachment; filename*=UTF-8''na%C3%AFve%20report.pdf", "na\u00efve report.pdf"}}) {
            // Each round pops the previous dialog first, so the top of the stack is the new one.
            activity.addressBarStack.pop(null);
            idle();
            shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/get?id=8", "UA", named[0], "application/pdf", 100);
            idle();
            download = (DownloadDialogFragment) activity.addressBarStack.getTop();
            assertEquals(named[1], new org.json.JSONArray(download.getArguments().getString("params")).getJSONObject(0).getString("title"));
        }
    }

    @Test
    public void failedPageLoadShowsTheErrorPage() throws Exception {
        BrowserActivity activity = open("https://example.org/one");
        ExtensionWebView webView = activity.webStack.getPageTab().getWebView();
        load(webView, "https://example.org/one");
        // A main-frame request for the loaded page; main-frame errors are the case this test
        // covers.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.org/one"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        android.webkit.WebResourceError error = new android.webkit.WebResourceError() {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
        idle();
        // The error page is loaded as data whose base URL is error.html followed by a query
        // string.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl.startsWith("file:///android_asset/local/error.html?"));
    }
}
