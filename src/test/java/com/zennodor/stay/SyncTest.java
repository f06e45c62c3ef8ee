/*
 * Checks that bookmarks, userscripts, home-screen apps, filter lists, trusted sites, rule tags and
 * opened tabs made under one signed-in account reach the server and come back on a second device.
 * The second device is simulated in the same process: the account's rows are deleted from every
 * local database, and the session's sync counters are zeroed. The pull is then triggered from the
 * account sheet's menu. Two smaller tests cover a bookmark restore that must not duplicate a
 * bookmark still present, and the fetches and one report made when the program becomes active on a
 * new day. The helpers open one database handle per query and close it again.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import account.user.UserSession;
import app.action.TabManager;
import app.bookmarks.Bookmark;
import app.bookmarks.SyncTab;
import app.compat.ChangeSyncTask;
import app.compat.Headers;
import app.data.apps.AppEntity;
import app.data.apps.AppPresenter;
import app.filter.FilterManager;
import app.filter2.FilterType;
import app.filter2.TrustedSite;
import app.parser.ScriptParser;
import app.storage.DatabaseProvider;
import app.userscript.UserScript;
import app.web.Md5Util;
import db.Database;
import membership.HandoffStates;

/** Each of the seven sync kinds carries a change made on one device to a second device of the same account (restored there from the account sheet). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AccountSteps {
    public SyncTest() throws Exception {
    }

    /**
     * Each name serves twice: with "-push" appended it is the lookup key for that kind's push
     * task, and its index must match the same position in the arrived list below, because missing
     * kinds are reported by that index.
     */
    static final String[] KINDS = {"bookmark", "userscript", "app", "filter", "trusted-site", "rule-tag", "opened-tab"};

    @Test
    public void sevenKindsReachASecondDevice() throws Exception {
        // Starts the program against the stub server, registers the account there and then signs
        // in with the same credentials. The user id read afterwards tags every row made and
        // counted below.
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "sync@example.org", "secret-42");
        AccountSteps.signIn("sync@example.org", "secret-42");
        String userId = UserSession.getInstance().currentUserId;

        // Device A: one change of each kind, made as the program's screens make them.
        Bookmark bookmark = new Bookmark();
        bookmark.userId = userId;
        bookmark.title = "Example";
        bookmark.url = "https://example.org/";
        // Each kind is created in two steps, a local change followed by a sync call, both with the
        // same action name.
        bookmark.applyChange("insert");
        bookmark.queueSyncChange("insert");

        String scriptUrl = stub.baseUrl() + "/files/scripts/hello-banner.user.js";
        // The script's text is read from the classpath resource when it exists; otherwise it is
        // read from the path relative to the working directory.
        String code = new String(server.StubServer.class.getResourceAsStream("/server/scripts/hello-banner.user.js") == null
                ? java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/scripts/hello-banner.user.js"))
                : server.StubServer.class.getResourceAsStream("/server/scripts/hello-banner.user.js").readAllBytes());
        // The second parser argument is an empty string, and the URL given to parse is the address
        // the script would be served from.
        UserScript script = new ScriptParser(code, "").parse(scriptUrl);
        script.applyLocalAction("insert");
        script.pushChangeToSync("insert");

        AppEntity app = new AppEntity();
        app.title = "Docs";
        app.url = "https://docs.example/";
        // The app's uuid is the MD5 of its URL, so the same URL always yields the same uuid.
        // Later, the uuid alone is enough to find the row on device B.
        app.uuid = Md5Util.md5(app.url);
        app.userId = userId;
        Database home = DatabaseProvider.homeDb();
        new AppPresenter(home).insert(app);
        app.syncOperation("insert");
        // Closed only after both the insert and the sync call have used the handle.
        home.close();

        String listUrl = stub.baseUrl() + "/files/filters/custom.txt";
        FilterManager.getInstance().addRules(listUrl, "Custom list", FilterType.Custom, true, null); // the custom-list sheet's add

        TrustedSite site = new TrustedSite();
        site.domain = "trusted.example";
        // As with the app, the record id is derived from the domain, so "trusted.example" gives
        // the same id on both devices.
        site.recordId = Md5Util.md5(site.domain);
        site.userId = userId;
        // Set one past the session's current trusted-site remote change token.
        site.changeToken = UserSession.getInstance().trustedSiteRemoteChangeToken + 1L;
        site.applyChange("insert");

        FilterManager.getInstance().subscribe("trusted.example##.ad-banner");

        UserSession.getInstance().plan = HandoffStates.PRO; // opened tabs sync for members only (set by the test)
        SyncTab tab = TabManager.createTab("https://news.example/", null, "News");
        // The tab is cleared as dirty and saved before the opened-tab sync is notified.
        tab.isDirty = false;
        tab.saveToDatabase("insert");
        tab.notifyOpenedTabs("insert");

        // Polls until none of the seven push tasks has local or in-flight changes, or until 20 s
        // pass. Whenever a task still has work, it is rescheduled and the poll reports not done
        // for that round.
        assertTrue("pushes did not reach the server", AccountSteps.waitFor(() -> {
            for (String kind : KINDS) {
                ChangeSyncTask push = (ChangeSyncTask) Headers.getInstance().findTask(kind + "-push");
                if (push.hasLocalChanges() || push.hasInFlightChanges()) {
                    push.schedule(); // a pull holding the shared lock makes a push skip a turn
                    return false;
                }
            }
            return true;
        }, 20000));

        // Device A pulls its own changes back (on becoming active): nothing doubles, nothing fails.
        Headers.getInstance().scheduleSyncAll();
        // The condition never holds, so this is used as a pause for the scheduled pulls to run.
        AccountSteps.waitFor(() -> false, 3000);
        // Exactly one row each for the bookmark and the tab shows that pulling its own pushed
        // changes did not insert a second copy on device A.
        assertEquals(1, count(DatabaseProvider.tabDb(), "SELECT * FROM bookmarks WHERE user_id = ? AND uuid = ?", userId, bookmark.uuid));
        assertEquals(1, count(DatabaseProvider.tabDb(), "SELECT * FROM tabs WHERE user_id = ? AND uuid = ?", userId, tab.uuid));

        // Device B: the same account with none of this data and no sync tokens yet.
        UserSession s = UserSession.getInstance();
        // Each pair is a short database name for db() and a table in it. Only the current user's
        // rows are deleted, so the tables keep any other account's data. Both the data tables and
        // their sync_ tables are cleared.
        for (String[] wipe : new String[][]{
                {"tab", "bookmarks"}, {"tab", "sync_bookmarks"}, {"tab", "tabs"}, {"tab", "sync_tabs"},
                {"script", "userscripts"}, {"script", "sync_userscripts"}, {"home", "apps"}, {"home", "sync_apps"},
                {"filter", "filters"}, {"filter", "sync_filters"}, {"filter", "sync_trusted_sites"},
                {"tag", "rules_tag"}, {"tag", "sync_rules_tag"}}) {
            // "tag" has no case of its own in db() and reaches the rule-tag database through the
            // default branch.
            Database db = db(wipe[0]);
            db.execute("DELETE FROM " + wipe[1] + " WHERE user_id = ?", userId);
            db.close();
        }
        // Chained assignment sets the remote change token and both max ids to zero for each kind,
        // as on a device that has never synced.
        s.bookmarkRemoteChangeToken = s.bookmarkRemoteMaxId = s.bookmarkLocalMaxId = 0L;
        s.usRemoteChangeToken = s.usRemoteMaxId = s.usLocalMaxId = 0L;
        s.appRemoteChangeToken = s.appRemoteMaxId = s.appLocalMaxId = 0L;
        s.filterRemoteChangeToken = s.filterRemoteMaxId = s.filterLocalMaxId = 0L;
        s.trustedSiteRemoteChangeToken = s.trustedSiteRemoteMaxId = s.trustedSiteLocalMaxId = 0L;
        s.ruleTagRemoteChangeToken = s.ruleTagRemoteMaxId = s.ruleTagLocalMaxId = 0L;
        s.openedTabRemoteChangeToken = s.openedTabRemoteMaxId = s.openedTabLocalMaxId = 0L;

        // Device B restores everything from the account sheet's pull-from-cloud menu, item by item.
        com.zennodor.stay.ui.module.account.AccountActivity account = org.robolectric.Robolectric.buildActivity(com.zennodor.stay.ui.module.account.AccountActivity.class).setup().get();
        AccountSteps.waitFor(() -> false, 300);
        // The sheet is found by its fragment tag and cast to read its view binding directly.
        app.databinding.FragmentAccountBindBinding sheet = ((app.account.bind.AccountBindDialog) account.getSupportFragmentManager().findFragmentByTag("AccountFragment")).binding;
        // Five menu items are clicked in order, each after checking that its label is not empty,
        // with a 1.5 s pause so one restore can start before the next.
        for (android.widget.TextView item : new android.widget.TextView[]{sheet.firstMenuItem, sheet.secondMenuItem, sheet.thirdMenuItem, sheet.fourthMenuItem, sheet.fifthMenuItem}) {
            assertFalse(item.getText().toString().isEmpty());
            item.performClick();
            AccountSteps.waitFor(() -> false, 1500);
        }
        // Suppliers rather than values, so each poll re-runs all seven queries against fresh
        // database handles that count closes again.
        List<Supplier<Integer>> arrived = List.of(
                () -> count(DatabaseProvider.tabDb(), "SELECT * FROM bookmarks WHERE user_id = ? AND uuid = ?", userId, bookmark.uuid),
                () -> count(DatabaseProvider.scriptDatabase(), "SELECT * FROM userscripts WHERE user_id = ?", userId),
                () -> count(DatabaseProvider.homeDb(), "SELECT * FROM apps WHERE user_id = ? AND uuid = ?", userId, app.uuid),
                () -> count(DatabaseProvider.filterDb(), "SELECT * FROM filters WHERE user_id = ? AND download_url = ?", userId, listUrl),
                () -> count(DatabaseProvider.filterDb(), "SELECT * FROM sync_trusted_sites WHERE user_id = ? AND domain = ? AND deleted = 0", userId, site.domain),
                () -> count(DatabaseProvider.ruleTagDb(), "SELECT * FROM rules_tag WHERE user_id = ?", userId),
                () -> count(DatabaseProvider.tabDb(), "SELECT * FROM tabs WHERE user_id = ? AND uuid = ?", userId, tab.uuid));
        // The wait itself asserts nothing. The loop below builds the list of kinds still missing,
        // so a failure names those kinds instead of only failing.
        AccountSteps.waitFor(() -> arrived.stream().allMatch(a -> a.get() > 0), 20000);
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            if (arrived.get(i).get() == 0) missing.add(KINDS[i]);
        }
        // Comparing with an empty list makes a failure print the names of the missing kinds.
        assertEquals("kinds that did not reach device B", List.of(), missing);
    }

    /** "Restore bookmarks from the cloud" pressed while the bookmark is still here: the restore goes on, the bookmark stays once. */
    @Test
    public void restoringBookmarksThatAreStillHereGoesOn() throws Exception {
        // Same setup as the first test, but only one bookmark is made.
        AccountSteps.startProgram(stub);
        AccountSteps.signUpElsewhere(stub, "sync@example.org", "secret-42");
        AccountSteps.signIn("sync@example.org", "secret-42");
        Bookmark bookmark = new Bookmark();
        bookmark.userId = UserSession.getInstance().currentUserId;
        bookmark.title = "Example";
        bookmark.url = "https://example.org/";
        bookmark.applyChange("insert");
        bookmark.queueSyncChange("insert");
        ChangeSyncTask push = (ChangeSyncTask) Headers.getInstance().findTask("bookmark-push");
        // Waits up to 10 s for the bookmark push to drain, rescheduling it only while changes are
        // queued and none are in flight.
        assertTrue(AccountSteps.waitFor(() -> {
            if (push.hasLocalChanges() && !push.hasInFlightChanges()) push.schedule(); // a pull holding the shared lock makes a push skip a turn
            return !push.hasLocalChanges() && !push.hasInFlightChanges();
        }, 10000));

        com.zennodor.stay.ui.module.account.AccountActivity account = org.robolectric.Robolectric.buildActivity(com.zennodor.stay.ui.module.account.AccountActivity.class).setup().get();
        AccountSteps.waitFor(() -> false, 300);
        ((app.account.bind.AccountBindDialog) account.getSupportFragmentManager().findFragmentByTag("AccountFragment")).binding.secondMenuItem.performClick();
        AccountSteps.waitFor(() -> false, 3000);
        // One row, not two: the restore completed over the existing bookmark without duplicating
        // it.
        assertEquals(1, count(DatabaseProvider.tabDb(), "SELECT * FROM bookmarks WHERE user_id = ? AND uuid = ?", bookmark.userId, bookmark.uuid));
    }

    /** Becoming active fetches the sniffer script and the search-engine list, and a new day's activation reports the OAID. */
    @Test
    public void becomingActiveFetchesSnifferAndEnginesAndReportsTheOaid() throws Exception {
        AccountSteps.startProgram(stub);
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0);
        // An old last-activation date makes the launch below count as a new day. commit writes
        // synchronously, before the activity starts.
        prefs.edit().putString("LAST_ACTIVATION", "2000-01-01").commit();
        org.robolectric.Robolectric.buildActivity(com.zennodor.stay.ui.MainActivity.class).setup();
        java.io.File files = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        // Waits up to 10 s for both downloaded files and at least one report recorded by the stub.
        AccountSteps.waitFor(() -> new java.io.File(files, "sniffer/sniffer.app.js").isFile()
                && new java.io.File(files, "search/search_engines.json").isFile() && !reports().isEmpty(), 10000);
        assertTrue(new java.io.File(files, "sniffer/sniffer.app.js").isFile());
        assertTrue(new java.io.File(files, "search/search_engines.json").isFile());
        // Exactly one report, so a single activation did not report twice.
        assertEquals(1, reports().size());
        // Compared as strings; for dates of the form yyyy-MM-dd this order is chronological, so
        // the stored date moved past 2000-01-01.
        assertTrue(prefs.getString("LAST_ACTIVATION", "").compareTo("2000-01-01") > 0);
    }

    /**
     * Reads the stub server's private "reports" list by reflection. It copies the list while
     * holding the stub's monitor, so callers get a snapshot.
     */
    @SuppressWarnings("unchecked")
    List<Object> reports() {
        try {
            java.lang.reflect.Field f = server.StubServer.class.getDeclaredField("reports");
            f.setAccessible(true);
            synchronized (stub) {
                return new ArrayList<>((List<Object>) f.get(stub));
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails without callers
            // handling checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * Maps the short names of the wipe list to database handles. Any name other than the four
     * listed returns the rule-tag database. The caller owns the returned handle and must close it.
     */
    static Database db(String name) {
        switch (name) {
            case "tab": return DatabaseProvider.tabDb();
            case "script": return DatabaseProvider.scriptDatabase();
            case "home": return DatabaseProvider.homeDb();
            case "filter": return DatabaseProvider.filterDb();
            default: return DatabaseProvider.ruleTagDb();
        }
    }

    /**
     * Returns how many rows the query yields. The handle is closed in finally, so it is released
     * even when the query throws. Each call therefore needs a new handle from DatabaseProvider.
     */
    static int count(Database db, String sql, Object... args) {
        try {
            return db.query(sql, args).size();
        } finally {
            db.close();
        }
    }
}
