/*
 * Drives the userscript features through their screens under Robolectric, from a launcher start
 * with a signed-in guest. Script files come from a local HTTP server, and the API from a stub
 * server, both on ephemeral ports. Each test starts from empty script, sync-record and code
 * tables. Actions happen on activities, fragments and bindings, and results are read back through
 * the DAOs and the main looper. A group of static helpers opens screens, finds fragments in nested
 * managers, lays out lists so their rows exist, and reads one script or sync record, each through
 * its own database handle that it closes again.
 */
package com.zennodor.stay;

import static com.zennodor.stay.AccountSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.user.UserSession;
import app.databinding.InputDialogBinding;
import app.databinding.MessagePopupBinding;
import app.databinding.ScriptDetailBinding;
import app.databinding.ScriptListBinding;
import app.script.ui.ScriptEditJsBridge;
import app.script.ui.ScriptViewHolder;
import app.script.ui.UserscriptAdapter;
import app.script.ui.UserscriptListFragment;
import app.script.ui.UserscriptTabsFragment;
import app.script.ui.UserscriptViewHolder;
import app.storage.DatabaseProvider;
import app.ui.dialog.InputFragment;
import app.ui.dialog.PlainPageFragment;
import app.ui.dialog.ScriptListFragment;
import app.ui.dialog.ScriptLoadFragment;
import app.ui.dialog.ShareLinkFragment;
import app.userscript.SyncRecordDao;
import app.userscript.UserScript;
import app.userscript.UserScriptDao;
import app.userscript.UserscriptDao;
import app.userscript.UserscriptRecord;
import binding.GreasyForkBinding;
import binding.ScriptEditBinding;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.ui.module.script.ScriptEditActivity;
import databinding.UserscriptTabsBinding;
import db.Database;

/**
 * The userscript list, the add sheet, install/update, the detail screen, the
 * editor's bridge and the script site, from the program's start, on scripts served from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UserscriptsTest {
    static final String ALPHA = "// ==UserScript==\n// @name Alpha Links\n// @namespace https://alpha.example\n"
            + "// @version 1.2.0\n// @description Marks outbound links.\n// @author Tester\n// @homepage https://alpha.example/home\n"
            + "// @license MIT\n// @icon https://alpha.example/icon.png\n// @match *://*.example.org/*\n// @include *wiki*\n"
            + "// @exclude *://*.example.org/private/*\n// @grant GM_getResourceText\n// @require %BASE%/lib.js\n"
            + "// @resource style %BASE%/style.css\n// @run-at document-end\n// @inject-into content\n// @noframes\n"
            + "// ==/UserScript==\nmarkLinks();\n";
    static final String BETA = "// ==UserScript==\n// @name Beta Notes\n// @namespace https://beta.example\n"
            + "// @version 0.1\n// @match *://*/*\n// @grant none\n// ==/UserScript==\nconsole.log('beta');\n";
    /**
     * No metadata block; installs and editor saves with this text are expected to be refused.
     */
    static final String PLAIN = "console.log('no metadata block');\n";

    /**
     * Both servers are made per test in setUp and stopped in tearDown; base holds the file
     * server's address.
     */
    private server.StubServer stub;
    private HttpServer files;
    private String base;

    @Before
    public void setUp() throws Exception {
        // As a new process: no database helpers, session or extension registry of an earlier test.
        AccountSteps.forgetEarlierProgram(false);
        app.action.ExtensionRegistry.instance = null;
        // Port 0 makes each server pick a free port, read back for the API base property and for
        // base.
        stub = new server.StubServer(0).start();
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + files.getAddress().getPort();
        // /alpha2.user.js serves the same script with version 1.3.0, so a script installed from
        // that URL with 1.2.0 code has an update waiting there.
        serve("/alpha.user.js", ALPHA.replace("%BASE%", base));
        serve("/alpha2.user.js", ALPHA.replace("%BASE%", base).replace("1.2.0", "1.3.0"));
        serve("/beta.user.js", BETA);
        serve("/plain.js", PLAIN);
        serve("/lib.js", "function markLinks() {}\n");
        serve("/style.css", "a { color: red }\n");
        files.start();
        // Runs the androidx startup initializers that a real process start would run from the
        // manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // Accepting the policy up front lets the splash screen go straight on to the main screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        // The start as the launcher makes it: the consented main screen signs in the guest.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The intent the splash screen started is used to build MainActivity, as the launcher
        // would deliver it.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Advances the main looper 500 ms so the guest sign-in can complete before it is checked.
        idle(500);
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The built-in extension keeps the scripts' GM values (extensions/stay/ in the assets); the
        // registry, shared by the tests of this sandbox, is read again for the signed-in guest.
        String stay = "hpbebebpjajeiadiakgckpahmhkbkpoa";
        // Loaded only when the extension is absent, because the registry may already hold it from
        // an earlier test in the sandbox.
        if (app.action.ExtensionRegistry.getInstance().findExtensionById(stay) == null) {
            app.action.ExtensionRegistry.getInstance().loadExtensions();
        }
        // The databases outlive one test in the shared sandbox: start each test with no scripts.
        Database db = DatabaseProvider.userScriptDb();
        // Script rows and their sync records live in the userscript database; fetched @require and
        // @resource code lives in the code database. All three tables are emptied.
        new UserScriptDao(db).database.execute("DELETE FROM userscripts", new Object[0]);
        new UserscriptDao(db).database.execute("DELETE FROM sync_userscripts", new Object[0]);
        db.close();
        Database codes = DatabaseProvider.codeDb();
        new SyncRecordDao(codes).store.execute("DELETE FROM codes", new Object[0]);
        codes.close();
    }

    @After
    public void tearDown() {
        // Stopped with no delay, so the next test's setUp can start new servers right away.
        files.stop(0);
        stub.stop();
    }

    /**
     * Registers a fixed 200 response whose Content-Length equals the UTF-8 byte count. A path with
     * no registered context, such as /missing.user.js, gets the HTTP server's own 404.
     */
    private void serve(String path, String body) {
        files.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    // ------------------------------------------------------------------

    /** More -> userscripts -> "+" -> "from URL": two scripts install, a file without metadata and a 404 are refused. */
    @Test
    public void addFromUrlInstallsTwoScriptsAndRefusesBadOnes() throws Exception {
        // Each install goes through the add sheet and its URL page. The script is found by name
        // and then re-read by uuid, so the checks see the stored row.
        TabContainerActivity tabs = openList();

        installFromUrl(tabs, base + "/alpha.user.js");
        UserScript alpha = find(waitForScript("Alpha Links").uuid);
        assertEquals(base + "/alpha.user.js", alpha.downloadUrl);
        assertEquals(base + "/alpha.user.js", alpha.updateUrl);
        assertEquals("1.2.0", alpha.version);
        assertEquals("Marks outbound links.", alpha.description);
        assertEquals("https://alpha.example", alpha.namespace);
        assertEquals("https://alpha.example/home", alpha.homepage);
        assertEquals("MIT", alpha.license);
        assertEquals("https://alpha.example/icon.png", alpha.icon);
        assertEquals(List.of("*://*.example.org/*"), alpha.matches);
        assertEquals(List.of("*wiki*"), alpha.includes);
        assertEquals(List.of("*://*.example.org/private/*"), alpha.excludes);
        assertEquals(List.of("GM_getResourceText"), alpha.grants);
        assertEquals(List.of(base + "/lib.js"), alpha.requires);
        assertEquals(base + "/style.css", alpha.resources.get("style"));
        // The stored run-at drops the "document-" part: document-end becomes "end".
        assertEquals("end", alpha.runAt);
        assertEquals("content", alpha.injectInto);
        assertTrue(alpha.noFrames);
        assertTrue(alpha.content.contains("markLinks();"));
        // @require and @resource fetched from their URLs and stored for injection.
        waitFor(() -> !codes(alpha.uuid).isEmpty(), 10000);
        assertTrue(requiredScripts(alpha.uuid).contains("function markLinks() {}"));
        // Resource text is keyed by its @resource name, here "style".
        assertEquals("a { color: red }\n", codes(alpha.uuid).get("style"));
        // The sync record (guests keep it queued locally).
        UserscriptRecord record = syncRecord(alpha.recordId);
        assertNotNull(record);
        assertEquals(alpha.uuid, record.usId);
        assertEquals(base + "/alpha.user.js", record.url);

        installFromUrl(tabs, base + "/beta.user.js");
        UserScript beta = waitForScript("Beta Notes");
        assertNotNull(syncRecord(beta.recordId));
        // Each install gets its own sync record, and installing Beta leaves Alpha's record
        // pointing at Alpha.
        assertFalse(alpha.recordId.equals(beta.recordId));
        assertEquals(alpha.uuid, syncRecord(alpha.recordId).usId);

        // The list shows both, newest first.
        idle(500);
        UserscriptListFragment list = listPage(tabs, true);
        assertEquals(2, list.scriptAdapter.getItems().size());
        // Beta, installed second, is at index 0 of the adapter.
        assertEquals("Beta Notes", ((UserScript) list.scriptAdapter.getItems().get(0)).name);

        // A file without a metadata block: "not a valid userscript", nothing stored.
        ScriptLoadFragment page = installFromUrl(tabs, base + "/plain.js");
        // Expected texts come from the app's string resources by id, so the checks follow the
        // current wording.
        String invalid = tabs.getString(2131821361);
        waitFor(() -> invalid.equals(messageOf(page)), 10000);
        // A missing file: the download error itself is shown.
        ScriptLoadFragment missing = installFromUrl(tabs, base + "/missing.user.js");
        String downloadError = tabs.getString(2131821360);
        waitFor(() -> downloadError.equals(messageOf(missing)), 10000);
        // Neither refused install added a row: the count stays at Alpha and Beta.
        assertEquals(2, countScripts());
    }

    /** The list: switch a script off (it moves to the stopped page), drag to reorder, delete from the context menu. */
    @Test
    public void listTogglesReordersAndDeletes() throws Exception {
        // Installed directly rather than through the screens; Beta, installed second, lists first.
        UserScript alpha = install(ALPHA.replace("%BASE%", base), base + "/alpha.user.js");
        UserScript beta = install(BETA, base + "/beta.user.js");
        TabContainerActivity tabs = openList();
        UserscriptListFragment active = listPage(tabs, true);
        RecyclerView recycler = active.getBinding().recyclerView;
        // Rows get view holders only after a measure and layout pass.
        layout(recycler);
        assertEquals(2, active.scriptAdapter.getItems().size());

        // Reorder: drag the first row (Beta, higher sort) below the second.
        UserscriptAdapter adapter = active.scriptAdapter;
        // A move from position 0 to 0 must leave the stored order unchanged.
        active.itemTouchHelper.onItemMoved(holderAt(recycler, 0), 0, holderAt(recycler, 0), 0); // dropped where it was
        assertEquals("Beta Notes", scripts().get(0).name);
        // Moving row 0 to row 1 swaps the pair in both the database order and the adapter.
        active.itemTouchHelper.onItemMoved(holderAt(recycler, 0), 0, holderAt(recycler, 1), 1);
        List<UserScript> stored = scripts();
        assertEquals("Alpha Links", stored.get(0).name);
        assertEquals("Alpha Links", ((UserScript) adapter.getItems().get(0)).name);

        // Toggle: switch Alpha off; the refresh moves it to the stopped page.
        layout(recycler);
        UserscriptViewHolder first = holderAt(recycler, 0);
        assertEquals("Alpha Links", first.script.name);
        // Only the stored flag changes at once. The list is refreshed by the reload event posted
        // next, processed while the looper idles.
        first.enabledSwitch.performClick();
        assertFalse(find(alpha.uuid).active);
        app.web.EventBus.postDelayed(new com.zennodor.stay.util.Event.UserscriptNotifyReloadData(null), 0L);
        idle(500);
        assertEquals(1, active.scriptAdapter.getItems().size());
        UserscriptListFragment stopped = listPage(tabs, false);
        assertEquals("Alpha Links", ((UserScript) stopped.scriptAdapter.getItems().get(0)).name);

        // Delete Beta from its context menu: row, code file and sync record (marked deleted) go.
        active = listPage(tabs, true);
        recycler = active.getBinding().recyclerView;
        layout(recycler);
        UserscriptViewHolder betaRow = holderAt(recycler, 0);
        assertEquals("Beta Notes", betaRow.script.name);
        // The menu handler is called directly with no menu item, which deletes the row's script.
        betaRow.onMenuItemClick(null);
        idle(500);
        assertNull(find(beta.uuid));
        // The sync record is kept with its deleted flag set, rather than removed.
        assertTrue(syncRecord(beta.recordId).deleted);
        assertEquals(0, active.scriptAdapter.getItems().size());
    }

    /** "+" -> "import a file": the picker's .js file is installed; "+" -> "script site" opens GreasyFork. */
    @Test
    public void importFileFromPicker() throws Exception {
        TabContainerActivity tabs = openList();
        ScriptListFragment sheet = openAddSheet(tabs);
        // The second section of the add sheet starts the system file picker for a result.
        sheet.getBinding().section2.performClick();
        Intent picker = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A cancelled picker with no data intent must install nothing.
        sheet.onActivityResult(0, Activity.RESULT_CANCELED, null); // the picker closed without a file
        assertEquals(0, countScripts());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beta.user.js");
        Files.write(file.toPath(), BETA.getBytes(StandardCharsets.UTF_8));
        // A file Uri in the cache dir stands in for the picker's chosen document.
        sheet.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        UserScript beta = find(waitForScript("Beta Notes").uuid);
        // A script imported from a file has an empty download URL.
        assertEquals("", beta.downloadUrl);
        assertTrue(beta.content.contains("console.log('beta');"));
        // Code-only scripts carry their code in the sync record.
        assertTrue(syncRecord(beta.recordId).content.contains("console.log('beta');"));
    }

    /** Reinstalling (the list's update button) takes the new code and keeps what the user set. */
    @Test
    public void updateKeepsUserState() throws Exception {
        // The code installed is 1.2.0 but the recorded URL serves 1.3.0, so reinstalling from the
        // URL is a real update.
        UserScript alpha = install(ALPHA.replace("%BASE%", base), base + "/alpha2.user.js");
        Database db = DatabaseProvider.userScriptDb();
        alpha.active = false;
        alpha.blackList.add("blocked.example");
        alpha.overrideRunAt = "idle";
        alpha.autoUpdate = false;
        new UserScriptDao(db).update(alpha);
        // Marking a new version is what makes the row's update button visible, as the assertion
        // below checks.
        db.execute("UPDATE userscripts SET has_new_version = 1 WHERE uuid = ?", new Object[]{alpha.uuid});
        db.close();

        TabContainerActivity tabs = openList();
        // Alpha was switched off, so its row is on the stopped page.
        UserscriptListFragment stopped = listPage(tabs, false);
        RecyclerView recycler = stopped.getBinding().recyclerView;
        layout(recycler);
        UserscriptViewHolder row = holderAt(recycler, 0);
        assertEquals(View.VISIBLE, row.moreButton.getVisibility());
        row.moreButton.performClick();
        idle(200);
        // The reinstall runs asynchronously; up to 10 s for the stored version to become 1.3.0.
        waitFor(() -> "1.3.0".equals(find(alpha.uuid).version), 10000);
        UserScript updated = find(alpha.uuid);
        assertFalse(updated.active);
        assertFalse(updated.autoUpdate);
        assertEquals(List.of("blocked.example"), updated.blackList);
        assertEquals("idle", updated.overrideRunAt);
        // The update keeps the existing sync record and row: same record id and one script.
        assertEquals(alpha.recordId, updated.recordId);
        assertEquals(1, countScripts());
    }

    /** A signed-in user's install is pushed; a full pull on a wiped device brings the script back from its URL. */
    @Test
    public void installIsPushedAndComesBackWithAFullPull() throws Exception {
        // Signs up a real account, so the install is pushed instead of queued as for a guest.
        signUp("scripts@example.org");
        TabContainerActivity tabs = openList();
        installFromUrl(tabs, base + "/beta.user.js");
        UserScript beta = find(waitForScript("Beta Notes").uuid);
        app.compat.ChangeSyncTask push = (app.compat.ChangeSyncTask) app.compat.Headers.getInstance().findTask("userscript-push");
        // Up to ten rounds, each rescheduling the push and waiting up to 1 s for it to drain.
        for (int i = 0; i < 10 && (push.hasLocalChanges() || push.hasInFlightChanges()); i++) {
            push.schedule(); // a pull holding the shared lock makes the push skip a turn
            waitFor(() -> !push.hasLocalChanges() && !push.hasInFlightChanges(), 1000);
        }
        assertFalse("push did not reach the server", push.hasLocalChanges() || push.hasInFlightChanges());

        // Deleting the local copy leaves only the server's record to bring the script back.
        beta.applyLocalAction("delete");
        assertNull(find(beta.uuid));
        app.sync.userscript.PullTask pull = (app.sync.userscript.PullTask) app.compat.Headers.getInstance().findTask("userscript-pull");
        // Runs a full pull directly on the task; the second argument is null.
        pull.pullFromServer(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> !pull.isRunning() && find(beta.uuid) != null, 10000);
        UserScript back = find(beta.uuid);
        assertNotNull("the script did not come back from the server", back);
        assertEquals("Beta Notes", back.name);
        assertEquals(base + "/beta.user.js", back.downloadUrl);
        assertTrue(back.content.contains("console.log('beta');"));
    }

    /** Signs up by mail and code through the login screens, as LoginSyncTest does. */
    private void signUp(String mail) throws Exception {
        com.zennodor.stay.ui.module.login.LoginStartActivity start =
                Robolectric.buildActivity(com.zennodor.stay.ui.module.login.LoginStartActivity.class).setup().get();
        ((databinding.LoginStartBinding) start.getBinding()).mailInput.setText(mail);
        ((databinding.LoginStartBinding) start.getBinding()).continueButton.performClick();
        // Each step waits for the next login screen's intent and builds it from that intent.
        Intent toCode = AccountSteps.waitForStarted(com.zennodor.stay.ui.module.login.LoginCodeActivity.class);
        // The stub keeps sent codes in a private map keyed by mail and purpose; the first array
        // element is the code.
        java.lang.reflect.Field codes = server.StubServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        String code = ((Map<String, String[]>) codes.get(stub)).get(mail + "|sign-up")[0];
        com.zennodor.stay.ui.module.login.LoginCodeActivity codeScreen =
                Robolectric.buildActivity(com.zennodor.stay.ui.module.login.LoginCodeActivity.class, toCode).setup().get();
        ((databinding.LoginCodeBinding) codeScreen.getBinding()).codeInput.setText(code);
        Intent toPassword = AccountSteps.waitForStarted(com.zennodor.stay.ui.module.login.SetPasswordActivity.class);
        com.zennodor.stay.ui.module.login.SetPasswordActivity password =
                Robolectric.buildActivity(com.zennodor.stay.ui.module.login.SetPasswordActivity.class, toPassword).setup().get();
        ((databinding.SetPasswordBinding) password.getBinding()).passwordInput.setText("secret-42");
        ((databinding.SetPasswordBinding) password.getBinding()).confirmInput.setText("secret-42");
        ((databinding.SetPasswordBinding) password.getBinding()).submitButton.performClick();
        AccountSteps.waitForStarted(MainActivity.class);
        // A completed sign-up leaves the session as a non-guest.
        assertFalse(UserSession.getInstance().isGuest());
    }

    // ------------------------------------------------------------------

    /** The detail screen: switches, run-at, inject-into, black/white lists, reset and share. */
    @Test
    public void detailScreenChangesAreSavedAndQueued() throws Exception {
        UserScript alpha = install(ALPHA.replace("%BASE%", base), base + "/alpha.user.js");
        TabContainerActivity tabs = openList();
        UserscriptListFragment active = listPage(tabs, true);
        layout(active.getBinding().recyclerView);
        // Tapping a row starts the detail screen with the script's uuid as an extra.
        holderAt(active.getBinding().recyclerView, 0).itemView.performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(alpha.uuid, open.getStringExtra("uuid"));
        ScriptDetailActivity detail = Robolectric.buildActivity(ScriptDetailActivity.class, open).setup().get();
        ScriptDetailBinding b = (ScriptDetailBinding) detail.getBinding();
        assertEquals("Alpha Links", b.nameView.getText().toString());
        assertEquals("document-end", b.runAtView.getText().toString());

        b.enabledSwitch.performClick();
        assertFalse(find(alpha.uuid).active);
        b.autoUpdateSwitch.performClick();
        assertFalse(find(alpha.uuid).autoUpdate);
        // Alpha sets @noframes; turning the override switch stores 0 in both the script and its
        // sync record.
        b.overrideSwitch.performClick(); // @noframes on; the override turns it off
        assertEquals(Integer.valueOf(0), find(alpha.uuid).overrideNoFrames);
        assertEquals(Integer.valueOf(0), syncRecord(alpha.recordId).overrideNoFrames);

        // Run-at: pick document-idle in the dialog.
        b.runAtView.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The list item at position 3 is clicked, which stores "idle" as the run-at override.
        dialog.getListView().performItemClick(null, 3, 3);
        idle(100);
        assertEquals("idle", find(alpha.uuid).overrideRunAt);
        assertEquals("idle", syncRecord(alpha.recordId).overrideRunAt);
        // Picking a run-at changes only the run-at label.
        assertEquals("document-idle", b.runAtView.getText().toString()); // the run-at label, not the name
        assertEquals("Alpha Links", b.nameView.getText().toString());

        // Inject-into: the "Page" segment.
        clickText(b.runAtSegment, "Page");
        assertEquals("Page", find(alpha.uuid).overrideInjectInto);

        // Black list: "+" asks for a site; an empty entry (the harmless mistake) adds nothing.
        b.blacklistAddButton.performClick();
        idle(300);
        // The first InputFragment is the black-list prompt; the white-list prompt below is taken
        // as the last one, since earlier dialogs may still be in the manager.
        InputFragment input = findFragment(detail.getSupportFragmentManager(), InputFragment.class);
        ((InputDialogBinding) input.getBinding()).input.setText("ads.example.org");
        ((InputDialogBinding) input.getBinding()).confirmButton.performClick();
        idle(300);
        assertEquals(List.of("ads.example.org"), find(alpha.uuid).blackList);
        assertEquals(List.of("ads.example.org"), syncRecord(alpha.recordId).blackList);
        b.whitelistAddButton.performClick();
        idle(300);
        InputFragment input2 = lastFragment(detail.getSupportFragmentManager(), InputFragment.class);
        ((InputDialogBinding) input2.getBinding()).input.setText("   ");
        ((InputDialogBinding) input2.getBinding()).confirmButton.performClick();
        idle(300);
        assertTrue(find(alpha.uuid).whiteList.isEmpty());
        b.blacklistRemoveButton.performClick();
        assertTrue(find(alpha.uuid).blackList.isEmpty());

        // Reset: the overrides go back to the script's own values.
        b.resetButton.performClick();
        idle(100);
        UserScript reset = find(alpha.uuid);
        assertEquals("", reset.overrideRunAt);
        assertEquals("", reset.overrideInjectInto);
        assertEquals(Integer.valueOf(-1), reset.overrideNoFrames);
        assertEquals("document-end", b.runAtView.getText().toString());

        // Share: the sheet's source link opens the download URL.
        b.editButton.performClick();
        idle(300);
        ShareLinkFragment share = findFragment(detail.getSupportFragmentManager(), ShareLinkFragment.class);
        assertNotNull(share);
        share.getBinding().syncLink.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(base + "/alpha.user.js", view.getDataString());
    }

    // ------------------------------------------------------------------

    /** "+" -> "new": the editor page sends its code through the sendCode bridge; it is saved, edits keep the script. */
    @Test
    public void editorBridgeSavesNewAndEditedCode() throws Exception {
        TabContainerActivity tabs = openList();
        ScriptListFragment sheet = openAddSheet(tabs);
        // The third section of the add sheet starts the editor, which loads its page from the
        // app's assets.
        sheet.getBinding().section3.performClick();
        Intent toEditor = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ScriptEditActivity.class.getName(), toEditor.getComponent().getClassName());
        ScriptEditActivity editor = Robolectric.buildActivity(ScriptEditActivity.class, toEditor).setup().get();
        assertEquals("file:///android_asset/editor/editor.html", shadowOf(((ScriptEditBinding) editor.getBinding()).webView).getLastLoadedUrl());
        // The bridge is built and called directly, as the editor page's sendCode call would reach
        // it.
        ScriptEditJsBridge bridge = new ScriptEditJsBridge(editor);

        // Code without metadata is refused: nothing is stored and the editor stays open.
        bridge.sendCode(PLAIN); // no metadata block: nothing saved, the editor stays
        idle(100);
        assertEquals(0, countScripts());
        assertFalse(editor.isFinishing());

        bridge.sendCode(BETA);
        idle(100);
        // A valid save closes the editor.
        assertTrue(editor.isFinishing());
        UserScript beta = scriptNamed("Beta Notes");
        assertNotNull(beta);

        // Edit it from the detail screen's edit link: the editor gets the code, the save keeps the uuid and user state.
        Database db = DatabaseProvider.userScriptDb();
        // Switched off before editing, so the save below can be checked to keep that state.
        new UserScriptDao(db).setActive(beta.userId, beta.uuid, false);
        db.close();
        ScriptEditActivity edit = Robolectric.buildActivity(ScriptEditActivity.class,
                new Intent().putExtra("uuid", beta.uuid)).setup().get();
        assertNotNull(edit.script);
        // Version 0.1 becomes 0.2 and the log text changes; saving from an editor opened with the
        // uuid updates that script instead of adding one.
        new ScriptEditJsBridge(edit).sendCode(BETA.replace("0.1", "0.2").replace("'beta'", "'beta 2'"));
        idle(100);
        UserScript edited = find(beta.uuid);
        assertEquals("0.2", edited.version);
        assertTrue(edited.content.contains("beta 2"));
        assertFalse(edited.active);
        assertEquals(1, countScripts());
    }

    // ------------------------------------------------------------------

    /** "+" -> "script site": trending and search from the server's catalogue, install from a row. */
    @Test
    public void scriptSiteTrendingSearchAndInstall() throws Exception {
        TabContainerActivity tabs = openList();
        ScriptListFragment sheet = openAddSheet(tabs);
        // The fourth section opens the script-site screen, which loads its list from the stub's
        // catalogue.
        sheet.getBinding().section4.performClick();
        Intent toSite = shadowOf(tabs).getNextStartedActivity();
        assertEquals(GreasyForkActivity.class.getName(), toSite.getComponent().getClassName());
        GreasyForkActivity site = Robolectric.buildActivity(GreasyForkActivity.class, toSite).setup().get();
        // The stub's trending list holds two scripts.
        waitFor(() -> site.scriptAdapter.getItemCount() == 2, 10000);
        assertEquals(2, site.scriptAdapter.getItemCount());

        GreasyForkBinding b = (GreasyForkBinding) site.getBinding();
        b.searchInput.setText("dark");
        // The GO editor action starts a search for the typed text.
        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> site.searchScriptAdapter.getItemCount() == 1, 10000);
        assertEquals(1, site.searchScriptAdapter.getItemCount());

        // Install the search result: the server gives its file address, the install sheet loads it.
        RecyclerView results = b.searchScriptList;
        layout(results);
        ScriptViewHolder row = (ScriptViewHolder) results.findViewHolderForAdapterPosition(0);
        // The row's button takes the script's file address from the server, and the install sheet
        // loads it.
        row.itemView.findViewById(R.id.btnUpdateNow).performClick();
        UserScript dark = waitForScript("Dark Background");
        assertTrue(dark.downloadUrl.endsWith("/dark-background.user.js"));
        // The served script's document-start run-at is stored as "start".
        assertEquals("start", dark.runAt);

        // A search with no hit shows an empty list (the harmless mistake).
        b.searchInput.setText("no-such-script");
        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> site.searchScriptAdapter.getItemCount() == 0, 10000);
        assertEquals(0, site.searchScriptAdapter.getItemCount());
    }

    // ------------------------------------------------------------------ helpers

    private TabContainerActivity openList() {
        // The TAB extra of 2 opens the container on the userscripts tab.
        TabContainerActivity tabs = Robolectric.buildActivity(TabContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabContainerActivity.class).putExtra("TAB", 2)).setup().get();
        idle(500);
        return tabs;
    }

    private ScriptListFragment openAddSheet(TabContainerActivity tabs) {
        // The add button belongs to the tabs fragment; the sheet it shows is the last
        // ScriptListFragment added.
        UserscriptTabsFragment fragment = findFragment(tabs.getSupportFragmentManager(), UserscriptTabsFragment.class);
        ((UserscriptTabsBinding) fragment.getBinding()).addButton.performClick();
        idle(500);
        ScriptListFragment sheet = lastFragment(tabs.getSupportFragmentManager(), ScriptListFragment.class);
        assertNotNull(sheet);
        return sheet;
    }

    private ScriptLoadFragment installFromUrl(TabContainerActivity tabs, String url) throws InterruptedException {
        // As a user does: the last install's sheet closes before the next starts.
        waitFor(() -> findFragment(tabs.getSupportFragmentManager(), ScriptLoadFragment.class) == null, 5000);
        ScriptListFragment sheet = openAddSheet(tabs);
        // The first section of the add sheet asks for a URL on a plain page with an input field.
        sheet.getBinding().section1.performClick();
        idle(500);
        PlainPageFragment page = lastFragment(tabs.getSupportFragmentManager(), PlainPageFragment.class);
        ((InputDialogBinding) page.getBinding()).input.setText(url);
        ((InputDialogBinding) page.getBinding()).confirmButton.performClick();
        ScriptLoadFragment load = lastFragment(tabs.getSupportFragmentManager(), ScriptLoadFragment.class);
        assertNotNull(load);
        return load;
    }

    /**
     * Returns null while the sheet has no binding or message view yet, so a wait on it just keeps
     * polling.
     */
    private static String messageOf(ScriptLoadFragment page) {
        MessagePopupBinding binding = (MessagePopupBinding) page.getBinding();
        return binding == null || binding.descriptionView == null ? null : binding.descriptionView.getText().toString();
    }

    /**
     * Installs without any screen: parse, local insert and sync queueing. It returns the stored
     * copy read back by uuid.
     */
    private UserScript install(String code, String url) throws Exception {
        UserScript script = new app.parser.ScriptParser(code, "").parse(url);
        script.applyLocalAction("insert");
        script.pushChangeToSync("insert");
        return find(script.uuid);
    }

    /**
     * Selects tab 0 for active scripts or 1 for stopped ones and then looks for a page whose
     * initial state matches and whose adapter exists. It throws when none has loaded after 500 ms
     * of idling.
     */
    private static UserscriptListFragment listPage(TabContainerActivity tabs, boolean active) {
        UserscriptTabsFragment fragment = findFragment(tabs.getSupportFragmentManager(), UserscriptTabsFragment.class);
        ((UserscriptTabsBinding) fragment.getBinding()).tabLayout.getTabAt(active ? 0 : 1).select();
        idle(500);
        for (UserscriptListFragment page : allFragments(tabs.getSupportFragmentManager(), UserscriptListFragment.class)) {
            if (page.initialState == active && page.scriptAdapter != null) return page;
        }
        throw new AssertionError("no list page active=" + active);
    }

    /**
     * Returns null for a position without a laid-out holder, so callers run layout first.
     */
    private static UserscriptViewHolder holderAt(RecyclerView recycler, int position) {
        return (UserscriptViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * Idles first so pending adapter updates land, then lays the list out at 1080 by 1920 so its
     * visible rows get holders.
     */
    private static void layout(RecyclerView recycler) {
        idle(100);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first over the view tree; every text view whose text equals the label is clicked, not
     * only the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * First match in the order of allFragments, or null when there is none.
     */
    private static <T extends Fragment> T findFragment(FragmentManager fm, Class<T> type) {
        List<T> found = allFragments(fm, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Last match, which is the most recently added one among fragments of the same manager.
     */
    private static <T extends Fragment> T lastFragment(FragmentManager fm, Class<T> type) {
        List<T> found = allFragments(fm, type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Walks each manager's fragments and then their child managers recursively, so a parent comes
     * before the fragments nested in it.
     */
    private static <T extends Fragment> List<T> allFragments(FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) out.add(type.cast(f));
            out.addAll(allFragments(f.getChildFragmentManager(), type));
        }
        return out;
    }

    /**
     * Polls up to 10 s by name and then asserts, so a failure names the script that never
     * appeared.
     */
    private static UserScript waitForScript(String name) throws InterruptedException {
        waitFor(() -> scriptNamed(name) != null, 10000);
        UserScript script = scriptNamed(name);
        assertNotNull(name + " was not installed", script);
        return script;
    }

    private static UserScript scriptNamed(String name) {
        for (UserScript s : scripts()) {
            if (name.equals(s.name)) return s;
        }
        return null;
    }

    /**
     * Lists only the current session user's scripts, so a test that signs in sees its own rows
     * only.
     */
    private static List<UserScript> scripts() {
        Database db = DatabaseProvider.userScriptDb();
        try {
            return new UserScriptDao(db).getScripts(UserSession.getInstance().currentUserId);
        } finally {
            db.close();
        }
    }

    private static int countScripts() {
        return scripts().size();
    }

    /**
     * Null when no script with that uuid exists for the current user, which the delete checks rely
     * on.
     */
    private static UserScript find(String uuid) {
        Database db = DatabaseProvider.userScriptDb();
        try {
            return new UserScriptDao(db).getByUuid(UserSession.getInstance().currentUserId, uuid);
        } finally {
            db.close();
        }
    }

    /**
     * Reads a sync record by its record id, for the current user.
     */
    private static UserscriptRecord syncRecord(String recordId) {
        Database db = DatabaseProvider.userScriptDb();
        try {
            return new UserscriptDao(db).getUserScript(UserSession.getInstance().currentUserId, recordId);
        } finally {
            db.close();
        }
    }

    private static Map codes(String uuid) {
        Database db = DatabaseProvider.codeDb();
        try {
            return new SyncRecordDao(db).getCodeMap(UserSession.getInstance().currentUserId, uuid);
        } finally {
            db.close();
        }
    }

    private static String requiredScripts(String uuid) {
        Database db = DatabaseProvider.codeDb();
        try {
            return new SyncRecordDao(db).concatenateContents(UserSession.getInstance().currentUserId, uuid);
        } finally {
            db.close();
        }
    }

    /**
     * Runs main-looper tasks due within the given time, advancing the looper clock.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
