/*
 * Packs many unrelated deferred jobs into one Runnable. Each instance stores an integer kind, an
 * owner object and an argument. run() switches on kind, casts both objects to the types that
 * branch expects and performs one step. The branches wire a media session to a player, answer
 * custom commands and media button intents, sample a page's theme colour, save tab URLs, serialise
 * WebView state or a bitmap, start a download and stream one of its byte-range slices, schedule
 * work, deliver callback results and shut down a camera thread. Whoever creates a task must pair
 * kind with owner and argument of the matching types, or the casts in run() throw
 * ClassCastException.
 */
package app.task3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Base64;
import android.webkit.WebView;

import androidx.media3.session.SessionResult;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.action.TabManager;
import app.adapter2.AutoInstrumentationCache;
import app.adapter2.ControllerRegistry;
import app.databinding.ExtensionPageBinding;
import app.bookmarks.SyncTab;
import app.bridge.ResultBridge;
import app.browser.tab.AddressBarHolder;
import app.browser.tab.UrlHeaderHolder;
import app.browser.tab2.BrowserPageStack;
import app.browser.tab.BrowserFragment;
import app.browser.tab2.PageTab;
import app.browser.tab2.StateCallback;
import app.browser.tab2.TabWebListener;
import app.browser.tab2.ThemeColorTask;
import app.camera.ImageReaderWrapper;
import app.camerax.CameraThread;
import app.camerax.SequentialExecutor;
import app.capture.CaptureRegistry;
import app.kotlin.Checks;
import app.coll.Lists;
import app.compat.ExtensionKey;
import app.compat.RemoteUser;
import app.compat.SessionCompat;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.config.Settings;
import app.content.ContentLoader;
import app.dispatch.ImageCallback;
import app.dispatch.QueuedWork;
import app.dispatch.ReleasableResource;
import app.errors.IllegalStateFailure;
import app.future.CompletedResult;
import com.google.common.util.concurrent.SettableFuture;
import app.helper.RequestFactory;
import app.task2.ResultListener;
import app.holder.Holder;
import app.loader.LoaderEntry;
import app.loader.LoaderGroup;
import app.loader.LoaderRequest;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Tracks;
import androidx.core.os.HandlerCompat;
import app.runner.CameraController;
import app.runner.QueuedAction;
import app.sheet.SheetPage;
import app.startup.InitTask;
import app.storage.BaseDao;
import androidx.media3.common.text.CueGroup;
import androidx.core.util.Pair;
import app.ui.ToastUtils;
import app.util.WebViewEvaluator;
import app.web.ViewUtils;
import app.webview.TabCallback;
import app.work.SerialQueue;
import app.work.WorkScheduler;
import app.work.WorkTracker;
import download.DownloadRequest;
import download.FileSlice;
import download.ResponseBody;
import download.SliceProgress;
import download.SliceWriter;
import download.StatusObserver;
import download.api.DownloadSnapshot;
import download.callback.ProgressReporter;
import download.callback.QueueNotifier;
import download.model.Download;
import download.observer.ObserverRegistry;
import download.task.DownloadManager;
import download.task.DownloadTask;
import download.task.SliceDownloader;
import download.util.NetworkMonitor;
import download.util.ResultCallback;

import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.VideoPlayerWebView;
import com.zennodor.stay.util.Event;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class BitmapCallbackTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 are handled explicitly; any other value falls to
     * the default branch, which treats owner and argument as resources to release.
     */
    public final int kind;
    /**
     * The main receiver of the job, whose required type depends on kind; only the result-delivery
     * branches 19 to 24 tolerate null here.
     */
    public final Object owner;
    /**
     * The payload for the job, such as a player, Intent, URL, Uri, Event, completer or slice; the
     * default branch allows it to be null and then skips releasing it.
     */
    public final Object argument;

    public BitmapCallbackTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Fixes kind to 26, so run() inspects the registry's observer list under the list's own lock.
     */
    public BitmapCallbackTask(ObserverRegistry registry, List observers, StatusObserver statusObserver, Download download) {
        this.kind = 26;
        this.owner = registry;
        this.argument = observers;
    }

    /**
     * Streams one byte range of a download into the shared writer on the slice's own thread. The
     * count of bytes done is recorded in a per-slice file, so the range can resume. Progress is
     * reported at most once per progressInterval. Any failure is stored in downloader.failure
     * instead of propagating, and onSliceFinished runs from finally on every path, including
     * failures and interrupts.
     */
    private final void downloadSlice() {
        SliceDownloader downloader = (SliceDownloader) this.owner;
        FileSlice slice = (FileSlice) this.argument;
        try {
            // Renaming the thread is best effort; any exception is ignored so the slice still
            // downloads.
            Thread.currentThread().setName(downloader.getDownload().namespace + "-" + downloader.getDownload().id + "-Slice-" + slice.position);
        } catch (Exception unused) {
        }
        // A snapshot copied from the slice and handed to the progress reporter; only its
        // downloaded field is refreshed later.
        SliceProgress progress = new SliceProgress();
        progress.sliceId = slice.sliceId;
        progress.position = slice.position;
        progress.downloaded = slice.downloaded;
        progress.startBytes = slice.startBytes;
        progress.endBytes = slice.endBytes;
        Download download = downloader.getDownload();
        long startBytes = slice.startBytes;
        // Requests from the resume point: with startBytes 1000 and downloaded 300, the range
        // starts at 1300 and ends at endBytes.
        DownloadRequest request = RequestFactory.createRequest(download, slice.downloaded + startBytes, slice.endBytes, null, slice.position + 1, 8);
        ResponseBody response = null;
        RandomAccessFile file = null;
        try {
            int sliceId = slice.sliceId;
            int position = slice.position;
            // Each slice keeps its own small file in the temp directory, keyed by slice id and
            // position, which holds only the count of bytes already written.
            File sliceFile = ToastUtils.fileFor(RequestFactory.slicePath(downloader.tempDir, sliceId, position));
            file = new RandomAccessFile(sliceFile, "rw");
            response = downloader.client.execute(request, downloader.interruptMonitor);
            // The body is consumed only while the downloader is neither terminated nor interrupted
            // and the response reports success; otherwise the else branch decides which error to
            // raise.
            if (!downloader.terminated && !downloader.interrupted && response != null && response.successful) {
                downloader.client.onRequestStarted(request);
                byte[] buffer = new byte[8192];
                InputStream stream = response.stream;
                // Primes the loop with the first chunk of up to 8192 bytes; a missing stream is
                // treated as end of data (-1).
                int read = stream != null ? stream.read(buffer, 0, 8192) : -1;
                long end = slice.endBytes;
                // A non-positive endBytes is clamped to 0, so remaining comes out at most 0 and a
                // bounded slice exits the loop at once.
                if (end < 1L) {
                    end = 0L;
                }
                // The bytes still owed to this slice: for example, endBytes 2000, startBytes 1000
                // and downloaded 300 give 700.
                long remaining = end - (slice.startBytes + slice.downloaded);
                long lastReport = System.nanoTime();
                while (true) {
                    // Stops when a bounded slice has all its bytes, the stream is exhausted, or
                    // the downloader was interrupted or terminated; unbounded downloads ignore
                    // remaining and read until -1.
                    if ((!downloader.unbounded && remaining <= 0L) || read == -1 || downloader.interrupted || downloader.terminated) {
                        break;
                    }
                    // -1 marks the last chunk of a bounded slice
                    int next;
                    // Trims the final chunk so a slice never writes past its range: with 700
                    // remaining and 8192 read, only 700 bytes are written, and next = -1 ends the
                    // loop after this pass.
                    if (!downloader.unbounded && read > remaining) {
                        read = (int) remaining;
                        next = -1;
                    } else {
                        next = read;
                    }
                    // The absolute offset for this chunk, recomputed each pass from the slice's
                    // own progress rather than tracked separately.
                    long offset = slice.startBytes + slice.downloaded;
                    // The writer is shared through the downloader, so seek and write happen
                    // together under the downloader lock and no other thread can move the position
                    // between them.
                    synchronized (downloader.lock) {
                        // The flags are checked again inside the lock, because another thread may
                        // have stopped the download while this one waited for it.
                        if (!downloader.interrupted && !downloader.terminated) {
                            SliceWriter writer = downloader.writer;
                            if (writer != null) {
                                writer.seek(offset);
                            }
                            SliceWriter currentWriter = downloader.writer;
                            if (currentWriter != null) {
                                currentWriter.write(read, buffer);
                            }
                            // Progress is counted only if the download was not stopped during the
                            // write, so the slice file and downloadedBytes move together.
                            if (!downloader.interrupted && !downloader.terminated) {
                                long count = read;
                                slice.downloaded = slice.downloaded + count;
                                // Truncating and rewriting leaves the slice file holding exactly
                                // one long, the new downloaded count; a resumed request then
                                // starts at startBytes plus that value.
                                file.seek(0L);
                                file.setLength(0L);
                                file.writeLong(slice.downloaded);
                                downloader.downloadedBytes += count;
                            }
                            // Throttles progress callbacks to progressInterval. lastReport is
                            // reset after each elapsed interval, even when the report was skipped
                            // because the download stopped.
                            if (ToastUtils.isIntervalElapsed(lastReport, System.nanoTime(), downloader.progressInterval)) {
                                if (!downloader.interrupted && !downloader.terminated) {
                                    progress.downloaded = slice.downloaded;
                                    ProgressReporter reporter = downloader.progressReporter;
                                    if (reporter != null) {
                                        reporter.onProgress(downloader.getDownload(), progress, downloader.reportExtras);
                                    }
                                }
                                lastReport = System.nanoTime();
                            }
                        }
                    }
                    // The next chunk is read only while the loop should go on. After a trimmed
                    // final chunk, next is -1, so read becomes -1 and the loop condition ends it.
                    if (!downloader.interrupted && !downloader.terminated && next != -1) {
                        InputStream nextStream = response.stream;
                        read = nextStream != null ? nextStream.read(buffer, 0, 8192) : -1;
                        // Unbounded downloads leave remaining untouched, since they stop only at
                        // the end of the stream.
                        if (!downloader.unbounded) {
                            remaining = end - (slice.startBytes + slice.downloaded);
                        }
                    } else {
                        read = next;
                    }
                }
            } else {
                // Errors are raised only when the downloader was not already stopped, so a
                // deliberate interrupt or termination ends the slice quietly without setting
                // failure.
                if (response == null && !downloader.interrupted && !downloader.terminated) {
                    throw new IllegalStateFailure("empty_response_body");
                }
                if (response != null && !response.successful && !downloader.interrupted && !downloader.terminated) {
                    throw new IllegalStateFailure("request_not_successful");
                }
                if (!downloader.interrupted && !downloader.terminated) {
                    throw new IllegalStateFailure("unknown");
                }
            }
        } catch (Exception e) {
            // Errors from the request, the slice file or the writer all land here and are stored
            // rather than rethrown, so the slice thread returns normally.
            downloader.logger.error("FileDownloader downloads slice " + slice, e);
            downloader.failure = e;
        } finally {
            // Cleanup errors are swallowed so that onSliceFinished is always reached.
            if (response != null) {
                try {
                    downloader.client.disconnect(response);
                } catch (Exception unused) {
                    downloader.logger.getClass();
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (Exception unused) {
                    downloader.logger.getClass();
                }
            }
            // Runs once per slice on every exit path, after the connection and slice file have
            // been released.
            downloader.onSliceFinished();
        }
    }

    /**
     * Tears down a camera thread: it clears all capture bookkeeping, resets the state observer,
     * stops the sequential executor and quits the handler thread. It then completes the completer
     * with null to signal that shutdown finished.
     */
    private final void shutdownCamera() {
        CameraThread cameraThread = (CameraThread) this.owner;
        Completer completer = (Completer) this.argument;
        CameraController controller = cameraThread.controller;
        CaptureRegistry registry = controller.captureRegistry;
        // All four collections and the count are cleared in one step under the registry lock, so
        // no reader sees a partly cleared registry.
        synchronized (registry.lock) {
            registry.pending.clear();
            registry.active.clear();
            registry.completed.clear();
            registry.failed.clear();
            registry.count = 0;
        }
        controller.stateObserver.reset();
        // The executor and looper are stopped only when a handler thread exists; the completer is
        // set either way.
        if (cameraThread.handlerThread != null) {
            Executor executor = cameraThread.executor;
            if (executor instanceof SequentialExecutor) {
                SequentialExecutor sequentialExecutor = (SequentialExecutor) executor;
                Object lock = sequentialExecutor.lock;
                synchronized (lock) {
                    // The shutdown check and call happen under the executor's lock, so a second
                    // shutdown request does not shut the delegate down again.
                    if (!sequentialExecutor.delegate.isShutdown()) {
                        sequentialExecutor.delegate.shutdown();
                    }
                }
            }
            cameraThread.handlerThread.quit();
        }
        completer.set(null);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts owner and argument to its own types; a kind paired with the wrong
        // objects fails here rather than at construction.
        switch (this.kind) {
            case 0: {
                // Attaches a new player to the session. It stores the player, registers a listener
                // bound to both, hands the player to the legacy controller manager and activates
                // the compat media session. It then builds a full PlayerInfo snapshot from the
                // player's current state.
                SessionImpl session = (SessionImpl) this.owner;
                LegacyStub legacyStub = session.legacyStub;
                PlayerWrapper playerWrapper = (PlayerWrapper) this.argument;
                session.playerWrapper = playerWrapper;
                PlayerListener playerListener = new PlayerListener(session, playerWrapper);
                playerWrapper.addListener(playerListener);
                session.playerListener = playerListener;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from the legacy stub is only logged, so the session is
                    // still activated and its state built.
                    legacyStub.controllerManager.setPlayer(0, playerWrapper);
                } catch (RemoteException e) {
                    androidx.media3.common.util.a_2.e("MediaSessionImpl", "Exception in using media1 API", e);
                }
                ((SessionCompat) legacyStub.sessionHolder.compat).mediaSession.setActive(true);
                // Fields guarded by isCommandAvailable fall back to defaults when the player does
                // not grant that command: empty playlist metadata, volume 1.0, default audio
                // attributes, empty cues, device volume 0 and empty tracks.
                PlayerInfo playerInfo = new PlayerInfo(playerWrapper.getPlayerError(), 0, playerWrapper.createSessionPositionInfo(), playerWrapper.createPositionInfo(), playerWrapper.createPositionInfo(), 0, playerWrapper.getPlaybackParameters(), playerWrapper.getRepeatMode(), playerWrapper.getShuffleModeEnabled(), playerWrapper.getVideoSize(), playerWrapper.getCurrentTimeline(), 0,
                        playerWrapper.isCommandAvailable(18) ? playerWrapper.getPlaylistMetadata() : MediaMetadata.EMPTY,
                        playerWrapper.isCommandAvailable(22) ? playerWrapper.getVolume() : 1.0f, 1.0f,
                        playerWrapper.isCommandAvailable(21) ? playerWrapper.getAudioAttributes() : AudioAttributes.DEFAULT, 0,
                        playerWrapper.isCommandAvailable(28) ? playerWrapper.getCurrentCues() : CueGroup.EMPTY_TIME_ZERO, playerWrapper.getDeviceInfo(),
                        playerWrapper.isCommandAvailable(23) ? playerWrapper.getDeviceVolume() : 0,
                        playerWrapper.isDeviceMuted(), playerWrapper.getPlayWhenReady(), 1, playerWrapper.getPlaybackSuppressionReason(), playerWrapper.getPlaybackState(), playerWrapper.isPlaying(), playerWrapper.isLoading(), playerWrapper.getMediaMetadata(),
                        playerWrapper.getSeekBackIncrement(), playerWrapper.getSeekForwardIncrement(), playerWrapper.getMaxSeekToPreviousPosition(),
                        playerWrapper.isCommandAvailable(30) ? playerWrapper.getCurrentTracks() : Tracks.EMPTY, playerWrapper.getTrackSelectionParameters());
                session.playerInfo = playerInfo;
                // Available commands are pushed last, after playerInfo has been stored on the
                // session.
                session.onAvailableCommandsChanged(playerWrapper.getAvailableCommands());
                break;
            }
            case 1: {
                // Answers a query made from another thread by completing the SettableResult with
                // the session's canResume value.
                Boolean canResume = ((SessionImpl) this.owner).canResume();
                ((SettableFuture) this.argument).set(canResume);
                break;
            }
            case 2: {
                CompletedResult completedResult = (CompletedResult) this.owner;
                SessionResult commandResult;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Reads the already-completed command value; checkNotNull rejects a null
                    // result.
                    commandResult = (SessionResult) completedResult.value;
                    Checks.checkNotNull(commandResult, "SessionResult must not be null");
                } catch (CancellationException e) {
                    androidx.media3.common.util.a_2.o("MediaSessionLegacyStub", "Custom command cancelled", e);
                    // A cancelled command still replies, with result code 1, and failures reply
                    // with -1, so the ResultReceiver is always answered.
                    commandResult = new SessionResult(1);
                } catch (ExecutionException | InterruptedException e) {
                    androidx.media3.common.util.a_2.o("MediaSessionLegacyStub", "Custom command failed", e);
                    commandResult = new SessionResult(-1);
                }
                // The extras of whichever result was chosen travel with its code.
                Bundle extras = commandResult.extras;
                ((ResultReceiver) this.argument).send(commandResult.resultCode, extras);
                break;
            }
            case 3: {
                // Routes a media button Intent to the session on behalf of the notification
                // controller.
                SessionImpl session = (SessionImpl) this.owner;
                QualityAdapter controller = session.getNotificationController();
                Intent intent = (Intent) this.argument;
                if (controller == null) {
                    // With no notification controller, a controller info is built from the
                    // Intent's target package, or from the MediaSessionService name when the
                    // Intent has no component.
                    ComponentName componentName = intent.getComponent();
                    String packageName = componentName != null ? componentName.getPackageName()
                            : "androidx.media3.session.MediaSessionService";
                    RemoteUser remoteUser = new RemoteUser(packageName, -1, -1);
                    Bundle bundle = Bundle.EMPTY;
                    controller = new QualityAdapter(remoteUser, 1009004300, 8, false, null, bundle);
                }
                // An Intent the session does not handle is only logged; nothing else happens.
                if (!session.onMediaButtonIntent(controller, intent)) {
                    androidx.media3.common.util.a_2.c("MSessionService", "Ignored unrecognized media button intent.");
                }
                break;
            }
            case 4: {
                ControllerStub stub = (ControllerStub) this.owner;
                stub.getClass();
                // Looks up the controller by the callback's binder and removes it only if it is
                // still registered, so a repeated disconnect does nothing.
                IBinder binder = ((android.os.IInterface) this.argument).asBinder();
                ControllerRegistry controllers = stub.controllers;
                QualityAdapter controller = controllers.getController(binder);
                if (controller != null) {
                    controllers.removeController(controller);
                }
                break;
            }
            // Forwards the disconnect of an already known controller to the registry.
            case 5:
                ((ControllerStub) this.owner).controllers.onControllerDisconnected((QualityAdapter) this.argument);
                break;
            case 6: {
                // A loader must be registered under entry.id, since the map lookup result is
                // cancelled without a null check.
                Holder holder = ((LoaderRequest) this.owner).holder;
                LoaderEntry entry = (LoaderEntry) this.argument;
                ((ContentLoader) ((LoaderGroup) holder.value).manager.loaders.get(entry.id)).cancel(true);
                break;
            }
            case 7: {
                PageTab pageTab = (PageTab) this.owner;
                pageTab.getClass();
                // Samples the page colour: the WebView is drawn into a 1x1 bitmap with its scroll
                // offset undone, so the pixel at (0,0) is the top-left of the visible area.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                MyWebView myWebView = (MyWebView) this.argument;
                // Translating by the negative scroll puts the visible top-left at the canvas
                // origin; with scrollY 400, content at y 400 lands on pixel row 0.
                canvas.translate(-myWebView.getScrollX(), -myWebView.getScrollY());
                try {
                    myWebView.draw(canvas);
                    int pixel = bitmapCreateBitmap.getPixel(0, 0);
                    boolean isDark = ViewUtils.isDarkColor(pixel);
                    // The sampled colour is saved on the page meta and then posted, with its
                    // darkness flag, to pageTab's main handler rather than applied on this thread.
                    myWebView.getMeta().topBackgroundColor = pixel;
                    pageTab.mainHandler.post(new ThemeColorTask(pageTab, isDark, pixel));
                } catch (Exception unused) {
                } finally {
                    // The bitmap is recycled on every path, including a failed draw, whose error
                    // is ignored.
                    bitmapCreateBitmap.recycle();
                }
                break;
            }
            case 8: {
                PageTab pageTab = (PageTab) this.owner;
                pageTab.getClass();
                // Handles a navigation event from an extension page. url, state and title come
                // from the event's userInfo map, and state must be present because equals is
                // called on it.
                Map<String, Object> userInfo = ((Event) this.argument).getUserInfo();
                String url = (String) userInfo.get("url");
                String state = (String) userInfo.get("state");
                String title = (String) userInfo.get("title");
                ExtensionWebView webView = ((ExtensionPageBinding) pageTab.binding).webViewLayout.getWebView();
                BrowserPageStack browserFragment = pageTab.getBrowserFragment();
                PageTab activePageTab = browserFragment.getBrowserFragment();
                if (activePageTab != null) {
                    // The active tab's WebView first runs a script from buildEventScript, before
                    // the toolbar is toggled.
                    activePageTab.getWebView().runScript(WebViewEvaluator.buildEventScript(7, "{detail: ''}"), null);
                }
                pageTab.toggleToolbar(new TabCallback(browserFragment.pager.getTabFragment(), 7, state), true);
                // A "replace" state only toggles the toolbar. Any other state updates the
                // extension WebView's URL, reports the page to the web listener, and saves the URL
                // to the database and the active tab.
                if (!state.equals("replace")) {
                    webView.updateUrl(url);
                    pageTab.webListener.onPageInfoChanged(webView, webView.getUrl(), webView.getTitle(), false);
                    SyncTab activeTab = TabManager.getInstance().activeTab;
                    if (activeTab != null) {
                        // Dirty tabs are written to tmp_tabs through tabStore, and others to tabs
                        // through sessionManager. Both update url and update_time (epoch millis)
                        // for the row matching the tab's user_id and uuid.
                        if (activeTab.isDirty) {
                            String userId = activeTab.userId;
                            String uuid = activeTab.uuid;
                            BaseDao tabStore = pageTab.tabStore;
                            tabStore.getClass();
                            tabStore.store.execSQL("UPDATE tmp_tabs SET url = ?, update_time = ?  WHERE user_id = ? AND uuid = ?;", new Object[]{url, Long.valueOf(new Date().getTime()), userId, uuid});
                        } else {
                            String userId = activeTab.userId;
                            String uuid = activeTab.uuid;
                            BaseDao sessionManager = pageTab.tabDao;
                            sessionManager.getClass();
                            sessionManager.store.execSQL("UPDATE tabs SET url = ?, update_time = ?  WHERE user_id = ? AND uuid = ?;", new Object[]{url, Long.valueOf(new Date().getTime()), userId, uuid});
                        }
                    }
                    // The in-memory active tab gets the same url, plus the title, so it matches
                    // the stored row.
                    if (TabManager.getInstance().activeTab != null) {
                        TabManager.getInstance().activeTab.url = url;
                        TabManager.getInstance().activeTab.title = title;
                    }
                }
                break;
            }
            case 9: {
                // After a page load, collapses the web page's address bar and flags the active tab
                // as WebpageLoaded. Then, if the visible sheet page is a web page, it pushes the
                // new URL into that page, its address bar and its header.
                BrowserPageStack browserFragment = ((TabWebListener) this.owner).fragment.getBrowserFragment();
                BrowserFragment webPage = browserFragment.pager.getTabFragment();
                if (webPage != null) {
                    AddressBarHolder addressBarHolder = webPage.currentTab;
                    if (addressBarHolder != null) {
                        addressBarHolder.setCollapsed(Boolean.TRUE);
                    }
                    SyncTab activeTab = TabManager.getInstance().activeTab;
                    if (activeTab != null) {
                        activeTab.userInfo.put("WebpageLoaded", Boolean.TRUE);
                    }
                }
                // The current page is looked up separately from getWebPage, so the URL is applied
                // only when a web page is the one showing.
                SheetPage currentPage = browserFragment.pager.getTopPage();
                if (currentPage instanceof BrowserFragment) {
                    BrowserFragment sheetPage = (BrowserFragment) currentPage;
                    String url = (String) this.argument;
                    sheetPage.url = url;
                    AddressBarHolder addressBarHolder = sheetPage.currentTab;
                    if (addressBarHolder != null) {
                        addressBarHolder.bindUrl(url);
                    }
                    UrlHeaderHolder urlHeaderHolder = sheetPage.toolbarController;
                    if (urlHeaderHolder != null) {
                        urlHeaderHolder.setUrl(url);
                    }
                }
                break;
            }
            case 10: {
                // The loading flag is cleared before load is called, so load runs with loading
                // already false.
                ContentLoader loader = (ContentLoader) this.owner;
                loader.loading = false;
                loader.load((Uri) this.argument);
                break;
            }
            case 11: {
                String script = MyWebView.browserScript;
                // Captures the WebView's state into a fresh Bundle and hands it to the callback on
                // this thread.
                WebView webView = (MyWebView) this.owner;
                webView.getClass();
                Bundle bundle = new Bundle();
                webView.saveState(bundle);
                ((StateCallback) this.argument).onReceiveValue(bundle);
                break;
            }
            case 12: {
                Bitmap bitmap = (Bitmap) this.owner;
                TabCallback tabCallback = (TabCallback) this.argument;
                String script = MyWebView.browserScript;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Encodes the bitmap as a quality-100 JPEG and wraps it as a data URL; Base64
                    // flag 2 is NO_WRAP, so the string has no line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String strEncodeToString = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, 2);
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    tabCallback.onReceiveValue(strEncodeToString);
                } catch (Throwable unused) {
                    // Any Throwable, including out-of-memory while compressing, answers with an
                    // empty string, so the callback is always called exactly once.
                    tabCallback.onReceiveValue("");
                }
                break;
            }
            case 13: {
                String script = (String) this.argument;
                int flag = VideoPlayerWebView.defaultFlag;
                WebView videoPlayerWebView = (VideoPlayerWebView) this.owner;
                videoPlayerWebView.getClass();
                try {
                    // Runs the script with no result callback; exceptions are discarded.
                    videoPlayerWebView.evaluateJavascript(script, null);
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            }
            case 14: {
                // Starts one queued download on its worker thread. It creates a task and, only if
                // the download's id is still in activeTasks, installs a progress reporter,
                // replaces the entry with the task and caches it. The task then runs outside the
                // lock.
                Download download = (Download) this.owner;
                DownloadManager manager = (DownloadManager) this.argument;
                try {
                    Thread.currentThread().setName(download.namespace + "-" + download.id);
                } catch (Exception unused) {
                }
                int started = 0;
                try {
                    DownloadTask task = manager.createTask(download);
                    synchronized (manager.lock) {
                        // When the id is absent, the task is created but never run; the download
                        // is still finished below.
                        if (manager.activeTasks.containsKey(download.id)) {
                            NetworkMonitor networkMonitor = (NetworkMonitor) manager.settings.networkMonitor;
                            boolean retryEnabled = manager.retryEnabled;
                            int retryLimit = manager.retryLimit;
                            Holder holder = manager.holder;
                            task.setProgressReporter(new ProgressReporter(holder, networkMonitor, retryEnabled, retryLimit));
                            manager.activeTasks.put(download.id, task);
                            AutoInstrumentationCache taskCache = manager.taskCache;
                            int id = download.id;
                            // The task cache lock is always taken while the manager lock is held,
                            // so these two locks are acquired in that order here.
                            synchronized (taskCache.lock) {
                                Integer key = id;
                                ((LinkedHashMap) taskCache.entries).put(key, task);
                            }
                            manager.logger.debug("DownloadManager starting download " + download);
                            started = 1;
                        }
                    }
                    if (started != 0) {
                        // The task runs after the manager lock is released, so that lock is not
                        // held for the whole transfer.
                        task.run();
                    }
                    manager.finishDownload(download);
                    // The next queued download is requested only when this block completes without
                    // an exception; on failure, only the finally block runs.
                    manager.queue.processNext();
                } catch (Exception e) {
                    manager.logger.error("DownloadManager failed to start download " + download, e);
                } finally {
                    manager.finishDownload(download);
                    // The finally block always finishes the download and, when a notifier is set,
                    // posts a notice for this namespace to the notifier's executor.
                    QueueNotifier notifier = manager.notifier;
                    if (notifier != null) {
                        String namespace = manager.namespace;
                        notifier.executor.post(new QueuedAction(notifier, 2, namespace));
                    }
                }
                break;
            }
            case 15:
                downloadSlice();
                break;
            case 16: {
                // Marks the work as started, then drains the serial queue and runs the wrapped
                // task while holding the queue's lock, so nothing else guarded by that lock
                // interleaves with it.
                QueuedWork work = (QueuedWork) this.owner;
                ((WorkTracker) work.tracker).onStart();
                SerialQueue queue = (SerialQueue) work.queue;
                BitmapCallbackTask next = (BitmapCallbackTask) this.argument;
                synchronized (queue.lock) {
                    queue.drain();
                    next.run();
                }
                break;
            }
            case 17: {
                WorkScheduler scheduler = (WorkScheduler) this.owner;
                AtomicInteger state = scheduler.state;
                Settings settings = scheduler.settings;
                // Schedules the extension key with the scheduler's settings and a 0 argument,
                // publishing the returned value in the shared atomic state.
                state.set(scheduler.schedule((ExtensionKey) this.argument, settings, 0));
                break;
            }
            case 18: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.owner;
                profileInstallerInitializer.getClass();
                // Posts an InitTask to the main looper through an async handler after a randomised
                // delay. Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay falls
                // between 5000 and 5999 ms.
                Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                Context context = (Context) this.argument;
                handler.postDelayed(new InitTask(context, 1), nextInt + 5000);
                break;
            }
            case 19: {
                // Branches 19 to 23 deliver the argument to a listener or callback and skip
                // delivery when it is null; branch 25 calls its listener without that check.
                ResultListener listener = (ResultListener) this.owner;
                if (listener != null) {
                    listener.onResult((ArrayList) this.argument);
                }
                break;
            }
            case 20: {
                ResultCallback callback = (ResultCallback) this.owner;
                if (callback != null) {
                    callback.onResult(this.argument);
                }
                break;
            }
            case 21: {
                ResultCallback callback = (ResultCallback) this.owner;
                if (callback != null) {
                    callback.onResult(this.argument);
                }
                break;
            }
            case 22: {
                ResultListener listener = (ResultListener) this.owner;
                if (listener != null) {
                    listener.onResult((List) this.argument);
                }
                break;
            }
            case 23: {
                ResultListener listener = (ResultListener) this.owner;
                if (listener != null) {
                    listener.onResult((List) this.argument);
                }
                break;
            }
            case 24: {
                ResultBridge bridge = (ResultBridge) this.owner;
                ArrayList pairs = (ArrayList) this.argument;
                // The output list is presized to the input size, and each (download, extra) pair
                // becomes (snapshot, extra) in the same order, so the bridge receives snapshots
                // rather than Download objects.
                int size = Lists.collectionSize(pairs);
                ArrayList list = new ArrayList<>(size);
                for (Pair pair : (ArrayList<Pair>) pairs) {
                    DownloadSnapshot snapshot = ((Download) pair.first).toSnapshot();
                    Object second = pair.second;
                    list.add(new Pair(snapshot, second));
                }
                bridge.onResult(list);
                break;
            }
            case 25:
                ((ResultListener) this.owner).onResult((List) this.argument);
                break;
            case 26: {
                ObserverRegistry registry = (ObserverRegistry) this.owner;
                // The scan runs under the observers list's own lock, so the list cannot change
                // while it is inspected.
                synchronized (registry.observers) {
                    Iterator iterator = registry.observers.iterator();
                    // any registered observer fails the expected cast
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                break;
            }
            case 27: {
                // Tells the callback that an image is available on this reader wrapper.
                ImageReaderWrapper imageReaderWrapper = (ImageReaderWrapper) this.owner;
                imageReaderWrapper.getClass();
                ((ImageCallback) this.argument).onImageAvailable(imageReaderWrapper);
                break;
            }
            case 28:
                shutdownCamera();
                break;
            // Any other kind releases owner and then, if it is present, argument; owner must be
            // non-null.
            default: {
                ((ReleasableResource) this.owner).release();
                ReleasableResource other = (ReleasableResource) this.argument;
                if (other != null) {
                    other.release();
                }
                break;
            }
        }
    }
}
