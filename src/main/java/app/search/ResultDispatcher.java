/*
 * Adapts one small object to many callback interfaces and routes each call by the integer `kind`
 * given at construction. Each body casts the shared `target` to the type that kind expects and
 * acts on it. Handled events include activity and document-picker results, bitmap resizing, media
 * controller connection updates, camera image and shutdown callbacks, caption timing, trace span
 * cleanup and accessibility state. A dispatcher built for one kind must only be registered for the
 * callback that kind serves, because a mismatched `target` fails its cast.
 */
package app.search;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.widget.AutoCompleteTextView;

import androidx.media3.common.util.o_2;
import androidx.media3.common.util.w_2;

import com.google.android.material.search.SearchBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import common.BookmarkAdapterHolder;

import app.analytics.AnalyticsCollector;
import app.analytics.PlaybackStatsRecorder;

import app.browser.tab2.PageTab;

import app.callback.TaskRunnable;

import app.camera.CameraRuntime;
import app.camera.FrameInfo;
import app.camera.FrameInfoListener;
import app.camera.ImageAnalysisQueue;
import app.camera.ImageHandle;

import app.camera2.CameraStateFetcher;
import app.camera2.RequestCompleteListener;
import app.camera2.ZslControl;

import app.captions.CaptionOutput;
import app.captions.CaptionReader;

import com.google.common.collect.ImmutableList;

import collections.ArrayUtils;
import collections.Listings;
import kotlin.collections.EmptyList;

import app.common.VoidResult;

import app.container.SeiMessageConsumer;

import databinding.FolderEditBinding;

import app.dispatch.CameraHandle;
import app.dispatch.CameraRegistry;
import app.dispatch.ImageAvailableListener;
import app.dispatch.ImageReaderHandle;

import app.exo.DecoderCounters;
import app.exo.DispatchRunnable;
import app.exo.PlaybackUpdate;

import com.google.common.util.concurrent.ListenableFuture;
import app.futures.CompleterResolver;

import app.futureutil.ImmediateFuture;

import app.handler.CameraExecutors;

import app.imaging.BitmapLoader;

import kotlin.jvm.internal.Intrinsics;

import app.list.ListController;

import app.maps.MapBuilder;

import app.media.FormatTracker;

import app.net.CacheControlParser;

import spans.Span;
import spans.HeldEntry;
import spans.SpanProcessor;
import app.instrument.StartupTracker;

import androidx.media3.common.MediaMetadata;
import app.player.PlayerListener;

import e.a_2;
import androidx.activity.result.ActivityResultCallback;

import app.ruletag.OaidCallback;

import app.source.LoadEventInfo;
import app.source.MediaLoadData;

import app.storage.SyncNotifier;

import text.StringUtils;

import com.google.common.base.Preconditions;

import app.task.DropdownIconDelegate;

import app.task3.BitmapCallbackTask;
import app.task3.CommandButton;
import app.task3.ConnectionState;
import app.task3.ControllerAction;
import app.task3.ControllerListener;
import app.task3.ControllerRecord;
import app.task3.MediaControllerImpl;
import app.task3.PlaybackController;
import app.task3.PositionInfo;
import app.task3.PositionUtil;
import app.task3.SessionBinder;
import app.task3.SessionCommand;
import app.task3.SessionDispatcher;
import app.task3.SessionImpl;
import app.task3.SessionOutcome;
import app.task3.SessionPlayer;
import app.task3.SessionTask;
import app.task3.SessionToken;
import app.task3.TimelineCallback;

import androidx.media3.common.text.CueGroup;

import trace.TraceSpan;

import app.tracing.ViewLoadTracker;

import com.google.common.base.Function;

import app.ui.dialog.FolderEditFragment;

import app.userscript.CodeRecord;

import app.userscript.ui.CodeSelectionListener;

import app.util.PathUtils;

import app.view.ViewAccessibility;
import app.view.ViewCompat2;

import app.web.ChangeSet;
import app.web.ResultListener;

public final class ResultDispatcher implements AccessibilityManagerCompat.TouchExplorationStateChangeListener, o_2, SeiMessageConsumer, ActivityResultCallback, CompleterResolver, ImageAvailableListener, ControllerAction, SessionTask, TimelineCallback, Function, CodeSelectionListener, SpanProcessor, FrameInfoListener {
    // Selects which callback body runs for the shared target.
    public final int kind;
    /**
     * The object each callback body works on; its runtime type depends on `kind`, so it is cast
     * separately in every branch.
     */
    public final Object target;

    /**
     * General constructor: the caller picks the kind and must pass a target of the type that
     * kind's branch casts to.
     */
    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The analytics constructors keep only the one argument their `invoke` branch reads and fix
     * the kind to 5, 6 or 7.
     */
    public ResultDispatcher(AnalyticsCollector collector, DecoderCounters counters) {
        this.kind = 5;
        this.target = counters;
    }

    public ResultDispatcher(AnalyticsCollector collector, Object obj, long j) {
        this.kind = 6;
        this.target = obj;
    }

    public ResultDispatcher(AnalyticsCollector collector, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.kind = 7;
        this.target = mediaLoadData;
    }

    /**
     * The int argument is not stored; kind is always 17, which `onControllerConnected` treats as a
     * session activity update.
     */
    public ResultDispatcher(int i, PendingIntent pendingIntent) {
        this.kind = 17;
        this.target = pendingIntent;
    }

    /**
     * Kind 11 handles a picked document tree for the folder edit dialog; every other kind forwards
     * an activity result to the page tab's permission listener.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 11:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    FolderEditFragment fragment = (FolderEditFragment) this.target;
                    // Flag value 3 combines the read and write URI grant flags, so access to the
                    // picked tree survives process restarts.
                    fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 3);
                    String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
                    Intrinsics.checkNotNull(treeDocumentId);
                    // Splits the tree document id on every colon, keeping empty pieces between
                    // separators, the same way a split with limit 0 would before trailing empties
                    // are removed below.
                    Pattern compile = Pattern.compile(":");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    StringUtils.requireNonNegativeLimit(0);
                    Matcher matcher = compile.matcher(treeDocumentId);
                    List list;
                    if (matcher.find()) {
                        ArrayList arrayList = new ArrayList(10);
                        int i = 0;
                        do {
                            arrayList.add(treeDocumentId.subSequence(i, matcher.start()).toString());
                            i = matcher.end();
                        } while (matcher.find());
                        arrayList.add(treeDocumentId.subSequence(i, treeDocumentId.length()).toString());
                        list = arrayList;
                    } else {
                        list = Listings.listOf(treeDocumentId.toString());
                    }
                    // Drop trailing empty parts of the split.
                    Collection collection = EmptyList.INSTANCE;
                    if (!list.isEmpty()) {
                        // Walks back from the end to the last non-empty piece; after `previous()`,
                        // `nextIndex()` is that piece's index, so adding 1 gives how many pieces
                        // to keep. If every piece is empty, the empty list stays.
                        ListIterator listIterator = list.listIterator(list.size());
                        while (listIterator.hasPrevious()) {
                            if (((String) listIterator.previous()).length() != 0) {
                                collection = ArrayUtils.take(list, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] strArr = (String[]) collection.toArray(new String[0]);
                    // Only ids on the primary volume become a path. "primary:Download" gives the
                    // external storage directory plus "/Download". "primary:" leaves one piece and
                    // gives "", and "SDCARD:Music" gives "" too. In "primary:a:b" only "a" is
                    // used.
                    String path = strArr.length >= 2 && "primary".equalsIgnoreCase(strArr[0]) ? PathUtils.concat(Environment.getExternalStorageDirectory().toString(), "/", strArr[1]) : "";
                    ((FolderEditBinding) fragment.getBinding()).pathInput.setText(path);
                }
                return;
            default:
                // The listener may be unset, in which case the result is dropped.
                a_2 activityResult = (a_2) obj;
                ResultListener resultListener = (ResultListener) ((PageTab) this.target).permissionHelper.resultListener;
                if (resultListener != null) {
                    resultListener.onResult(activityResult);
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        BitmapLoader loader = (BitmapLoader) this.target;
        Bitmap bitmap = (Bitmap) obj;
        loader.getClass();
        int maxSize = loader.maxSize;
        Bitmap output = bitmap;
        if (output.getWidth() > maxSize || output.getHeight() > maxSize) {
            int width = output.getWidth();
            float f = maxSize;
            // The smaller ratio wins so both sides fit. With maxSize 1024 and a 4000x3000 bitmap,
            // min(0.256, 0.341) = 0.256, giving 1024x768.
            float min = Math.min(f / width, f / output.getHeight());
            output = Bitmap.createScaledBitmap(output, (int) (output.getWidth() * min), (int) (output.getHeight() * min), true);
        }
        // From API 31 the result is returned as a shared-memory bitmap from `asShared`.
        if (Build.VERSION.SDK_INT >= 31) {
            return output.asShared();
        }
        return output;
    }

    @Override
    public Object run(SessionImpl sessionImpl, ControllerRecord controllerRecord, int i) {
        if (!sessionImpl.isReleased()) {
            SessionPlayer player = sessionImpl.player;
            ((TimelineCallback) this.target).onTimelineChanged(player, controllerRecord);
            SessionDispatcher.sendResult(sessionImpl, controllerRecord, i, new SessionOutcome(0));
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public void onControllerConnected(MediaControllerImpl controllerImpl) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 15:
                ConnectionState connectionState = (ConnectionState) obj;
                SessionBinder sessionBinder = controllerImpl.sessionBinder;
                PlaybackController playback = controllerImpl.controller;
                // A binder is already set only after an earlier connection result, so a second
                // result releases the controller instead of overwriting its state.
                if (sessionBinder != null) {
                    androidx.media3.common.util.a_2.d("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    playback.release();
                    return;
                }
                controllerImpl.sessionBinder = connectionState.sessionBinder;
                controllerImpl.sessionActivity = connectionState.sessionActivity;
                controllerImpl.sessionCommands = connectionState.sessionCommands;
                controllerImpl.playerCommandsFromSession = connectionState.playerCommandsFromSession;
                controllerImpl.playerCommandsFromPlayer = connectionState.playerCommandsFromPlayer;
                // Only player commands allowed by both the session and the player are kept, and
                // layouts and buttons below are resolved against that intersection.
                controllerImpl.intersectedPlayerCommands = MediaControllerImpl.intersectCommands(connectionState.playerCommandsFromSession, connectionState.playerCommandsFromPlayer);
                controllerImpl.customLayout = connectionState.customLayout;
                controllerImpl.mediaButtonPreferences = connectionState.mediaButtonPreferences;
                controllerImpl.resolvedLayout = MediaControllerImpl.resolveLayout(controllerImpl.mediaButtonPreferences, controllerImpl.customLayout, controllerImpl.sessionCommands, controllerImpl.intersectedPlayerCommands, connectionState.sessionExtras);
                controllerImpl.resolvedButtons = MediaControllerImpl.resolveButtons(controllerImpl.resolvedLayout, controllerImpl.customLayout, connectionState.sessionExtras, controllerImpl.sessionCommands, controllerImpl.intersectedPlayerCommands);
                MapBuilder mapBuilder = new MapBuilder((byte) 0, 12);
                ImmutableList commandButtons = connectionState.commandButtons;
                for (int i2 = 0; i2 < commandButtons.size(); i2++) {
                    SessionCommand sessionCommand = ((CommandButton) commandButtons.get(i2)).sessionCommand;
                    // Only buttons whose session command has code 0 are keyed by their custom
                    // action string.
                    if (sessionCommand != null && sessionCommand.commandCode == 0) {
                        mapBuilder.put(sessionCommand.customAction, (CommandButton) commandButtons.get(i2));
                    }
                }
                mapBuilder.build();
                controllerImpl.playerInfo = connectionState.playerInfo;
                SessionToken sessionToken = controllerImpl.token;
                MediaSession.Token tokenCompat = connectionState.platformToken;
                // If the connection carries no platform token, the one from the original session
                // token is used, and the platform controller is created only when some token
                // exists.
                if (tokenCompat == null) {
                    tokenCompat = sessionToken.impl.getPlatformToken();
                }
                if (tokenCompat != null) {
                    controllerImpl.platformController = new MediaController(controllerImpl.context, tokenCompat);
                }
                try {
                    // Links to binder death before the connected token is built; if the remote
                    // side is already gone, the controller is released and connection stops here.
                    connectionState.sessionBinder.asBinder().linkToDeath(controllerImpl.deathRecipient, 0);
                } catch (RemoteException unused) {
                    playback.release();
                    return;
                }
                controllerImpl.connectedToken = new SessionToken(sessionToken.impl.getUid(), connectionState.libraryVersion, connectionState.interfaceVersion, sessionToken.impl.getPackageName(), connectionState.sessionBinder, connectionState.tokenExtras, tokenCompat);
                controllerImpl.sessionExtras = connectionState.sessionExtras;
                // Called last, so listeners only see the controller after every field above is
                // filled.
                playback.notifyConnected();
                return;
            case 16:
                if (controllerImpl.isConnected()) {
                    if (controllerImpl.pendingRequests.isEmpty()) {
                        PositionInfo update = (PositionInfo) obj;
                        PositionInfo current = controllerImpl.playerInfo.positionInfo;
                        // The update is taken only when no requests are pending and it is both
                        // later in event time and newer by `PositionUtil`, so a stale report
                        // cannot overwrite local state.
                        if (current.eventTimeMs < update.eventTimeMs && PositionUtil.isUpdateNewer(update, current)) {
                            controllerImpl.playerInfo = controllerImpl.playerInfo.withPositionInfo(update);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // Stores the activity only when connected and changed. The check asserts the
                // controller is used on its handler's looper thread.
                if (controllerImpl.isConnected() && !Objects.equals(controllerImpl.sessionActivity, (PendingIntent) obj)) {
                    controllerImpl.sessionActivity = (PendingIntent) obj;
                    PlaybackController playbackController = controllerImpl.controller;
                    playbackController.getClass();
                    Preconditions.checkState(Looper.myLooper() == playbackController.handler.getLooper());
                    playbackController.listener.getClass();
                    return;
                }
                return;
            default:
                // New extras can change which buttons resolve, so layout and buttons are rebuilt.
                // Listeners hear about it only if the resolved layout differs from the one before.
                if (controllerImpl.isConnected()) {
                    ImmutableList trackSelectionResult = controllerImpl.resolvedLayout;
                    ImmutableList trackSelectionResult2 = controllerImpl.resolvedButtons;
                    Bundle bundle = (Bundle) obj;
                    controllerImpl.sessionExtras = bundle;
                    controllerImpl.resolvedLayout = MediaControllerImpl.resolveLayout(controllerImpl.mediaButtonPreferences, controllerImpl.customLayout, controllerImpl.sessionCommands, controllerImpl.intersectedPlayerCommands, bundle);
                    controllerImpl.resolvedButtons = MediaControllerImpl.resolveButtons(controllerImpl.resolvedLayout, controllerImpl.customLayout, controllerImpl.sessionExtras, controllerImpl.sessionCommands, controllerImpl.intersectedPlayerCommands);
                    boolean equals = controllerImpl.resolvedLayout.equals(trackSelectionResult);
                    ImmutableList tracks = controllerImpl.resolvedButtons;
                    tracks.equals(trackSelectionResult2);
                    PlaybackController playbackController2 = controllerImpl.controller;
                    playbackController2.getClass();
                    Preconditions.checkState(Looper.myLooper() == playbackController2.handler.getLooper());
                    ControllerListener listenerStub = playbackController2.listener;
                    listenerStub.getClass();
                    if (!equals) {
                        listenerStub.onCustomLayoutChanged();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onImageAvailable(ImageReaderHandle imageReader) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 14:
                ZslControl zslControl = (ZslControl) obj;
                zslControl.getClass();
                try {
                    // A null image means nothing new was ready. A failure to acquire is logged and
                    // that frame is skipped rather than thrown.
                    ImageHandle image = imageReader.acquireLatestImage();
                    if (image != null) {
                        zslControl.imageRingBuffer.enqueue(image);
                    }
                    return;
                } catch (IllegalStateException e) {
                    CacheControlParser.logWarning("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    return;
                }
            default:
                ImageAnalysisQueue analysisQueue = (ImageAnalysisQueue) obj;
                // The pending count is raised under the queue's lock before `onImage` runs, so the
                // queue counts the frame before handling it.
                synchronized (analysisQueue.lock) {
                    analysisQueue.pendingCount++;
                }
                analysisQueue.onImage(imageReader);
                return;
        }
    }

    @Override
    public void onTimeUpdate(long j, w_2 parser) {
        switch (this.kind) {
            case 9:
                BookmarkAdapterHolder iconBundle = (BookmarkAdapterHolder) this.target;
                CaptionReader.consume(j, parser, (CaptionOutput[]) iconBundle.second);
                return;
            default:
                ChangeSet context = (ChangeSet) this.target;
                CaptionReader.consumeAll(j, parser, (CaptionOutput[]) context.outputs);
                return;
        }
    }

    // Ends the spans whose owners were collected and unlinks them from the table.
    @Override
    public void onSpan(TraceSpan span) {
        Span span2;
        ViewLoadTracker tracker = (ViewLoadTracker) this.target;
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        Intrinsics.checkNotNullParameter(span, "span");
        if (span instanceof Span) {
            span2 = (Span) span;
        } else {
            span2 = null;
        }
        // Spans whose entry has no fixed end time are closed at the triggering span's end time, or
        // at the current elapsed time when it is not a `Span`.
        long j = span2 != null ? span2.endTime : SystemClock.elapsedRealtimeNanos();
        Object obj2 = StartupTracker.startupKey;
        BookmarkAdapterHolder iconBundle = tracker.startupTracker.tracker;
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) iconBundle.third;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        int i = 0;
        // A read lock cannot be upgraded, so this thread's read holds are dropped before taking
        // the write lock and restored afterwards; if the thread already holds the write lock
        // nothing is dropped, since the write lock is reentrant.
        if (reentrantReadWriteLock.getWriteHoldCount() == 0) {
            i = reentrantReadWriteLock.getReadHoldCount();
        }
        for (int i2 = 0; i2 < i; i2++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        try {
            iconBundle.purgeStaleEntries();
            HeldEntry[] entries = (HeldEntry[]) iconBundle.first;
            for (int i4 = 0; i4 < entries.length; i4++) {
                HeldEntry entry = entries[i4];
                if (entry != null) {
                    HeldEntry head = null;
                    HeldEntry previous = null;
                    for (; entry != null; entry = entry.next) {
                        // Entries holding the released marker are closed and unlinked; all others
                        // stay in the chain.
                        if (entry.get() == obj2) {
                            Span span3 = entry.span;
                            int i3 = span3.state.get();
                            // Only spans in state -1 or -3 are ended, so spans in any other state
                            // are unlinked without being ended again.
                            if (i3 == -1 || i3 == -3) {
                                long j2 = entry.endTime;
                                if (j2 != -1) {
                                    span3.endAt(j2);
                                } else {
                                    span3.endAt(j);
                                }
                            }
                            // Unlinking needs a kept predecessor; released entries before the
                            // first kept one are dropped by starting the bucket at `head` instead.
                            if (previous != null) {
                                previous.next = entry.next;
                            }
                        } else if (head == null) {
                            head = entry;
                            previous = head;
                        } else {
                            previous = entry;
                        }
                    }
                    // A bucket with no kept entries becomes null.
                    entries[i4] = head;
                }
            }
        } catch (Throwable th) {
            for (int i5 = 0; i5 < i; i5++) {
                readLock.lock();
            }
            writeLock.unlock();
            throw th;
        }
        for (int i4 = 0; i4 < i; i4++) {
            readLock.lock();
        }
        writeLock.unlock();
        // The wrapped processor is told only after the table lock has been released.
        tracker.spanFactory.spanProcessor.onSpan(span);
    }

    @Override
    public void onSelectionChanged(CodeRecord codeRecord, boolean checked) {
        if (checked) {
            ((ListController) this.target).update(null);
            SyncNotifier.notifyChanged();
        }
    }

    @Override
    public void onFormatChanged(FrameInfo frameInfo) {
        ((FormatTracker) this.target).handleFrameInfo(frameInfo);
    }

    @Override
    public void onTimelineChanged(SessionPlayer player, ControllerRecord controllerRecord) {
        ((androidx.media3.common.util.Consumer) this.target).accept(player);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((PlayerListener) obj).onCues((CueGroup) this.target);
                return;
            case 2:
                ((PlayerListener) obj).onPlaybackChanged(((PlaybackUpdate) this.target).playbackInfo.playbackState);
                return;
            case 3:
                ((PlayerListener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 5:
                PlaybackStatsRecorder recorder = (PlaybackStatsRecorder) obj;
                DecoderCounters counters = (DecoderCounters) this.target;
                // Totals accumulate: a recorder at 10 dropped frames that gets counters with 3
                // dropped buffers ends at 13.
                recorder.droppedFrames += counters.droppedBuffers;
                recorder.renderedFrames += counters.renderedBuffers;
                return;
            case 6:
                ((PlaybackStatsRecorder) obj).getClass();
                return;
            default:
                PlaybackStatsRecorder recorder2 = (PlaybackStatsRecorder) obj;
                recorder2.getClass();
                recorder2.loadDataType = ((MediaLoadData) this.target).dataType;
                return;
        }
    }

    @Override
    public Object onTaskResult(j0.h_2 completer) {
        switch (this.kind) {
            case 13:
                CameraStateFetcher fetcher = (CameraStateFetcher) this.target;
                // The fetch runs on the fetcher's executor as a runnable of kind 24 that carries
                // the completer.
                fetcher.executor.execute(new DispatchRunnable(fetcher, 24, completer));
                return "FetchData for CameraAvailability";
            case 24:
                ((RequestCompleteListener) this.target).completer = completer;
                return "RequestCompleteListener[" + this.target + "]";
            default:
                CameraRuntime runtime = (CameraRuntime) this.target;
                // Shutdown first cancels pending retries so no new camera work starts while
                // cameras are being released.
                runtime.retryScheduler.cancel();
                CameraRegistry registry = runtime.cameraRegistry;
                ListenableFuture pendingResult;
                synchronized (registry.lock) {
                    // With no cameras, any deinit future already running is reused; if there is
                    // none, a future already finished with null is used.
                    if (registry.cameras.isEmpty()) {
                        pendingResult = registry.deinitFuture;
                        if (pendingResult == null) {
                            pendingResult = ImmediateFuture.NULL_FUTURE;
                        }
                    } else {
                        ListenableFuture deinitFuture = registry.deinitFuture;
                        if (deinitFuture == null) {
                            // The deinit future is created once and reused by later shutdowns
                            // while it exists.
                            deinitFuture = com.bumptech.glide.c_2.o(new OaidCallback(5, registry));
                            registry.deinitFuture = deinitFuture;
                        }
                        // Cameras move to the releasing set before release starts, and each one's
                        // release listener runs on the direct executor.
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (CameraHandle camera : (Collection<CameraHandle>) registry.cameras.values()) {
                            camera.release().addListener(new TaskRunnable(registry, 4, camera), CameraExecutors.directExecutor());
                        }
                        // Clearing the map under the lock means a second shutdown sees no cameras
                        // and goes down the empty branch.
                        registry.cameras.clear();
                        pendingResult = deinitFuture;
                    }
                }
                // The completer is passed on only once the deinit result finishes, on the
                // runtime's executor.
                pendingResult.addListener(new BitmapCallbackTask(runtime, 28, completer), runtime.executor);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        AutoCompleteTextView autoCompleteTextView;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                int i2 = com.google.android.material.R.style.Widget_Material3_SearchBar;
                ((SearchBar) obj).setFocusableInTouchMode(z);
                return;
            default:
                DropdownIconDelegate delegate = (DropdownIconDelegate) obj;
                autoCompleteTextView = delegate.autoCompleteTextView;
                if (autoCompleteTextView != null && !CacheControlParser.isEditable(autoCompleteTextView)) {
                    int i3;
                    // With touch exploration on, a non-editable field's end icon is set to not
                    // important for accessibility (2); otherwise it is important (1). Editable or
                    // missing text views are left alone.
                    if (z) {
                        i3 = 2;
                    } else {
                        i3 = 1;
                    }
                    WeakHashMap weakHashMap = ViewCompat2.animatorMap;
                    ViewAccessibility.setImportantForAccessibility(delegate.endIconView, i3);
                }
                return;
        }
    }
}
