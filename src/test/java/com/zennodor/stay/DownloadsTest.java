package com.zennodor.stay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import account.user.UserSession;
import app.browser.tab2.TabWebListener;
import app.action.TabManager;
import app.callback.ComponentHolder;
import app.callback.DownloadManager;
import app.callback.JsBridge;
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
import com.zennodor.stay.ui.widget.MyWebView;
import databinding.DownloadBinding;
import membership.HandoffStates;

/** Jobs G1 and G2: a page's download request through the download sheet to the engine, for files, data: URLs and HLS. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final server.StubServer stub;
    private HttpServer media;
    private final Map<String, byte[]> served = new HashMap<>();
    private String base;
    private MyWebView webView;
    private PlaybackService playback;

    public DownloadsTest() throws Exception {
        stub = new server.StubServer(0).start();
    }

    @Before
    public void openBrowser() throws Exception {
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        media.start();
        base = "http://127.0.0.1:" + media.getAddress().getPort();
        System.setProperty("stay.api.base", "http://127.0.0.1:" + stub.getPort());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennodor.stay.androidx-startup");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).commit();
        playback = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                playback.onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/page.html"))).setup();
        Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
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
        playback.onDestroy();
        media.stop(0);
        stub.stop();
    }

    @Test
    public void plainFilesAndDataUrlAreSavedAndA404Fails() throws Exception {
        served.put("/files/notes.txt", "two lines\nof text\n".getBytes(StandardCharsets.UTF_8));
        served.put("/files/blob.bin", new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9});
        String notes = downloadFile(base + "/files/notes.txt");
        String blob = downloadFile(base + "/files/blob.bin");
        String missing = downloadFile(base + "/files/gone.txt");
        waitFor(() -> finished(notes) && finished(blob) && finished(missing), 60000);
        assertEquals(DownloadStatus.Complete, row(notes).status);
        assertArrayEquals(served.get("/files/notes.txt"), saved(notes));
        assertArrayEquals(served.get("/files/blob.bin"), saved(blob));
        assertEquals(DownloadStatus.Failed, row(missing).status);

        String data = downloadFile("data:text/plain;base64,aGVsbG8gZGF0YQ==");
        waitFor(() -> finished(data), 5000);
        assertEquals(DownloadStatus.Complete, row(data).status);
        assertArrayEquals("hello data".getBytes(StandardCharsets.UTF_8), saved(data));
        assertTrue(row(data).title, row(data).title.endsWith(".txt") && row(data).title.length() > 4);
    }

    @Test
    public void hlsPlainAndAesAreMergedIntoOneTsFileAndAMissingPlaylistFails() throws Exception {
        UserSession.getInstance().plan = HandoffStates.premium;
        byte[] seg0 = ts(0x11), seg1 = ts(0x22);
        served.put("/hls/plain.m3u8", playlist("", "a0.ts", "a1.ts"));
        served.put("/hls/a0.ts", seg0);
        served.put("/hls/a1.ts", seg1);
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        served.put("/hls/key.bin", key);
        served.put("/hls/aes.m3u8", playlist("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\",IV=0x000102030405060708090a0b0c0d0e0f\n", "e0.ts", "e1.ts"));
        served.put("/hls/e0.ts", aes(key, seg0));
        served.put("/hls/e1.ts", aes(key, seg1));
        String plain = downloadVideo(base + "/hls/plain.m3u8", "plain");
        String secret = downloadVideo(base + "/hls/aes.m3u8", "secret");
        String missing = downloadVideo(base + "/hls/none.m3u8", "none");
        waitFor(() -> finished(plain) && finished(secret) && finished(missing), 60000);
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(seg0);
        both.write(seg1);
        assertEquals(DownloadStatus.Complete, row(plain).status);
        assertArrayEquals(both.toByteArray(), saved(plain));
        assertEquals(DownloadStatus.Complete, row(secret).status);
        assertArrayEquals(both.toByteArray(), saved(secret));
        assertTrue(String.valueOf(row(missing).status), row(missing).status.code > 4);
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
        waitFor(() -> false, 1000);
        RecyclerView folders = find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(folders.getAdapter().getItemCount() >= 1);
        row(folders, 0).performClick();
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
    }

    @Test
    public void blobVideoOnThePageIsSniffedForItsPlayableSource() throws Exception {
        // The page reports a blob: video source; the hidden sniffer page loads the tab's URL and its script answers
        // through the __video_parser_native bridge with the media it found.
        EventBus.post(new Event.VideoTagSrcInfo(Map.of("url", "blob:" + base + "/v1")), 0L);
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
        sniffed("[{\"downloadUrl\":\"" + base + "/media/a.m3u8\",\"title\":\"A\"}]");
        assertEquals(base + "/media/a.m3u8", TabManager.getInstance().settings.srcUrl);

        EventBus.post(new Event.VideoTagSrcInfo(Map.of("url", "blob:" + base + "/v2")), 0L);
        waitFor(() -> ComponentHolder.getInstance().value instanceof VideoParserWebView, 3000);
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The page asks the WebView to download a URL; the sheet opens and its confirm button is clicked. */
    private String downloadFile(String url) throws Exception {
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "UA", null, "", 0L);
        confirm(url);
        return url;
    }

    /** The page script navigates to stay://.../snifferVideo?list=[...] with the sniffed video. */
    private String downloadVideo(String url, String title) throws Exception {
        String list = "[{\"downloadUrl\":\"" + url + "\",\"title\":\"" + title + "\",\"websiteUrl\":\"" + base + "/page.html\",\"hostUrl\":\"127.0.0.1\"}]";
        Uri uri = Uri.parse("stay://app/snifferVideo?list=" + list);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(uri));
        confirm(url);
        return url;
    }

    private void confirm(String url) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        SheetPage top = ((TabWebListener) webView.actionListener).fragment.getBrowserFragment().pager.getTopPage();
        assertTrue(String.valueOf(top), top instanceof DownloadDialogFragment);
        ((DownloadBinding) ((DownloadDialogFragment) top).getBinding()).confirmButton.performClick();
        waitFor(() -> row(url) != null, 5000);
        assertNotNull("no task for " + url, row(url));
    }

    /** The task's row in the downloads table, looked up by its stored URL (a data: URL is stored without its payload). */
    private static DownloadItem2 row(String url) {
        String stored = url.startsWith("data:") ? url.substring(0, url.indexOf(',')) : url;
        for (Object map : DownloadManager.database.query("SELECT * FROM downloads WHERE download_url = ?", new Object[]{stored})) {
            return DownloadManager.taskConverter.fromMap((Map) map);
        }
        return null;
    }

    private static boolean finished(String url) {
        DownloadItem2 item = row(url);
        return item != null && item.status.code >= 4;
    }

    private static byte[] saved(String url) throws Exception {
        DownloadItem2 item = row(url);
        File file = new File(DownloadManager.resolveFileUri(item).getPath());
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] playlist(String keyLine, String first, String second) {
        return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" + keyLine
                + "#EXTINF:2.0,\n" + first + "\n#EXTINF:2.0,\n" + second + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Two MPEG-TS packets (sync byte 0x47) filled with a marker byte. */
    private static byte[] ts(int marker) {
        byte[] bytes = new byte[376];
        java.util.Arrays.fill(bytes, (byte) marker);
        bytes[0] = 0x47;
        bytes[188] = 0x47;
        return bytes;
    }

    private static byte[] aes(byte[] key, byte[] plain) throws Exception {
        byte[] iv = new byte[16];
        for (int i = 0; i < 16; i++) iv[i] = (byte) i;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(plain);
    }

    private static WebResourceRequest request(Uri uri) {
        return new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            Thread.sleep(20);
        }
    }
}
