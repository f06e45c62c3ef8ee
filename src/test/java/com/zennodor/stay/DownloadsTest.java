package com.zennodor.stay;

import static com.zennodor.stay.AccountSteps.find;
import static com.zennodor.stay.AccountSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import account.user.UserSession;
import app.browser.tab2.TabWebListener;
import app.action.TabManager;
import app.callback.ComponentHolder;
import app.callback.DownloadManager;
import app.callback.JsBridge;
import app.callbacks.ExtensionJsInterface;
import app.download.adapter.DownloadTaskViewHolder;
import app.download.adapter.MediaViewHolder;
import app.download.adapter.TaskAdapter;
import app.player.ui.VideoPlayerFragment;
import app.ui.dialog.PreviewDialogFragment;
import app.ui.dialog.FolderEditFragment;
import app.ui.dialog.MountOptionsFragment;
import app.download.adapter.FolderViewHolder;
import app.ui.settings.PrefToggleListener;
import app.web.EventBus;
import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.util.Event;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.download.DownloadStatus;
import app.sheet.SheetPage;
import app.ui.dialog.DownloadDialogFragment;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.SplashActivity;
import com.zennodor.stay.ui.TabContainerActivity;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import com.zennodor.stay.ui.web.PlaybackService;
import com.zennodor.stay.ui.web.VideoPlayerActivity;
import binding.SearchAdapter;
import databinding.PageVideoPlayerBinding;
import com.zennodor.stay.ui.widget.MyWebView;
import databinding.DownloadBinding;
import membership.HandoffStates;

/** A page's download request through the download sheet to the engine (files, data: URLs, HLS), the downloads
 * screen, the sniffer, and a page video's media bar, picture-in-picture player and background play. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own stub server;
     * stop() shuts it down after the test.
     */
    private final server.StubServer stub;
    private HttpServer media;
    /**
     * Request path to response body for the media server; a path with no entry is answered with
     * 404 and no body.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * One entry per request that carried a Range header, as "path header", for example
     * "/slow/kept.bin bytes=42000-"; the pause/resume test searches it for a resumed request.
     */
    private final List<String> ranges = new ArrayList<>();
    private String base;
    private MyWebView webView;
    private BrowserActivity browser;
    private PlaybackService playback;

    public DownloadsTest() throws Exception {
        stub = new server.StubServer(0).start();
    }

    @Before
    public void openBrowser() throws Exception {
        // Port 0 makes the OS pick a free port, which base reads back after start().
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            // A path that starts with two slashes stays as sent, not read as //host/path.
            String path = exchange.getRequestURI().getAuthority() == null ? exchange.getRequestURI().getPath() : "//" + exchange.getRequestURI().getAuthority() + exchange.getRequestURI().getPath();
            byte[] body = served.get(path);
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The header is assumed to look like "bytes=N-": substring(6, indexOf('-')) takes the
            // digits after "bytes=", so "bytes=1000-" gives from = 1000. A Range on a missing path
            // is logged but not parsed.
            int from = range == null || body == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (range != null) ranges.add(path + " " + range);
            // A nonzero start answers 206 with only the remaining bytes, for example 240000 - 1000
            // = 239000. A length of -1 tells HttpServer there is no body, which goes with the 404.
            exchange.sendResponseHeaders(body == null ? 404 : from > 0 ? 206 : 200, body == null ? -1 : body.length - from);
            if (body != null) {
                // Files under /slow/ come in small pieces, slowly enough to be paused (a resumed range comes at once).
                int step = path.startsWith("/slow/") && from == 0 ? 1000 : Math.max(1, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = from; i < body.length; i += step) {
                        out.write(body, i, Math.min(step, body.length - i));
                        out.flush();
                        if (step < body.length) Thread.sleep(50);
                    }
                } catch (IOException | InterruptedException e) {
                    // the client went away (pause, delete)
                }
            }
            exchange.close();
        });
        // A cached pool lets several downloads stream in parallel, and a slow file does not hold
        // up others.
        media.setExecutor(Executors.newCachedThreadPool());
        media.start();
        base = "http://127.0.0.1:" + media.getAddress().getPort();
        // Points the app's API calls at the stub server; it has to be set before the activities
        // below start.
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        // Runs the androidx startup initializers that the manifest would otherwise trigger when
        // the app process starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        // Records the policy as accepted, so the splash screen goes straight on to the next
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        playback = Robolectric.buildService(PlaybackService.class).create().get();
        // Binding requests for PlaybackService are answered with the binder of the instance
        // created above, so the browser's media controller talks to the same service that
        // playback.mediaSession reads.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        // The splash gets a VIEW intent for the media server's page. Each screen in the chain is
        // built from the intent the previous one started, which ends at the BrowserActivity that
        // loads that page.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html"))).setup();
        Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Lets posted and delayed main-thread work run for a second, so the next activity has been
        // started before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        webView = find(browser.getWindow().getDecorView(), MyWebView.class);
        // The folders' directories, made when a folder is first stored, exist in this test's data directory too.
        for (DirectoryRecord folder : DownloadManager.pathResolver.listByUser(UserSession.getInstance().userId)) {
            new File(folder.resolvePath()).mkdirs();
        }
        assertNotNull(webView);
    }

    @After
    public void stop() {
        // Tearing down the service, the media server and the stub in turn frees their threads and
        // ports before the next test's instance starts new ones.
        playback.onDestroy();
        media.stop(0);
        stub.stop();
    }

    @Test
    public void plainFilesAndDataUrlAreSavedAndA404Fails() throws Exception {
        served.put("/files/notes.txt", "two lines\nof text\n".getBytes(StandardCharsets.UTF_8));
        served.put("/files/blob.bin", new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9});
        // Each call waits until a table row exists for the URL, so the three tasks are queued
        // before the wait below.
        String notes = downloadFile(base + "/files/notes.txt");
        String blob = downloadFile(base + "/files/blob.bin");
        String missing = downloadFile(base + "/files/gone.txt");
        // finished() treats any status code of 4 or more as done, so this wait ends once the
        // failed 404 task has settled as well as the two successful ones.
        waitFor(() -> finished(notes) && finished(blob) && finished(missing), 60000);
        assertEquals(DownloadStatus.Complete, row(notes).status);
        assertArrayEquals(served.get("/files/notes.txt"), saved(notes));
        assertArrayEquals(served.get("/files/blob.bin"), saved(blob));
        assertEquals(DownloadStatus.Failed, row(missing).status);

        // row() looks this task up by the part before the comma, data:text/plain;base64, which is
        // how a data: URL is stored.
        String data = downloadFile("data:text/plain;base64,aGVsbG8gZGF0YQ==");
        waitFor(() -> finished(data), 5000);
        assertEquals(DownloadStatus.Complete, row(data).status);
        assertArrayEquals("hello data".getBytes(StandardCharsets.UTF_8), saved(data));
        // The saved name is checked only for a .txt ending and at least one character before it;
        // the exact name is not fixed.
        assertTrue(row(data).title, row(data).title.endsWith(".txt") && row(data).title.length() > 4);
        // A plain, non-base64 data: URL whose payload is percent-decoded while '+' is kept, as the
        // expected "1+1=2" shows.
        String sum = downloadFile("data:text/plain,1+1%3D2");
        waitFor(() -> finished(sum), 5000);
        assertEquals("1+1=2", new String(saved(sum), StandardCharsets.UTF_8));
    }

    @Test
    public void hlsPlainAndAesAreMergedIntoOneTsFileAndAMissingPlaylistFails() throws Exception {
        UserSession.getInstance().plan = HandoffStates.premium;
        byte[] seg0 = ts(0x11), seg1 = ts(0x22);
        // The second segment is written protocol-relative (//host/path): it takes the playlist's scheme.
        served.put("/hls/plain.m3u8", playlist("", "a0.ts", base.substring(base.indexOf("//")) + "/hls/a1.ts"));
        served.put("/hls/a0.ts", seg0);
        served.put("/hls/a1.ts", seg1);
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        served.put("/hls/key.bin", key);
        // The IV declared here has to match the one aes() builds, the bytes 0 to 15. The key URI
        // is relative, so it resolves against the playlist to /hls/key.bin.
        served.put("/hls/aes.m3u8", playlist("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=0x000102030405060708090a0b0c0d0e0f\n", "e0.ts", "e1.ts"));
        // Each 376-byte segment becomes 384 bytes under PKCS5 padding, so the downloader has to
        // decrypt, not just concatenate.
        served.put("/hls/e0.ts", aes(key, seg0));
        served.put("/hls/e1.ts", aes(key, seg1));
        String plain = downloadVideo(base + "/hls/plain.m3u8", "plain");
        String secret = downloadVideo(base + "/hls/aes.m3u8", "secret");
        String missing = downloadVideo(base + "/hls/none.m3u8", "none");
        waitFor(() -> finished(plain) && finished(secret) && finished(missing), 60000);
        // The expected output is both plain segments back to back, 752 bytes, for the plain and
        // the encrypted playlist alike.
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(seg0);
        both.write(seg1);
        assertEquals(DownloadStatus.Complete, row(plain).status);
        assertArrayEquals(both.toByteArray(), saved(plain));
        assertEquals(DownloadStatus.Complete, row(secret).status);
        assertArrayEquals(both.toByteArray(), saved(secret));
        // The missing playlist only has to end with a status code above 4; no particular failure
        // status is required.
        assertTrue(String.valueOf(row(missing).status), row(missing).status.code > 4);
    }

    @Test
    public void confirmedVideoSheetLeavesTheBrowserPageAsItWas() throws Exception {
        UserSession.getInstance().plan = HandoffStates.premium;
        downloadVideo(base + "/media/clip.mp4", "clip");
        shadowOf(Looper.getMainLooper()).idle();
        // The identity comparison checks that the browser fragment itself, not a copy, is again
        // the top page after the sheet's confirm.
        assertTrue(browser.addressBarStack.getTopPage() == browser.addressBarStack.getBrowserFragment());
        assertTrue(browser.addressBarStack.getBrowserFragment().isAdded());
        assertEquals(View.VISIBLE, browser.addressBarStack.container.getVisibility());
    }

    @Test
    public void qualityChosenOnTheSniffedVideosSheetIsTheOneDownloaded() throws Exception {
        UserSession.getInstance().plan = HandoffStates.premium;
        String list = "[{\"downloadUrl\":\"" + base + "/media/q360.mp4\",\"title\":\"two\",\"qualityList\":[{\"qualityLabel\":\"360p\",\"downloadUrl\":\""
                + base + "/media/q360.mp4\"},{\"qualityLabel\":\"720p\",\"downloadUrl\":\"" + base + "/media/q720.mp4\"}]}]";
        // The JSON list goes into the query unencoded, the same way downloadVideo() builds its
        // navigation.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(Uri.parse("stay://app/snifferVideo?list=" + list)));
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the sheet's quality list is the second entry in qualityList, 720p. confirm()
        // then finds the task by the q720 URL, which proves the choice was used.
        row(((DownloadBinding) ((DownloadDialogFragment) browser.addressBarStack.getTopPage()).getBinding()).qualityList, 1)
                .findViewById(com.zennodor.stay.R.id.title_candidate).performClick();
        confirm(base + "/media/q720.mp4");
    }

    @Test
    public void downloadsScreenListsTheFolderAndItsFilesOpen() throws Exception {
        served.put("/files/first.txt", "first".getBytes(StandardCharsets.UTF_8));
        served.put("/files/second.txt", "second".getBytes(StandardCharsets.UTF_8));
        String first = downloadFile(base + "/files/first.txt");
        String second = downloadFile(base + "/files/second.txt");
        waitFor(() -> finished(first) && finished(second), 60000);

        // Downloads screen (TAB=3), second tab: the folder list; a click on the folder opens its file list.
        TabContainerActivity screen = Robolectric.buildActivity(TabContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabContainerActivity.class).putExtra("TAB", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = find(screen.getWindow().getDecorView(), TabLayout.class);
        tabs.selectTab(tabs.getTabAt(1));
        // Gives the folder tab time to switch and load its list before the RecyclerView is looked
        // up.
        waitFor(() -> false, 1000);
        RecyclerView folders = find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(folders.getAdapter().getItemCount() >= 1);
        row(folders, 0).performClick();
        // The folder click goes out as an activity start, so the test builds
        // DownloadedListActivity itself from that intent.
        Intent toList = shadowOf(screen).getNextStartedActivity();
        assertEquals(DownloadedListActivity.class.getName(), toList.getComponent().getClassName());

        // The folder's files: the File tab shows both; a click opens the file through the app's file provider.
        DownloadedListActivity list = Robolectric.buildActivity(DownloadedListActivity.class, toList).setup().get();
        TabLayout kinds = find(list.getWindow().getDecorView(), TabLayout.class);
        kinds.selectTab(kinds.getTabAt(1));
        RecyclerView files = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> files.getAdapter().getItemCount() == 2, 3000);
        assertEquals(2, files.getAdapter().getItemCount());
        row(files, 0).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The content URI's path ends in the first row's componentUrl, which ties the opened file
        // to the clicked row.
        assertTrue(view.getData().getPath().endsWith("/" + ((MediaViewHolder) files.findViewHolderForAdapterPosition(0)).currentItem.componentUrl));

        // The row's menu: export asks where to save and copies the file there (a cancelled save copies nothing); delete
        // removes the file and its row.
        MediaViewHolder holder = (MediaViewHolder) files.findViewHolderForAdapterPosition(0);
        DownloadItem2 item = holder.currentItem;
        Uri target = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aexported");
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        // Writes the activity makes to the target URI are collected in exported, so the copy can
        // be compared with the saved file.
        shadowOf(list.getContentResolver()).registerOutputStream(target, exported);
        holder.onMenuItemClick(new RoboMenuItem(0));
        ShadowActivity.IntentForResult save = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        assertEquals(item.componentUrl, save.intent.getStringExtra(Intent.EXTRA_TITLE));
        // After the cancelled result, a second menu click is needed to get a new save request;
        // nothing has been written at this point.
        shadowOf(list).receiveResult(save.intent, Activity.RESULT_CANCELED, null);
        holder.onMenuItemClick(new RoboMenuItem(0));
        save = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(target));
        waitFor(() -> exported.size() > 0, 3000);
        // saved() takes the task by its download URL, so the bytes written to the document must
        // equal the file on disk.
        assertArrayEquals(saved(item.downloadUrl), exported.toByteArray());

        // The file path is resolved before delete, while the row that resolveFileUri() reads from
        // still holds its data.
        File file = new File(DownloadManager.resolveFileUri(item).getPath());
        holder.onMenuItemClick(new RoboMenuItem(1));
        waitFor(() -> files.getAdapter().getItemCount() == 1, 3000);
        assertEquals(1, files.getAdapter().getItemCount());
        assertFalse(file.exists());
        // Besides the file and the list row, the downloads table no longer has the task.
        assertNull(row(item.downloadUrl));

        // The folder list: add a local folder, rename it through its menu (a blank name saves nothing), delete it; the
        // last folder is kept.
        ((View) folders.getParent()).findViewById(2131296938).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest MountOptionsFragment is taken, and its unmount button leads to the folder
        // edit sheet used for a local folder.
        sheet(screen, MountOptionsFragment.class).getBinding().unmountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        typeAndSave(sheet(screen, FolderEditFragment.class), "Trips");
        waitFor(() -> folders.getAdapter().getItemCount() == 2, 3000);
        // The new folder is expected at position 1, after the folder that already existed.
        FolderViewHolder trips = (FolderViewHolder) folders.findViewHolderForAdapterPosition(1);
        row(folders, 1);
        assertEquals("Trips", trips.titleView.getText().toString());
        // Storing a folder also creates its directory on disk.
        assertTrue(new File(trips.currentItem.resolvePath()).isDirectory());
        trips.onMenuItemClick(new RoboMenuItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        FolderEditFragment edit = sheet(screen, FolderEditFragment.class);
        assertEquals("Trips", edit.getBinding().titleInput.getText().toString());
        // A title of one space counts as blank. The check below reads the stored record, not the
        // row on screen, so it would catch a save that skipped the UI.
        typeAndSave(edit, " ");
        assertEquals(screen.getString(com.zennodor.stay.R.string.title_required), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("Trips", DownloadManager.pathResolver.findByUserAndUuid(trips.currentItem.userId, trips.currentItem.uuid).title);
        typeAndSave(edit, "Holidays");
        // The rename reaches the row only after an update, so the test polls the bound holder's
        // text instead of reading it once.
        waitFor(() -> "Holidays".contentEquals(((FolderViewHolder) folders.findViewHolderForAdapterPosition(1)).titleView.getText()), 3000);
        DirectoryRecord holidays = ((FolderViewHolder) folders.findViewHolderForAdapterPosition(1)).currentItem;
        assertEquals("Holidays", holidays.title);
        ((FolderViewHolder) folders.findViewHolderForAdapterPosition(1)).onMenuItemClick(new RoboMenuItem(1));
        waitFor(() -> folders.getAdapter().getItemCount() == 1, 3000);
        assertNull(DownloadManager.pathResolver.findByUserAndUuid(holidays.userId, holidays.uuid));
        // Deleting a folder removes both the stored record and its directory.
        assertFalse(new File(holidays.resolvePath()).exists());
        ((FolderViewHolder) folders.findViewHolderForAdapterPosition(0)).onMenuItemClick(new RoboMenuItem(1));
        waitFor(() -> false, 500);
        assertEquals(screen.getString(com.zennodor.stay.R.string.keep_one_folder), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, folders.getAdapter().getItemCount());
    }

    private static <T> T sheet(Activity activity, Class<T> type) {
        // reduce((a, b) -> b) keeps the last matching fragment in the manager's list, so a sheet
        // shown again after a previous one is the one returned. orElseThrow fails the test when
        // none is shown.
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).reduce((a, b) -> b).orElseThrow();
    }

    private static void typeAndSave(FolderEditFragment edit, String title) {
        // The binding's views are set directly, and then the main looper runs the save's posted
        // work before the caller checks results.
        edit.getBinding().titleInput.setText(title);
        edit.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runningTasksPauseResumeWithARangeAndDelete() throws Exception {
        byte[] big = new byte[240000];
        // (byte)(i * 31) makes the bytes vary with position, so a resumed range that started at
        // the wrong offset would give a different file.
        for (int i = 0; i < big.length; i++) big[i] = (byte) (i * 31);
        served.put("/slow/kept.bin", big);
        served.put("/slow/dropped.bin", big);
        String kept = downloadFile(base + "/slow/kept.bin");
        String dropped = downloadFile(base + "/slow/dropped.bin");

        // Downloads screen (TAB=3), first tab: the running tasks. The toolbar action opens the add-a-download sheet; a
        // video link typed there goes to the download sheet.
        TabContainerActivity screen = Robolectric.buildActivity(TabContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabContainerActivity.class).putExtra("TAB", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(com.zennodor.stay.R.id.toolbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add-a-download sheet is taken as the first PreviewDialogFragment in the screen's
        // fragment manager.
        PreviewDialogFragment byUrl = (PreviewDialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PreviewDialogFragment).findFirst().orElseThrow();
        byUrl.getBinding().urlInput.setText(base + "/media/clip.mp4");
        byUrl.getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed video link moves that sheet's own stack on to the download sheet.
        assertTrue(byUrl.getStack().getTopPage() instanceof DownloadDialogFragment);
        RecyclerView tasks = find(screen.getWindow().getDecorView(), RecyclerView.class);

        // Pause once some bytes are in, resume: the rest comes with a Range request and the file is whole.
        File keptFile = new File(DownloadManager.resolveFileUri(row(kept)).getPath());
        // Pausing before any byte is on disk would not test a resume, so the test waits for the
        // file to grow first.
        waitFor(() -> keptFile.length() > 0, 10000);
        task(tasks, kept).itemView.findViewById(com.zennodor.stay.R.id.pause).performClick();
        // The status is checked at once after the click, so pausing updates the stored row on the
        // main thread.
        assertEquals(DownloadStatus.Paused, row(kept).status);
        assertEquals("Resume", task(tasks, kept).statusView.getText().toString());
        // Holds the pause for half a second before the same button resumes the task.
        waitFor(() -> false, 500);
        task(tasks, kept).itemView.findViewById(com.zennodor.stay.R.id.pause).performClick();
        assertEquals(DownloadStatus.Downloading, row(kept).status);
        assertEquals("Pause", task(tasks, kept).statusView.getText().toString());

        // The other running task is deleted from its menu: its row and its temporary folder go.
        DownloadItem2 other = task(tasks, dropped).currentItem;
        task(tasks, dropped).onMenuItemClick(new RoboMenuItem(0));
        assertNull(row(dropped));
        waitFor(() -> !listed(tasks, dropped), 3000);
        assertFalse(listed(tasks, dropped));
        // A running task keeps its partial data under files/dm/<uuid>, which deletion must remove.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dm/" + other.uuid).exists());

        waitFor(() -> finished(kept), 60000);
        assertEquals(DownloadStatus.Complete, row(kept).status);
        // At least one Range request for kept.bin must start past byte 0. An entry ending in "=0-"
        // would be a fresh start, not a resume.
        assertTrue(String.valueOf(ranges), ranges.stream().anyMatch(r -> r.startsWith("/slow/kept.bin bytes=") && !r.endsWith("=0-")));
        assertArrayEquals(big, saved(kept));
        // A finished task drops out of the running-task list.
        waitFor(() -> !listed(tasks, kept), 3000);
        assertFalse(listed(tasks, kept));
    }

    @Test
    public void taskRowsSayWhatTheirButtonDoesAndHowFarTheyGot() throws Exception {
        served.put("/slow/on.bin", new byte[240000]);
        String on = downloadFile(base + "/slow/on.bin");
        String gone = downloadFile(base + "/files/gone.bin");
        // Only the failing task is waited for; the slow one is still downloading when the screen
        // opens, so its row shows Pause.
        waitFor(() -> finished(gone), 10000);
        TabContainerActivity screen = Robolectric.buildActivity(TabContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabContainerActivity.class).putExtra("TAB", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tasks = find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals("Pause", task(tasks, on).statusView.getText().toString());
        assertTrue(task(tasks, on).percentView.getText().toString().startsWith("Downloading:"));
        assertEquals("Retry", task(tasks, gone).statusView.getText().toString());
        // A failed task with no bytes shows 0.0% together with its status word.
        assertEquals("Failed:0.0%", task(tasks, gone).percentView.getText().toString());
    }

    @Test
    public void pageVideoGetsTheMediaBarItsControlsAndThePipPlayer() throws Exception {
        // The page's video script reports its video; the media bar comes under the address bar.
        ExtensionJsInterface page = (ExtensionJsInterface) shadowOf(webView).getJavascriptInterface("__stay_native");
        // postEvent carries no document id, while postFlowEvent is tied to the web view's
        // documentId; both announce the video before the bar is looked for.
        page.postEvent("VideoTagDidAppend", "");
        page.postFlowEvent(webView.documentId, "VideoTagDidLoad", "");
        waitFor(() -> false, 1500);
        VideoPlayerFragment bar = null;
        // The loop keeps the last VideoPlayerFragment in the list, or null if there is none.
        for (Fragment fragment : browser.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoPlayerFragment) bar = (VideoPlayerFragment) fragment;
        }
        assertNotNull(bar);
        assertTrue(bar.isAdded());
        page.postFlowEvent(webView.documentId, "VideoTagMetaInfo", "{\"title\":\"Clip\",\"width\":640,\"height\":360}");
        page.postFlowEvent(webView.documentId, "VideoTagDidUpdate", "{\"play\":true,\"currentTime\":4.0,\"duration\":20}");
        // An update from another page (another web view) leaves the bar as it is.
        page.postFlowEvent("other-page", "VideoTagDidUpdate", "{\"play\":false,\"currentTime\":9.0,\"duration\":30}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.playing);
        assertEquals(4f, bar.progress, 0f);
        assertEquals(20f, bar.progressMax, 0f);

        // Its controls act on the page's video.
        SearchAdapter controls = bar.binding;
        controls.playButton.performClick();
        // The video was reported playing, so the play button sends a pause to the page.
        assertEquals("{\"name\":\"pause\"}", lastVideoAction());
        // Row 5 of the speed list is the entry that sends a rate of 1.5.
        row(controls.speedList, 5).findViewById(com.zennodor.stay.R.id.size_view).performClick();
        assertEquals("{\"name\":\"playbackRate\",\"playbackRate\":1.5}", lastVideoAction());

        // Picture in picture: the player screen opens in a PiP window with the page's title and size, and loads its local
        // player page; the page's stream offer reaches it, the window's pause action reaches the page, and the control
        // closes it again.
        row(controls.controlList, 0).findViewById(com.zennodor.stay.R.id.control_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPip = shadowOf(browser).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), toPip.getComponent().getClassName());
        assertEquals("Clip", toPip.getStringExtra("title"));
        assertEquals(640, toPip.getIntExtra("width", 0));
        // Only create() and start() are run, and the activity is expected to be in
        // picture-in-picture mode by then.
        VideoPlayerActivity pip = Robolectric.buildActivity(VideoPlayerActivity.class, toPip).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pip.isInPictureInPictureMode());
        PageVideoPlayerBinding player = (PageVideoPlayerBinding) pip.binding;
        // The player loads its page through loadDataWithBaseURL with the local asset URL as the
        // base.
        assertEquals("file:///android_asset/local/video.html", shadowOf(player.videoPlayer).getLastLoadDataWithBaseURL().baseUrl);
        page.postFlowEvent(webView.documentId, "VideoCaptureStream", "{\"type\":\"offer\",\"sdp\":\"v=0\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(player.videoPlayer).getLastEvaluatedJavascript().contains("stay.capture"));
        // setPackage keeps the broadcast within the app; the window's pause action is then sent to
        // the page just like the bar's button.
        pip.sendBroadcast(new Intent("media_control_pause").setPackage(pip.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"name\":\"pause\"}", lastVideoAction());
        row(controls.controlList, 0).findViewById(com.zennodor.stay.R.id.control_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The PiP control, clicked a second time, finishes the player activity.
        assertTrue(pip.isFinishing());
    }

    @Test
    public void backgroundPlayHandsThePageVideoToThePlaybackService() throws Exception {
        // The session's player is read once; later checks see its current item change as the
        // browser is paused and resumed.
        Player session = playback.mediaSession.getPlayer();
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // Two TS packets are enough content to play; only the file's URI is checked.
        Files.write(clip.toPath(), ts(0x33));
        ExtensionJsInterface page = (ExtensionJsInterface) shadowOf(webView).getJavascriptInterface("__stay_native");

        // A page's video plays; the app asks the page for the video's source and gets a local file.
        playVideo(page, base + "/video.html");
        // When the video starts, the app asks the page for its source by evaluating
        // stay.sendVideoFetchSrc.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("stay.sendVideoFetchSrc"));
        page.postFlowEvent(webView.documentId, "VideoTagSrcInfo", "{\"url\":\"" + Uri.fromFile(clip) + "\"}");

        // With background play off (the default), leaving the browser hands nothing over.
        browser.onPause();
        waitFor(() -> false, 300);
        // With the setting off, the short wait shows that pausing hands nothing to the service.
        assertNull(session.getCurrentMediaItem());
        browser.onResume();

        // Background play on (its settings switch): leaving the browser plays the file in the playback service; coming
        // back stops it there and tells the page to play on.
        new PrefToggleListener(1).onCheckedChanged(null, true);
        browser.onPause();
        waitFor(() -> session.getCurrentMediaItem() != null, 3000);
        assertEquals(Uri.fromFile(clip), playing(session));
        assertTrue(session.getPlayWhenReady());
        browser.onResume();
        // On resume, the service's item is cleared and the page is told to play from where it was.
        waitFor(() -> session.getCurrentMediaItem() == null, 3000);
        assertNull(session.getCurrentMediaItem());
        assertEquals("{\"name\":\"play\"}", lastVideoAction());

        // A blob: source is sniffed; the answer comes after the browser was left and starts the playback then.
        playVideo(page, base + "/blob.html");
        // A blob: source cannot be played directly, so it starts the sniffer page; the wait below
        // confirms that sniffer exists before the browser is left.
        page.postFlowEvent(webView.documentId, "VideoTagSrcInfo", "{\"url\":\"blob:" + base + "/v1\"}");
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
        browser.onPause();
        waitFor(() -> false, 300);
        assertNull(session.getCurrentMediaItem());
        sniffed("[{\"downloadUrl\":\"" + Uri.fromFile(clip) + "?sniffed\",\"title\":\"B\"}]");
        waitFor(() -> session.getCurrentMediaItem() != null, 3000);
        // The sniffed URL keeps its query, which separates it from the earlier direct file URL.
        assertEquals(Uri.fromFile(clip) + "?sniffed", String.valueOf(playing(session)));
    }

    /** The tab commits a page whose video script reports a video that starts playing. */
    private void playVideo(ExtensionJsInterface page, String url) throws Exception {
        // onPageStarted gives the tab a new page URL before the same video events that the PiP
        // test sends.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        page.postEvent("VideoTagDidAppend", "");
        page.postFlowEvent(webView.documentId, "VideoTagDidLoad", "");
        page.postFlowEvent(webView.documentId, "VideoTagDidUpdate", "{\"play\":true,\"currentTime\":2.0,\"duration\":20}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Uri playing(Player session) {
        MediaItem item = session.getCurrentMediaItem();
        // A current item without a localConfiguration would fail here; items the service plays are
        // expected to have a URI.
        return item == null ? null : item.localConfiguration.uri;
    }

    /** The detail of the last video action the tab's page was sent. */
    private String lastVideoAction() {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("stay.sendVideoAction"));
        // For a script containing "detail: {\"name\":\"pause\"}}", this cuts from after "detail: "
        // to the first brace of the final "}}", which gives {"name":"pause"}.
        return script.substring(script.indexOf("detail: ") + 8, script.lastIndexOf("}}") + 1);
    }

    private static boolean listed(RecyclerView list, String url) {
        // Reads the adapter's items instead of views, so rows not yet laid out count too.
        return ((TaskAdapter) list.getAdapter()).getItems().stream().anyMatch(item -> url.equals(((DownloadItem2) item).downloadUrl));
    }

    /** The running task's row in the task list, found by its URL. */
    private static DownloadTaskViewHolder task(RecyclerView list, String url) throws InterruptedException {
        // Each row() call lays the list out, so holders exist to check; a URL with no row fails
        // the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            DownloadTaskViewHolder holder = (DownloadTaskViewHolder) list.getChildViewHolder(row(list, i));
            if (url.equals(holder.currentItem.downloadUrl)) return holder;
        }
        throw new AssertionError("no task row for " + url);
    }

    @Test
    public void blobVideoOnThePageIsSniffedForItsPlayableSource() throws Exception {
        // The page reports a blob: video source; the hidden sniffer page loads the tab's URL and its script answers
        // through the __video_parser_native bridge with the media it found.
        EventBus.post(new Event.VideoTagSrcInfo(Map.of("url", "blob:" + base + "/v1")), 0L);
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
        sniffed("[{\"downloadUrl\":\"" + base + "/media/a.m3u8\",\"title\":\"A\"}]");
        // With no qualityList, the entry's own downloadUrl becomes the tab's source.
        assertEquals(base + "/media/a.m3u8", TabManager.getInstance().settings.srcUrl);

        EventBus.post(new Event.VideoTagSrcInfo(Map.of("url", "blob:" + base + "/v2")), 0L);
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
        // An entry with only qualityList takes its 720p URL as the source.
        sniffed("[{\"title\":\"B\",\"qualityList\":[{\"qualityLabel\":\"720p\",\"downloadUrl\":\"" + base + "/media/b720.mp4\"}]}]");
        assertEquals(base + "/media/b720.mp4", TabManager.getInstance().settings.srcUrl);

        // A page that finds no media leaves the source as it was.
        EventBus.post(new Event.VideoTagSrcInfo(Map.of("url", "blob:" + base + "/v3")), 0L);
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
        sniffed("[]");
        assertEquals(base + "/media/b720.mp4", TabManager.getInstance().settings.srcUrl);
    }

    private static void sniffed(String message) throws InterruptedException {
        VideoParserWebView sniffer = (VideoParserWebView) ComponentHolder.getInstance().value;
        ((JsBridge) shadowOf(sniffer).getJavascriptInterface("__video_parser_native")).postMessage("stayapp", message);
        waitFor(() -> ComponentHolder.getInstance().value == null, 2000);
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // RecyclerView creates view holders only when it lays out, so the list gets a 1080 by 1920
        // layout before the holder is looked up; a position outside the laid-out area fails
        // assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The page asks the WebView to download a URL; the sheet opens and its confirm button is clicked. */
    private String downloadFile(String url) throws Exception {
        // Arguments are the URL, a user agent, no content disposition, an empty MIME type and a
        // length of 0, so the sheet has to work the rest out from the URL.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "UA", null, "", 0L);
        confirm(url);
        return url;
    }

    /** The page script navigates to stay://.../snifferVideo?list=[...] with the sniffed video. */
    private String downloadVideo(String url, String title) throws Exception {
        // Builds a one-entry sniffer list with the page and host the video came from, the form the
        // download sheet reads.
        String list = "[{\"downloadUrl\":\"" + url + "\",\"title\":\"" + title + "\",\"websiteUrl\":\"" + base + "/page.html\",\"hostUrl\":\"127.0.0.1\"}]";
        Uri uri = Uri.parse("stay://app/snifferVideo?list=" + list);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(uri));
        confirm(url);
        return url;
    }

    private void confirm(String url) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked for in the pager of the tab's browser fragment, reached through the
        // web view's action listener; anything else on top fails with its description.
        SheetPage top = ((TabWebListener) webView.actionListener).fragment.getBrowserFragment().pager.getTopPage();
        assertTrue(String.valueOf(top), top instanceof DownloadDialogFragment);
        ((DownloadBinding) ((DownloadDialogFragment) top).getBinding()).confirmButton.performClick();
        // The task only has to exist in the table, in any status, for confirm() to return.
        waitFor(() -> row(url) != null, 5000);
        assertNotNull("no task for " + url, row(url));
    }

    /** The task's row in the downloads table, looked up by its stored URL (a data: URL is stored without its payload). */
    private static DownloadItem2 row(String url) {
        String stored = url.startsWith("data:") ? url.substring(0, url.indexOf(',')) : url;
        // Only the first matching row is converted; if no row matches, null is returned.
        for (Object map : DownloadManager.database.query("SELECT * FROM downloads WHERE download_url = ?", new Object[]{stored})) {
            return DownloadManager.taskConverter.fromMap((Map) map);
        }
        return null;
    }

    private static boolean finished(String url) {
        DownloadItem2 item = row(url);
        // Both finished and failed tasks count, since only the code's lower bound is tested.
        return item != null && item.status.code >= 4;
    }

    private static byte[] saved(String url) throws Exception {
        DownloadItem2 item = row(url);
        // The file location comes from the task row, so this works only after the task exists.
        File file = new File(DownloadManager.resolveFileUri(item).getPath());
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] playlist(String keyLine, String first, String second) {
        // The key line, when given, comes before the first #EXTINF and so covers both segments;
        // each segment is listed as 2 seconds, within the target duration of 2.
        return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" + keyLine
                + "#EXTINF:2.0,\n" + first + "\n#EXTINF:2.0,\n" + second + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Two MPEG-TS packets (sync byte 0x47) filled with a marker byte. */
    private static byte[] ts(int marker) {
        byte[] bytes = new byte[376];
        java.util.Arrays.fill(bytes, (byte) marker);
        // Setting the sync byte at offsets 0 and 188 makes 376 bytes two 188-byte packets; every
        // other byte is the marker.
        bytes[0] = 0x47;
        bytes[188] = 0x47;
        return bytes;
    }

    private static byte[] aes(byte[] key, byte[] plain) throws Exception {
        byte[] iv = new byte[16];
        // The IV is the bytes 0 to 15 in order, which matches the IV written in the AES playlist.
        for (int i = 0; i < 16; i++) iv[i] = (byte) i;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(plain);
    }

    private static WebResourceRequest request(Uri uri) {
        // A main-frame GET with a user gesture and no headers, for the shouldOverrideUrlLoading
        // calls that start the sniffed-video sheet.
        return new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
