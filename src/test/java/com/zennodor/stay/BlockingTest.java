/*
 * Tests filter-list subscription and ad blocking end to end. An in-process HttpServer serves two
 * fixed lists, and a stub server stands in for the app's API. setUp resets the static managers,
 * the user session and the database handles before the app starts, so each test starts with empty
 * state. The UI tests open the filter screen from the settings page and drive the add sheet, the
 * list pages and the row menus. The blocking tests call the web view client's
 * shouldInterceptRequest and the extension API handler directly. Waiting is done by polling: the
 * main looper is advanced while subscriptions finish on background threads.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zennodor.stay.AccountSteps.find;
import static com.zennodor.stay.AccountSteps.fragment;
import static com.zennodor.stay.AccountSteps.idle;
import static com.zennodor.stay.AccountSteps.idleFor;
import static com.zennodor.stay.AccountSteps.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.user.UserSession;
import app.action.ExtensionFiles;
import app.filter.FilterManager;
import app.filter.RuleManager;
import app.filter2.FilterType;
import app.storage.DatabaseProvider;
import app.web.Md5Util;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.module.adblock.RuleListActivity;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.webextension.ExtensionApiHandler;
import bindings.MainBinding;
import databinding.ListBinding;
import db.Database;
import filter.FilterCreateFragment;
import filter.FilterListFragment;
import filter.FilterTab;
import filter.FilterViewHolder;

/**
 * Filter lists subscribed from a local server through the filter screen,
 * their rule list, requests of the browser tab blocked or let through, trusted sites and tagged
 * elements.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    /**
     * Only the three lines that are neither header nor ! comments count as rules: a domain rule, a
     * regex rule and an element-hiding rule. The filter screen test expects three rows in
     * rules_fixed, and the rule list test expects three rules on screen.
     */
    private static final String LIST_A = "[Adblock Plus 2.0]\n! Title: Ads\n! Version: 7\n||ads.example^\n/banner\\d+\\.png/\nnews.example##.promo\n";
    /**
     * A domain rule limited to scripts, plus two wildcard rules; requests whose URL has a and b
     * but no c or d after them must pass.
     */
    private static final String LIST_B = "! Title: Trackers\n||track.example^$script\na*b*c\na*b*d\n";

    /**
     * Serves the lists: any path starting with /a gets LIST_A and any starting with /b gets
     * LIST_B, so /b0.txt and /b3.txt are separate subscriptions with the same content.
     */
    private HttpServer lists;
    private server.StubServer stub;
    /**
     * Root URL of the list server; every subscription URL is built from it, and the filter's uuid
     * is the md5 of that full URL.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port; the system property points the app's API calls at this stub
        // before the app starts.
        stub = new server.StubServer(0).start();
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        lists = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lists.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.startsWith("/a") ? LIST_A : path.startsWith("/b") ? LIST_B : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends a response with no body, so /missing.txt gets an empty 404 and
            // its subscription must fail.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        lists.start();
        base = "http://127.0.0.1:" + lists.getAddress().getPort();
        // the singletons outlive one test's application and files
        RuleManager.instance = null;
        FilterManager.instance = null;
        UserSession.instance = null;
        app.action.ExtensionRegistry.instance = null; // an earlier test class may leave its extensions loaded
        // Done before the startup provider runs, so the app's start does not use a database handle
        // kept from an earlier test.
        freshDatabases();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
    }

    /** The program's start: the launcher, then the main screen (which starts the guest session). */
    private static MainActivity startProgram() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The launcher intent makes the splash screen start the main screen, which is built from
        // that started intent; the one-second idle lets its start work run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleFor(1000);
        return main;
    }

    /** The program's start, then the More page's filters row. */
    private TabContainerActivity openFilterScreen() {
        MainActivity main = startProgram();
        ((MainBinding) main.getBinding()).mainPager.setCurrentItem(2, false);
        idleFor(500);
        app.ui.settings.SettingsFragment settings = fragment(main.getSupportFragmentManager(), app.ui.settings.SettingsFragment.class);
        settings.requireBinding().autoClearRow.performClick(); // the row whose action opens the filter lists
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabContainerActivity.class.getName(), intent.getComponent().getClassName());
        TabContainerActivity activity = Robolectric.buildActivity(TabContainerActivity.class, intent).setup().get();
        // Lets the tab container attach its FilterTab fragment before callers look it up by
        // container id.
        idle();
        return activity;
    }

    @After
    public void tearDown() {
        lists.stop(0);
        stub.stop();
    }

    @Test
    public void filterScreenSubscribesTogglesAndDeletesLists() throws Exception {
        TabContainerActivity activity = openFilterScreen();
        FilterTab tab = (FilterTab) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ListBinding header = (ListBinding) tab.getBinding();
        assertEquals(2, header.tabLayout.getTabCount());
        // The first tab shows enabled lists; its active flag is true, while the second tab's page
        // has it false.
        FilterListFragment enabled = listPage(tab);
        assertTrue(enabled.active);

        // a typo is refused, a missing list (404) leaves nothing behind, then two lists are subscribed
        subscribe(activity, header, "not an address");
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        // A missing list shows a message or closes the sheet; either way subscribe returns, and
        // the count query below checks that no filter row was kept.
        subscribe(activity, header, base + "/missing.txt");
        idleFor(500);
        subscribe(activity, header, base + "/a.txt");
        // A list's uuid is the md5 of its download URL, which is how the test finds its row
        // without reading it from the screen.
        String uuidA = Md5Util.md5(base + "/a.txt");
        waitFor(() -> has(enabled, uuidA), 10000);
        subscribe(activity, header, base + "/b.txt");
        waitFor(() -> has(enabled, Md5Util.md5(base + "/b.txt")), 10000);
        assertEquals(0, count("SELECT count(1) as total FROM filters WHERE download_url = ?", base + "/missing.txt", DatabaseProvider.filterDb()));
        // rules_fixed keys rules by the 16 characters at positions 8 to 23 of the uuid, not by the
        // full uuid; LIST_A yields three rows there.
        assertEquals(3, count("SELECT count(1) as total FROM rules_fixed WHERE filter_id = ?", uuidA.substring(8, 24), DatabaseProvider.ruleFixedDb()));
        File rules = new File(ExtensionFiles.getFilterFilePath(UserSession.getInstance().currentUserId, uuidA));
        assertTrue(rules.exists());

        // switching list A off unloads its rules; the disabled page lists it
        RecyclerView listView = enabled.getBinding().recyclerView;
        // Rows exist as child views only after layout, and holderOf only looks at child views.
        layout(listView);
        ((SwitchCompat) holderOf(listView, uuidA).itemView.findViewById(R.id.state_switch)).setChecked(false);
        idle();
        // Turning the switch off takes the list's trie out of the loaded tries at once; the row
        // moves to the disabled page.
        assertFalse(RuleManager.getInstance().tries.containsKey(uuidA));
        header.tabLayout.getTabAt(1).select();
        FilterListFragment disabled = listPage(tab);
        assertFalse(disabled.active);
        waitFor(() -> has(disabled, uuidA), 5000);

        // delete list B (row menu on the enabled page): its rules, files and loaded trie go
        header.tabLayout.getTabAt(0).select();
        FilterListFragment enabledAgain = listPage(tab);
        String uuidB = Md5Util.md5(base + "/b.txt");
        // The enabled page is rebuilt after the tab change, so the test waits for its adapter to
        // hold B and no longer A.
        waitFor(() -> has(enabledAgain, uuidB) && !has(enabledAgain, uuidA), 5000);
        layout(enabledAgain.getBinding().recyclerView);
        FilterViewHolder row = holderOf(enabledAgain.getBinding().recyclerView, uuidB);
        com.android.internal.view.menu.ContextMenuBuilder menu = new com.android.internal.view.menu.ContextMenuBuilder(activity);
        // Builds the row's context menu into a menu object the test owns; the item with id -1 is
        // picked as the delete action.
        row.onCreateContextMenu(menu, row.itemView, null);
        row.onMenuItemClick(menu.findItem(-1));
        waitFor(() -> !has(enabledAgain, uuidB), 5000);
        // Deleting removes the rules file on disk, the loaded trie and the list's rows in
        // rules_fixed.
        assertFalse(new File(ExtensionFiles.getFilterFilePath(UserSession.getInstance().currentUserId, uuidB)).exists());
        assertFalse(RuleManager.getInstance().tries.containsKey(uuidB));
        assertEquals(0, count("SELECT count(1) as total FROM rules_fixed WHERE filter_id = ?", uuidB.substring(8, 24), DatabaseProvider.ruleFixedDb()));
    }

    @Test
    public void freePlanStopsAtFourLists() throws Exception {
        TabContainerActivity activity = openFilterScreen();
        // Four subscriptions are added through FilterManager, bypassing the sheet, so the limit
        // check is reached on the fifth attempt.
        for (int i = 0; i < 4; i++) {
            subscribeInBackground(base + "/b" + i + ".txt");
        }
        ListBinding header = (ListBinding) ((FilterTab) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getBinding();
        // A fifth add press under the free plan opens no add sheet; the screen shows the upgrade
        // text instead.
        header.actionText.performClick();
        idle();
        assertNull(page(activity, FilterCreateFragment.class));
        assertTrue(visibleText(activity.getWindow().getDecorView()).contains(activity.getString(R.string.upgrade_pro_tips)));
    }

    @Test
    public void ruleListShowsTheRulesOfAList() throws Exception {
        TabContainerActivity activity = openFilterScreen();
        subscribeInBackground(base + "/a.txt");
        FilterListFragment enabled = listPage((FilterTab) activity.getSupportFragmentManager().findFragmentById(R.id.container));
        waitFor(() -> has(enabled, Md5Util.md5(base + "/a.txt")), 5000);
        RecyclerView listView = enabled.getBinding().recyclerView;
        layout(listView);
        // Clicking a list row starts the rule list screen for that list; its intent is taken from
        // the filter activity's started activities.
        holderOf(listView, Md5Util.md5(base + "/a.txt")).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleListActivity.class.getName(), intent.getComponent().getClassName());
        RuleListActivity ruleList = Robolectric.buildActivity(RuleListActivity.class, intent).setup().get();
        idle();
        RecyclerView rulesView = ((databinding.ActivityRuleListBinding) ruleList.getBinding()).recyclerView;
        layout(rulesView);
        // Three rules fit on screen after layout, so every rule of LIST_A has a row here.
        assertEquals(3, rulesView.getChildCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rulesView.getChildCount(); i++) {
            texts.add(((TextView) rulesView.getChildAt(i).findViewById(R.id.tag_name_text)).getText().toString());
        }
        assertTrue(texts.contains("||ads.example^"));
    }

    @Test
    public void tabBlocksListedRequestsExceptOnTrustedSites() throws Exception {
        ExtensionWebView webView = openInBrowser("https://news.example/today");
        subscribeInBackground(base + "/a.txt");
        subscribeInBackground(base + "/b.txt");
        // ads.example is blocked by the domain rule, and so is its subdomain cdn.ads.example; a
        // host that only ends with the same letters, such as notads.example, is not.
        assertNotNull(intercept(webView, "https://ads.example/pixel.js"));
        assertNotNull(intercept(webView, "https://cdn.ads.example/frame.js"));
        // Matched by the regex rule: banner, then digits, then .png.
        assertNotNull(intercept(webView, "https://img.example/banner12.png"));
        // Blocked under the script option; the same host with a stylesheet path is let through, so
        // the request's type is judged from the URL here.
        assertNotNull(intercept(webView, "https://track.example/t.js"));
        assertNull(intercept(webView, "https://track.example/logo.css")); // $script only
        assertNull(intercept(webView, "https://cdn.example/lib.js"));
        assertNull(intercept(webView, "https://notads.example/lib.js"));
        assertNull(intercept(webView, "https://cdn.example/ab")); // a*b*c and a*b*d need a c or d after the b

        // the content blocker's page marks the site trusted: nothing of it is blocked, until unmarked
        ExtensionApiHandler api = new ExtensionApiHandler();
        // Trust is given with a full page URL, but a later query with another path on the same
        // host finds it: the stored url is the bare host.
        api.handle(message("type", "setTrustedSite", "url", "https://news.example/today", "on", true));
        Map trusted = (Map) ((Map) api.handle(message("type", "getTrustedSite", "url", "https://news.example/other"))).get("body");
        assertEquals("news.example", trusted.get("url"));
        assertEquals(true, trusted.get("on"));
        assertEquals(false, ((Map) ((Map) api.handle(message("type", "getTrustedSite", "url", "https://cdn.example/"))).get("body")).get("on"));
        assertNull(intercept(webView, "https://ads.example/pixel.js"));
        // Clearing works with a different path on the same host, which shows that trust is keyed
        // by host alone.
        api.handle(message("type", "setTrustedSite", "url", "https://news.example/", "on", false));
        assertNotNull(intercept(webView, "https://ads.example/pixel.js"));
        api.handle(message("type", "setTrustedSite", "url", "https://news.example/", "on", true));
        assertEquals(true, ((Map) ((Map) api.handle(message("type", "getTrustedSite", "url", "https://news.example/"))).get("body")).get("on"));
        assertNull(intercept(webView, "https://ads.example/pixel.js"));
    }

    @Test
    public void taggedElementIsHiddenOnItsPageOnly() throws Exception {
        startProgram();
        ExtensionApiHandler api = new ExtensionApiHandler();
        List<String> urls = new ArrayList<>();
        urls.add("http://shop.example:8080/cart");
        // Tagging stores a rule made from each URL's host, port and path and the selector, and
        // then builds the tag trie, whose key is the md5 of the fixed name __Tag__.
        api.handle(message("type", "ADB_tag_ad", "urls", urls, "selector", ".sponsor"));
        waitFor(() -> RuleManager.getInstance().tries.containsKey(Md5Util.md5("__Tag__")), 5000);
        assertEquals(1, count("SELECT count(1) as total FROM rules_tag WHERE rule = ?", "||shop.example:8080/cart##.sponsor", DatabaseProvider.getRuleTagDatabase()));
        List rules = (List) ((Map) ((Map) api.handle(message("type", "fetchTagRules", "url", "http://shop.example:8080/cart"))).get("body")).get("rules");
        assertEquals(1, rules.size());
        assertEquals("||shop.example:8080/cart##.sponsor", ((Map) rules.get(0)).get("rule"));
        // The same host and path without the port gets no rules, so the port is part of the match.
        assertTrue(((List) ((Map) ((Map) api.handle(message("type", "fetchTagRules", "url", "http://shop.example/cart"))).get("body")).get("rules")).isEmpty());
    }

    // ---- helpers ----

    /** The process keeps each database's connection (DbConfig statics): each test starts with fresh files. */
    static void freshDatabases() throws IllegalAccessException {
        // Nulls every static field of DbConfig whose type is DbConfig, so the next database access
        // makes new connections for this test's files.
        for (java.lang.reflect.Field field : app.storage.DbConfig.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == app.storage.DbConfig.class) {
                field.set(null, null);
            }
        }
    }

    private void subscribe(FragmentActivity activity, ListBinding header, String url) {
        header.actionText.performClick();
        idle();
        FilterCreateFragment sheet = page(activity, FilterCreateFragment.class);
        assertNotNull("add sheet did not open", sheet);
        sheet.urlInput.setText(url);
        // The toast count before the click lets the wait below tell a new message from one an
        // earlier subscribe showed.
        int toasts = ShadowToast.shownToastCount();
        sheet.subscribeButton.performClick();
        idle();
        // the sheet closes once the list is in, or stays with a message
        waitFor(() -> page(activity, FilterCreateFragment.class) == null || ShadowToast.shownToastCount() > toasts, 10000);
        // A sheet still open means the subscription was refused; it is dismissed so the next
        // subscribe finds no stale sheet.
        if (page(activity, FilterCreateFragment.class) != null) {
            page(activity, FilterCreateFragment.class).getStack().dismiss();
            idle();
        }
    }

    /** The call the add sheet makes, for tests whose subject is what comes after subscribing. */
    private void subscribeInBackground(String url) {
        boolean[] done = new boolean[1];
        // The error callback runs when the add call ends, whether or not it succeeded; the test
        // only waits for that end, and the assertions that follow decide the outcome.
        FilterManager.getInstance().addRules(url, url, FilterType.Custom, true, err -> done[0] = true);
        waitFor(() -> done[0], 10000);
    }

    private ExtensionWebView openInBrowser(String url) throws Exception {
        // the media session of an earlier test's PlaybackService still holds the default id
        java.lang.reflect.Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
        sessions.setAccessible(true);
        ((Map) sessions.get(null)).clear();
        com.zennodor.stay.ui.web.PlaybackService playback = Robolectric.buildService(com.zennodor.stay.ui.web.PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.zennodor.stay.ui.web.PlaybackService.class),
                playback.onBind(new Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)));
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idleFor(1000);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        idleFor(1000);
        // The browser's page view is found by searching the window's view tree, not the bridge's
        // registry.
        ExtensionWebView webView = find(activity.getWindow().getDecorView(), ExtensionWebView.class);
        assertNotNull(webView);
        return webView;
    }

    private static WebResourceResponse intercept(ExtensionWebView webView, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // Calls the client the shadow recorded for the view; a non-null response means the request
        // is blocked, null means it is let through.
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request);
    }

    private static Map message(Object... pairs) {
        Map map = new HashMap();
        // Arguments alternate key and value; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static FilterListFragment listPage(FilterTab tab) {
        // The inner page changes when a tab is selected, so the looper is idled before the current
        // page is read from the child fragment manager.
        idle();
        return (FilterListFragment) tab.getChildFragmentManager().findFragmentById(R.id.content_container);
    }

    private static boolean has(FilterListFragment page, String uuid) {
        // Reads the adapter's items rather than the views, so rows that are not laid out still
        // count.
        for (Object filter : page.adapter.items) {
            if (((app.filter2.Filter) filter).uuid.equals(uuid)) return true;
        }
        return false;
    }

    private static FilterViewHolder holderOf(RecyclerView list, String uuid) {
        for (int i = 0; i < list.getChildCount(); i++) {
            FilterViewHolder holder = (FilterViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.filter.uuid.equals(uuid)) return holder;
        }
        throw new AssertionError("no row for " + uuid);
    }

    /**
     * Answers the first fragment of the given type among the activity's top-level fragments, or
     * null when none is attached.
     */
    private static <T> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private static String visibleText(View view) {
        // An invisible or gone view hides its whole subtree; each visible TextView adds its text
        // and a newline, parents before their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(visibleText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static int count(String sql, String arg, Database db) {
        try {
            // The query must alias the count as total; it always yields one row, read here as a
            // Number.
            ArrayList<Map> rows = db.query(sql, arg);
            return ((Number) rows.get(0).get("total")).intValue();
        } finally {
            // Each provider call is paired with a close, whether or not the query throws.
            db.close();
        }
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Each round advances the main looper by 100 ms of its clock, then sleeps 20 ms of real
        // time for the background download threads; a 10000 ms limit therefore allows many rounds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more after the deadline, so a condition met during the
        // last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
