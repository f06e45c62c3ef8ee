/*
 * Robolectric UI tests that launch the app from its splash screen into the main screen, with a
 * local stub HTTP server as its API, then drive bookmarks, spaces, the history calendar and the
 * home apps grid by clicking real views. Each test gets a fresh launch from setUp. That launch
 * resets the tab and session singletons and follows the intent the splash screen starts. The
 * helpers idle the main looper and lay out the window at a fixed size so lists bind their rows,
 * then locate fragments and rows. Results are checked both on screen and in the stored rows, read
 * through short-lived database handles that each helper opens and closes.
 */
package com.zennodor.stay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.user.UserSession;
import app.action.MetaScraper;
import app.action.TabManager;
import app.base.PopButtonPage;
import app.bookmarks.Bookmark;
import app.bookmarks.SyncTab;
import app.bookmarks.TabDao2;
import app.bookmarks2.BookmarkFragment;
import app.bookmarks2.SpaceFragment;
import app.bookmarks2.TabsFragment;
import app.capture.PopupDelegate;
import app.databinding.SpaceBinding;
import app.storage.DatabaseProvider;
import app.ui.dialog.AppEditFragment;
import app.ui.dialog.FolderEditFragment2;
import app.ui.dialog.FolderEditFragment3;
import app.ui.dialog.FolderListFragment;
import app.ui.dialog.SubscriptionSettingsFragment;
import binding.JsonUtils;
import com.zennodor.stay.calendarview.STCalendar;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.widget.STPopButtonLayout;
import databinding.FragmentHistoryBinding;
import db.Database;

/** Bookmarks, spaces, the history calendar and the home apps grid, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Port 0 lets the system pick a free port, read back with getPort when the API base address is
     * built in setUp.
     */
    private final server.StubServer stub;
    private MainActivity main;

    /**
     * JUnit makes a new instance for each test method, so every test starts its own server here
     * and stops it in stop.
     */
    public BookmarksTest() throws Exception {
        stub = new server.StubServer(0).start();
    }

    /**
     * Runs after every test, whether it passed or failed, so no server outlives its test.
     */
    @After
    public void stop() {
        stub.stop();
    }

    @Before
    public void setUp() {
        // Set before any activity is built, so the app launched below is given the stub's address.
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        // Both singletons are cleared so no tab or session state from the previous test reaches
        // this launch.
        TabManager.instance = null;
        UserSession.instance = null;
        // Creates the androidx startup provider under the app's authority, so its initializers run
        // before the activities.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // commit writes synchronously, so the accepted policy flag is stored before the splash
        // screen reads preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The intent the splash screen started is reused to build MainActivity, so the main screen
        // gets the same action and extras as in a real launch.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
    }

    /**
     * Runs tasks due within 500 ms of fake time, then measures and lays out the window at 1080 by
     * 1920. Without a layout pass, RecyclerViews create no child views, and row and getChildCount
     * would find nothing. The last idle runs work posted during layout.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        // performClick returns true only when a click listener is set, so a view that ignores taps
        // fails here instead of silently doing nothing.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * collect adds parents before their children, in manager order, so the last match is the most
     * deeply nested or most recently listed. A null result is how tests check that a sheet has
     * closed.
     */
    private <T extends Fragment> T find(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(main.getSupportFragmentManager(), type, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Recurses into every fragment's child manager, including fragments that are not added, but
     * only added ones are collected.
     */
    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                found.add(type.cast(fragment));
            }
            collect(fragment.getChildFragmentManager(), type, found);
        }
    }

    /** Bottom bar's Tabs page, then the tab of the Tabs page at the position (0 spaces, 1 bookmarks, 2 history). */
    private void openTabsPage(int tab) {
        // The TabsFragment only exists after the bottom bar click and its idle, so the tab layout
        // can only be read after that.
        click(main.findViewById(R.id.tabs_tab));
        ((JsonUtils) find(TabsFragment.class).getBinding()).tabLayout.getTabAt(tab).select();
        idle();
    }

    /**
     * Only laid-out children are searched, so rows outside the 1920-pixel layout are not found,
     * and the result is null.
     */
    private View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (hasText(child, text)) return child;
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters whatever the CharSequence type, so styled text still
        // matches. The match is exact, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String browserUrlOpened() {
        // Consumes the next started activity, so each call checks one launch. The address comes
        // from the active tab, not from the intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        return TabManager.getInstance().activeTab.url;
    }

    @Test
    public void i1BookmarksFolderAndBookmarkAddRefuseMistakesAndOpen() {
        openTabsPage(1);
        BookmarkFragment bookmarks = find(BookmarkFragment.class);
        // Baseline count, because rows from the app's defaults or earlier tests may already be
        // present.
        int before = bookmarks.bookmarkAdapter.getItemCount();

        // Folder: an empty name is refused, then two folders.
        click(bookmarks.getBinding().addButton);
        FolderEditFragment2 folderSheet = find(FolderEditFragment2.class);
        click(folderSheet.getBinding().saveButton);
        // The sheet is still found after saving with an empty title, which shows the save was
        // refused.
        assertNotNull(find(FolderEditFragment2.class));
        for (String name : new String[]{"News", "Sports"}) {
            // The first pass reuses the sheet left open by the refused save. Later passes reopen
            // it, since a successful save closes it.
            folderSheet = find(FolderEditFragment2.class);
            if (folderSheet == null) {
                click(bookmarks.getBinding().addButton);
                folderSheet = find(FolderEditFragment2.class);
            }
            folderSheet.getBinding().titleInput.setText(name);
            click(folderSheet.getBinding().saveButton);
            assertNull(find(FolderEditFragment2.class));
        }

        // Bookmark: an invalid address is refused, then one is stored.
        click(bookmarks.getBinding().moreButton);
        FolderEditFragment3 bookmarkSheet = find(FolderEditFragment3.class);
        bookmarkSheet.getBinding().titleInput.setText("Example");
        bookmarkSheet.getBinding().urlInput.setText("not an address");
        click(bookmarkSheet.getBinding().saveButton);
        // The sheet stays open, so the malformed address was not stored.
        assertNotNull(find(FolderEditFragment3.class));
        bookmarkSheet.getBinding().urlInput.setText("https://example.org/page");
        click(bookmarkSheet.getBinding().saveButton);
        assertNull(find(FolderEditFragment3.class));

        // Three new rows: the two folders and the one bookmark.
        assertEquals(before + 3, bookmarks.bookmarkAdapter.getItemCount());
        RecyclerView list = bookmarks.getBinding().recyclerView;
        assertNotNull(row(list, "News"));
        assertNotNull(row(list, "Sports"));
        Database db = DatabaseProvider.tabDb();
        // Reads the folders from the store directly, so the check does not depend on what the
        // adapter shows. The assertion message lists the stored titles on failure.
        ArrayList folders = new app.bookmarks.BookmarkDao(db).listChildFolders(UserSession.getInstance().currentUserId, "");
        db.close();
        List<String> titles = new ArrayList<>();
        for (Object folder : folders) titles.add(((Bookmark) folder).title);
        assertTrue(titles.toString(), titles.contains("News") && titles.contains("Sports"));

        // Rows sit in the multi-select row's nested container, which holds the row's own click.
        click(((android.view.ViewGroup) row(list, "Example").findViewById(R.id.nested_container)).getChildAt(0));
        assertEquals("https://example.org/page", browserUrlOpened());
    }

    /**
     * Returns the stored space for the current user with this exact title, or null. The finally
     * block closes the handle even on the early return.
     */
    private SyncTab space(String title) {
        Database db = DatabaseProvider.tabDb();
        try {
            for (Object space : new TabDao2(db).listSpaces(UserSession.getInstance().currentUserId)) {
                if (title.equals(((SyncTab) space).title)) return (SyncTab) space;
            }
            return null;
        } finally {
            db.close();
        }
    }

    @Test
    public void i2SpacesAddRenameSwitchAndDeleteTheCurrentOne() {
        openTabsPage(0);
        SpaceFragment spaces = find(SpaceFragment.class);
        SpaceBinding header = spaces.getBinding();

        for (String name : new String[]{"Work", "Play"}) {
            click(header.firstActionLayout);
            SubscriptionSettingsFragment sheet = find(SubscriptionSettingsFragment.class);
            sheet.getBinding().titleInput.setText(name);
            click(sheet.getBinding().saveButton);
            // The header shows the new name after each save, so a newly added space becomes the
            // current one.
            assertEquals(name, header.titleText.getText().toString());
        }
        // Play was added last, so it is the current space.
        assertEquals(space("Play").uuid, TabManager.getInstance().getCurrentSpaceTab().uuid);

        // Edit in the action menu opens the current space: an empty name is refused, then it is renamed.
        MenuBuilder menu = new MenuBuilder(main);
        assertTrue(spaces.onMenuItemClick(menu.add(0, 0, 0, "Edit")));
        idle();
        SubscriptionSettingsFragment edit = find(SubscriptionSettingsFragment.class);
        assertEquals("Play", edit.getBinding().titleInput.getText().toString());
        edit.getBinding().titleInput.setText("");
        click(edit.getBinding().saveButton);
        // After the empty-name save, the space is still stored under its old title.
        assertNotNull(space("Play"));
        edit.getBinding().titleInput.setText("Office");
        click(edit.getBinding().saveButton);
        assertNull(space("Play"));
        assertNotNull(space("Office"));
        assertEquals("Office", header.titleText.getText().toString());

        // The space list sheet shows one row per space; a tap switches to it.
        click(header.secondActionLayout);
        RecyclerView rows = find(FolderListFragment.class).getBinding().recyclerView;
        // This counts bound row views, so it relies on all rows fitting in the fixed layout from
        // idle.
        assertEquals(3, rows.getChildCount());
        click(row(rows, "Work"));
        assertEquals("Work", header.titleText.getText().toString());
        assertEquals(space("Work").uuid, TabManager.getInstance().getCurrentSpaceTab().uuid);

        // Deleting the current space makes another space current.
        assertTrue(spaces.onMenuItemClick(menu.add(0, 1, 1, "Delete")));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's button is clicked directly and then idled by hand, because click also
        // asserts on the return value of performClick.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(space("Work"));
        SyncTab current = TabManager.getInstance().getCurrentSpaceTab();
        assertNotNull(current);
        // Which space becomes current is not fixed. The test only requires that it is not the
        // deleted one and that the header shows it.
        assertNotEquals("Work", current.title);
        assertEquals(current.title, header.titleText.getText().toString());
    }

    @Test
    public void i2TabsPageHeaderIconOpensTheCategorySearchOfSpaces() {
        openTabsPage(0);
        View icon = find(app.tabs2.TabsPageFragment.class).requireView().findViewById(R.id.secondary_action_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.zennodor.stay.ui.CategorySearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra defaults to -1, so a missing CATEGORY extra fails against the ordinal.
        assertEquals(app.click.SearchCategory.SPACE.ordinal(), search.getIntExtra("CATEGORY", -1));
    }

    /**
     * Inserts a history row directly with a fixed time for both create and update. The uuid is the
     * MD5 of the address, so each address gives one uuid.
     */
    private static void visit(String url, String title, long time) {
        Database db = DatabaseProvider.tabDb();
        new app.bookmarks.HistoryDao(db); // makes the table as the browser's tabs do
        db.execute("INSERT INTO histories(uuid,title,url,image_url, icon_url, description, user_id,`from`,visited,user_info_json,create_time,update_time,image_width,image_height,is_append_domain) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                new Object[]{app.web.Md5Util.md5(url), title, url, "", "", "", UserSession.getInstance().userId, "", 1, "{}", time, time, 0, 0, 0});
        db.close();
    }

    /**
     * Finds the cell for day in the shown month and taps its center. STCalendar months start at 1
     * and java.util.Calendar months at 0, hence the +1. If the day is not in the current month,
     * the calendar scrolls back one month and tries again, then fails.
     */
    private void tapDay(com.zennodor.stay.calendarview.CalendarView calendar, java.util.Calendar day) {
        com.zennodor.stay.calendarview.MonthView month = calendar.getMonthView();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < month.items.size(); i++) {
                STCalendar cell = month.items.get(i);
                if (cell.year == day.get(java.util.Calendar.YEAR) && cell.month == day.get(java.util.Calendar.MONTH) + 1
                        && cell.day == day.get(java.util.Calendar.DAY_OF_MONTH)) {
                    // Cells fill rows of seven. For example, index 10 with itemWidth 100 is column
                    // 3 and row 1, so x is 3*100+50 = 350, and y is the middle of the second row.
                    float x = (i % 7) * month.itemWidth + month.itemWidth / 2f;
                    float y = (i / 7) * month.itemHeight + month.itemHeight / 2f;
                    // Only ACTION_UP is sent, at that point, with no preceding ACTION_DOWN.
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                    return;
                }
            }
            calendar.scrollToPre();
            idle();
        }
        throw new AssertionError("day not in the calendar");
    }

    @Test
    public void i3HistoryCalendarMarksDaysListsVisitsClearsAndOpens() {
        long now = System.currentTimeMillis();
        java.util.Calendar older = java.util.Calendar.getInstance();
        // Three days back at noon. This can fall in the previous month, which tapDay handles with
        // one scroll back.
        older.add(java.util.Calendar.DAY_OF_MONTH, -3);
        older.set(java.util.Calendar.HOUR_OF_DAY, 12);
        // One minute before now keeps Page A on today, while Old page lands on the earlier day.
        visit("https://example.org/a", "Page A", now - 60_000);
        visit("https://example.org/old", "Old page", older.getTimeInMillis());

        openTabsPage(2);
        app.sheet.BookmarkFragment history = find(app.sheet.BookmarkFragment.class);
        FragmentHistoryBinding page = history.getBinding();
        // A positive cell width shows the calendar was laid out, which tapDay's touch coordinates
        // depend on.
        assertTrue(page.calendarView.getMonthView().itemWidth > 0);
        STCalendar today = page.calendarView.getSelectedCalendar();
        // Days with visits are keyed in the scheme map by the STCalendar's string form, and today
        // has Page A.
        assertTrue(page.calendarView.getSchemeDate().containsKey(today.toString()));
        // Only today's visit is listed, not the older one.
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());

        // A visit recorded while the page shows: the list redraws on the history event.
        visit("https://example.org/b", "Page B", now);
        // The event is posted with no delay, and idle delivers it so the list reloads from the
        // store.
        app.web.EventBus.post(new com.zennodor.stay.util.Event.HistoryNotifyReloadData(null), 0L);
        idle();
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        assertNotNull(row(page.recyclerView, "Page B"));

        // Picking the marked older day lists its visit; the week view follows the selection.
        tapDay(page.calendarView, older);
        assertEquals(String.valueOf(older.get(java.util.Calendar.DAY_OF_MONTH)), page.dayText.getText().toString());
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        assertNotNull(row(page.recyclerView, "Old page"));
        // The first tap switches to the week view and the second switches back to the month view.
        click(page.calendarButton);
        assertEquals(View.VISIBLE, page.calendarView.getWeekView().getVisibility());
        assertTrue(page.calendarView.getWeekView().items.contains(page.calendarView.getSelectedCalendar()));
        click(page.calendarButton);
        assertEquals(View.VISIBLE, page.calendarView.getMonthView().getVisibility());

        // Clear popup: cancel keeps everything, then "last 24 hours" clears today's visits only.
        click(page.getRoot().findViewById(R.id.history_clear));
        STPopButtonLayout popup = find(PopButtonPage.class).getLayout();
        click(popup.getTvCancel());
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        click(page.getRoot().findViewById(R.id.history_clear));
        popup = find(PopButtonPage.class).getLayout();
        // The time span choice is read from the popup delegate's buffer, which holds a five-entry
        // Spinner.
        Spinner span = (Spinner) ((PopupDelegate) popup.callback).buffer;
        assertEquals(5, span.getAdapter().getCount());
        span.setSelection(1);
        // The listener is called by hand so the chosen span is recorded before confirming.
        span.getOnItemSelectedListener().onItemSelected(span, null, 1, 1);
        click(popup.getTvConfirm());
        assertNull(find(PopButtonPage.class));
        // The older day is still selected, and its three-day-old visit is outside the last 24
        // hours, so it stays.
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        page.calendarView.scrollToCurrent();
        idle();
        // Back on today, both of today's visits are gone and its mark is removed.
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
        assertFalse(page.calendarView.getSchemeDate().containsKey(today.toString()));

        tapDay(page.calendarView, older);
        click(row(page.recyclerView, "Old page"));
        assertEquals("https://example.org/old", browserUrlOpened());
    }

    private int appCount() {
        Database db = DatabaseProvider.homeDb();
        // Counts the current user's stored apps, whatever the grid currently shows.
        int count = db.query("SELECT uuid FROM apps WHERE user_id = ?;", new Object[]{UserSession.getInstance().userId}).size();
        db.close();
        return count;
    }

    private int appPos(String title) {
        Database db = DatabaseProvider.homeDb();
        ArrayList<Map<String, Object>> rows = db.query("SELECT pos FROM apps WHERE user_id = ? AND title = ?;",
                new Object[]{UserSession.getInstance().userId, title});
        db.close();
        // Exactly one row must match, so a duplicate title fails here rather than returning an
        // arbitrary position.
        assertEquals(1, rows.size());
        return ((Number) rows.get(0).get("pos")).intValue();
    }

    @Test
    public void i4HomeAddControlAddsAppsAtTheNextPosition() {
        app.browser.ViewHolder home = find(app.browser.ViewHolder.class);
        int before = appCount();
        int shown = home.appAdapter.getItemCount();

        String[][] apps = {{"Docs", "example.org/docs"}, {"Mail", "example.com/mail"}};
        for (String[] app : apps) {
            click(home.requireView().findViewById(R.id.home_add));
            AppEditFragment sheet = find(AppEditFragment.class);
            sheet.getBinding().titleInput.setText(app[0]);
            // The first app is given a malformed address first to check the refusal. The second
            // gets its real address at once.
            sheet.getBinding().urlInput.setText(app == apps[0] ? "not a url" : app[1]);
            if (app == apps[0]) {
                click(sheet.getBinding().saveButton); // refused: the address is no web address
                assertEquals(before, appCount());
                sheet.getBinding().urlInput.setText(app[1]);
            }
            click(sheet.getBinding().saveButton);
            // The hidden page that looks up the site's icon answers as its script would.
            String pending = (String) MetaScraper.pendingCallbacks.keySet().iterator().next();
            MetaScraper.INSTANCE.onResult(pending, "https://example.org/favicon.ico");
            idle();
            assertNull(find(AppEditFragment.class));
        }
        assertEquals(before + 2, appCount());
        // Consecutive positions show the second app was placed right after the first.
        assertEquals(appPos("Docs") + 1, appPos("Mail"));
        assertEquals(shown + 2, home.appAdapter.getItemCount());
    }
    @Test
    public void i4AnAddressAddedAgainWithoutItsSchemeIsRefused() {
        int before = appCount();
        // The same address without a scheme, twice. The first save is stored and the second is
        // refused.
        for (String url : new String[]{"docs.example.org", "docs.example.org"}) {
            click(find(app.browser.ViewHolder.class).requireView().findViewById(R.id.home_add));
            AppEditFragment sheet = find(AppEditFragment.class);
            sheet.getBinding().titleInput.setText("Docs site");
            sheet.getBinding().urlInput.setText(url);
            click(sheet.getBinding().saveButton);
            // The guard skips the icon answer when a save leaves no pending lookup.
            if (!MetaScraper.pendingCallbacks.isEmpty()) { // the hidden page answers with the site's icon
                MetaScraper.INSTANCE.onResult((String) MetaScraper.pendingCallbacks.keySet().iterator().next(), "https://docs.example.org/favicon.ico");
                idle();
            }
        }
        assertEquals("This URL has already been added", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refused sheet stays open with the user's input.
        assertNotNull(find(AppEditFragment.class));
        assertEquals(before + 1, appCount());
        Database db = DatabaseProvider.homeDb(); // the stores outlive a test in this class
        db.execute("DELETE FROM apps WHERE title = ?;", new Object[]{"Docs site"});
        db.close();
    }

    @Test
    public void i4FreePlanKeepsTwelveAppsAtMost() {
        // The twelve-app limit checked here applies to the free plan.
        assertEquals(membership.HandoffStates.FREE, UserSession.getInstance().plan);
        Database db = DatabaseProvider.homeDb();
        // Tops the store up to twelve apps, with positions following the current count. If the
        // user already has twelve or more, nothing is inserted.
        for (int i = appCount(); i < 12; i++) {
            app.data.apps.AppEntity entity = new app.data.apps.AppEntity();
            entity.url = "https://example.org/app" + i;
            entity.uuid = app.web.Md5Util.md5(entity.url);
            entity.title = "App " + i;
            entity.iconUrl = "";
            entity.userId = UserSession.getInstance().userId;
            entity.position = i;
            new app.data.apps.AppPresenter(db).insert(entity);
        }
        db.close();
        try {
            click(find(app.browser.ViewHolder.class).requireView().findViewById(R.id.home_add));
            AppEditFragment sheet = find(AppEditFragment.class);
            sheet.getBinding().titleInput.setText("One more");
            sheet.getBinding().urlInput.setText("example.net");
            click(sheet.getBinding().saveButton);
            // No pending lookup means the save was refused before the icon was requested.
            assertTrue(MetaScraper.pendingCallbacks.isEmpty());
            assertNotNull(find(AppEditFragment.class));
            assertEquals(12, appCount());
        } finally { // the stores outlive a test in this class
            db = DatabaseProvider.homeDb();
            // Removes only the rows inserted above, matched by their address prefix.
            db.execute("DELETE FROM apps WHERE url LIKE ?;", new Object[]{"https://example.org/app%"});
            db.close();
        }
    }
}
