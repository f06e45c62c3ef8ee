/*
 * Each test starts with a new stub server, cleared singletons and fresh databases. It launches the
 * splash and main screens through settings, moves to the settings page, clicks one row and builds
 * the activity from the intent that row started. The tests then act through the screens' bindings
 * and the bottom sheets found with page. They check the results in the settings database, with
 * rowCount or a direct query, and in the lists and the active tab. Database handles are opened for
 * each check and closed right after it.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zennodor.stay.AccountSteps.fragment;
import static com.zennodor.stay.AccountSteps.idle;
import static com.zennodor.stay.AccountSteps.idleFor;
import static com.zennodor.stay.AccountSteps.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import account.user.UserSession;
import app.action.MetaScraper;
import app.action.TabManager;
import app.databinding.BrowserUaEditBinding;
import app.databinding.SettingsBinding;
import app.settings.SearchEngine;
import app.storage.DatabaseProvider;
import app.ui.dialog.BrowserUaEditPage;
import app.ui.dialog.SearchEngineEditFragment;
import app.ui.settings.SettingsFragment;
import bindings.MainBinding;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SearcherActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import databinding.BrowserUABinding;
import databinding.FragmentSearchBinding;
import db.Database;

/** Settings (the rows themselves: MorePageTest): a custom user agent added and chosen, an added search engine chosen for searches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test has its own server.
     */
    private server.StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = new server.StubServer(0).start();
        // Set before the app starts, so its network code uses this test's server.
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        // Clears the static session, so one left by an earlier test is not reused.
        UserSession.instance = null;
        app.action.ExtensionRegistry.instance = null; // an earlier test class may leave its extensions loaded
        // Runs before the startup provider and before any activity, so both work on the new
        // databases.
        BlockingTest.freshDatabases();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void customUserAgentIsAddedThenChosen() {
        // The row's click must start an intent, and the activity is built from that intent.
        BrowserUAActivity screen = (BrowserUAActivity) Robolectric.buildActivity(BrowserUAActivity.class,
                nextStarted(settings().requireBinding().userscriptRow)).setup().get();
        idleFor(500);
        // The adapter's count before the add; the user's row count in the database is later
        // compared with it, so the two must start out equal.
        int before = screen.uaAdapter.getItemCount();
        BrowserUABinding binding = (BrowserUABinding) screen.getBinding();
        assertEquals(View.VISIBLE, binding.titleBar.actionView.getVisibility());
        binding.titleBar.actionView.performClick();
        idle();
        // Finds the sheet that the click added to the activity's fragment manager.
        BrowserUaEditPage sheet = page(screen, BrowserUaEditPage.class);
        BrowserUaEditBinding edit = sheet.getBinding();
        edit.titleInput.setText("Reader tablet");
        // The sheet must refuse a title without agent text; the unchanged row count checks that
        // nothing was stored.
        edit.saveButton.performClick(); // no agent text yet: refused
        idle();
        assertEquals(before, rowCount("SELECT count(1) as total FROM browser_ua WHERE user_id = ?"));
        edit.contentInput.setText("Mozilla/5.0 (Linux; Android 14; Tablet) ReaderTablet/1.0");
        edit.saveButton.performClick();
        // Gives the save time to reach the database.
        idleFor(500);
        assertEquals(before + 1, rowCount("SELECT count(1) as total FROM browser_ua WHERE user_id = ?"));

        RecyclerView list = binding.recyclerView;
        // Lays out the list so its rows become children that row can search.
        layout(list);
        assertEquals(before + 1, screen.uaAdapter.getItemCount());
        View row = row(list, "Reader tablet");
        assertNotNull(row);
        row.performClick();
        idle();
        // Clicking the row opens the sheet again for that agent, and its select button marks the
        // agent as selected.
        page(screen, BrowserUaEditPage.class).getBinding().selectButton.performClick();
        idleFor(500);
        Database db = DatabaseProvider.settingStore();
        ArrayList<Map> selected = db.query("SELECT title FROM browser_ua WHERE user_id = ? AND selected = 1", UserSession.getInstance().currentUserId);
        db.close();
        // Exactly one selected row for the user means that selecting the new agent cleared any
        // earlier choice.
        assertEquals(1, selected.size());
        assertEquals("Reader tablet", selected.get(0).get("title"));
    }

    @Test
    public void addedEngineIsChosenForTheAddressBarSearch() {
        SearchEngineManageActivity screen = (SearchEngineManageActivity) Robolectric.buildActivity(SearchEngineManageActivity.class,
                nextStarted(settings().requireBinding().searchEngineRow)).setup().get();
        idleFor(500);
        ((binding.SearchEngineManageBinding) screen.getBinding()).titleBar.actionView.performClick();
        idle();
        SearchEngineEditFragment sheet = page(screen, SearchEngineEditFragment.class);
        sheet.getBinding().inputName.setText("Local wiki");
        sheet.getBinding().inputUrl.setText("http://127.0.0.1:8099/find"); // no %s: refused
        // The URL has no %s, so the sheet refuses it with the toast checked below and stays open.
        sheet.getBinding().openBtn.performClick();
        idle();
        assertEquals(screen.getString(R.string.invalid_search_engine_url), ShadowToast.getTextOfLatestToast());
        String url = "http://127.0.0.1:8099/find?q=%s";
        sheet.getBinding().inputUrl.setText(url);
        sheet.getBinding().openBtn.performClick();
        idle();
        // Calls the scraper's result callback directly with the engine URL and an icon address, as
        // a finished scrape would.
        MetaScraper.INSTANCE.onResult(url, "http://127.0.0.1:8099/favicon.png"); // as the scraped page reports its icon
        idleFor(500);
        // The sheet must be gone once the engine is saved.
        assertNull(page(screen, SearchEngineEditFragment.class));
        // After the add, the user must have five engines in the table.
        assertEquals(5, rowCount("SELECT count(1) as total FROM search_engines WHERE user_id = ?"));

        // the address bar's search page: pick the new engine, then search for words
        SearcherActivity searcher = Robolectric.buildActivity(SearcherActivity.class).setup().get();
        idleFor(500);
        FragmentSearchBinding search = (FragmentSearchBinding) searcher.searcher.getBinding();
        layout(search.recyclerView);
        // Only rows on screen exist as children, so the list is scrolled to its last item, the new
        // engine, and laid out again before row searches it.
        search.recyclerView.scrollToPosition(search.recyclerView.getAdapter().getItemCount() - 1); // the new engine is the last
        layout(search.recyclerView);
        View localRow = row(search.recyclerView, "Local wiki");
        assertNotNull(localRow);
        localRow.performClick();
        idleFor(200);
        search.input.setText("blue whales");
        // Simulates the keyboard's search key.
        search.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(200);
        // The words replace %s with the space encoded, so blue whales becomes blue%20whales inside
        // the engine URL.
        assertEquals("http://127.0.0.1:8099/find?q=blue%20whales", TabManager.getInstance().activeTab.url);
        Database db = DatabaseProvider.settingStore();
        // The chosen engine must also be stored as the user's selected one.
        SearchEngine chosen = new app.settings.SearchEngineDao(db).findSelected(UserSession.getInstance().currentUserId);
        db.close();
        assertEquals("Local wiki", chosen.title);
    }

    @Test
    public void inactiveEngineIsDeletedWhileOnlyOneEngineIsActive() {
        SearchEngineManageActivity screen = (SearchEngineManageActivity) Robolectric.buildActivity(SearchEngineManageActivity.class,
                nextStarted(settings().requireBinding().searchEngineRow)).setup().get();
        idleFor(500);
        Database db = DatabaseProvider.settingStore();
        // Makes every engine but the one named in the update inactive, directly in the database,
        // so the inactive tab lists all the others.
        db.execute("UPDATE search_engines SET active = 0 WHERE title <> 'Bing'");
        db.close();
        binding.SearchEngineManageBinding manage = (binding.SearchEngineManageBinding) screen.getBinding();
        // Tab 1 shows the inactive engines.
        manage.tabLayout.getTabAt(1).select(); // the inactive engines
        idleFor(500);
        layout(manage.recyclerView);
        View googleRow = row(manage.recyclerView, "Google");
        assertNotNull(googleRow);
        googleRow.performClick();
        idle();
        // On this sheet, the queryText control deletes the inactive engine.
        page(screen, SearchEngineEditFragment.class).getBinding().queryText.performClick(); // delete
        idleFor(500);
        assertEquals(0, rowCount("SELECT count(1) as total FROM search_engines WHERE user_id = ? AND title = 'Google'"));
        // The inactive list must show two engines after the delete.
        assertEquals(2, screen.adapter.getItemCount());
    }

    // ---- helpers ----

    /** The program's start (launcher, main screen), then the More page with the settings list. */
    private static SettingsFragment settings() {
        // The main screen is built afterwards from the intent this splash started.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleFor(1000);
        ((MainBinding) main.getBinding()).mainPager.setCurrentItem(2, false);
        idleFor(500);
        SettingsFragment settings = fragment(main.getSupportFragmentManager(), SettingsFragment.class);
        assertNotNull(settings);
        return settings;
    }

    private static Intent nextStarted(View row) {
        // The empty loop body drains every intent the start queued, so the intent read after the
        // click is the row's own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        row.performClick();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when the click started nothing.
        assertNotNull(intent);
        return intent;
    }

    private static int rowCount(String sql) {
        Database db = DatabaseProvider.settingStore();
        try {
            // The user id fills the query's only placeholder, so each SQL passed here must hold
            // exactly one ?.
            ArrayList<Map> rows = db.query(sql, UserSession.getInstance().currentUserId);
            // A count query returns one row; its total column is read through Number so any
            // numeric type works.
            return ((Number) rows.get(0).get("total")).intValue();
        } finally {
            // Closes the handle even when the query or the cast throws.
            db.close();
        }
    }

    private static <T> T page(FragmentActivity activity, Class<T> type) {
        // Returns whatever fragment the helper finds for type; the add test expects null after the
        // sheet closes.
        return fragment(activity.getSupportFragmentManager(), type);
    }

    /** The last shown row of the list whose text holds part, or null. */
    private static View row(RecyclerView list, String part) {
        View row = null;
        // Only attached children are checked, so rows scrolled out of view cannot match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(part)) row = list.getChildAt(i);
        }
        return row;
    }

    private static String text(View view) {
        // Joins the text of every TextView in the subtree, depth-first and with no separator, so
        // part may match across two adjacent labels.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) text.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
