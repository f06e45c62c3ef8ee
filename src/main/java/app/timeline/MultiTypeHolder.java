/*
 * Holds one delegate object and a type code, and implements several loader, segment-index, camera
 * and callback interfaces by casting that delegate to whatever class each method needs. The DASH
 * callbacks report load start, cancel, error and completion to a TaskHolder's event dispatcher. On
 * completion they align the new manifest with the old one, retry stale manifests, and resolve the
 * UTC clock offset before the manifest is processed. The device-ID methods read and write a small
 * JSON file under a file lock. syncCodes reconciles a user script's grants and preferences with
 * stored code rows, and onError closes a capture session that failed while opening.
 */
package app.timeline;

import account.user.UserSession;

import analytics.AnalyticsInit;
import analytics.ErrorLogger;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.media3.common.util.J_2;

import app.adapter2.AutoInstrumentationCache;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import kotlin.io.CloseableKt;
import app.ruletag.PortMessageTask;
import db.Database;
import app.storage.DatabaseProvider;
import app.userscript.CodeRecord;
import app.userscript.SyncRecordDao;
import app.userscript.UserScript;
import app.web.Md5Util;

import callbacks.TypedLoadCallback;

import camera.DispatchCallback;
import camera.ExtensionItem;

import capture.CaptureSession;
import app.util.FlagUtil;

import dash.DashManifestData;
import dash.SegmentUri;

import datasource.CleartextBlockedException;
import datasource.DataReadException;

import download.DownloadLoadListener;

import app.action.ExtensionFiles;

import futures.ResultCallback;

import files.FileUtils;

import loader.ChunkLoadTask;
import loader.ChunkSource;
import loader.LoadErrorAction;
import loader.Loadable;
import loader.LoaderFailureException;
import loader.TaskLoader;

import manifest.EmptyManifest;

import media.DismissCallback;

import app.parser.ResourceCallback;

import metadata.ApiValidator;
import metadata.MetadataBuilder;
import metadata.MetadataResult;
import metadata.TrackSelectionFactory;

import parsing.TypedParser;

import app.util.PathUtils;

import quirks.DeviceQuirkRegistry;

import session.CameraSessionWrapper;

import source.MediaLoadData;

import state.LoadStatus;

import surface.SurfaceCombination;

import text.TextCharsets;

import tracking.TrackingDefaults;

import util.CacheControlParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiTypeHolder implements ChunkSource, SegmentIndex, ResultCallback, DownloadLoadListener, DispatchCallback {

    /**
     * Every method casts this to its own target class, so a holder must only receive calls that
     * match its constructor's delegate; a mismatch throws ClassCastException at the cast.
     */
    public final Object delegate;
    /**
     * The constructors set 4 for a camera session, 6 for a file, 8 for the quirk lookup and 14 for
     * a surface combination; the two-argument constructor accepts any value. Only 14 changes
     * equals, hashCode and toString.
     */
    public final int type;

    public MultiTypeHolder(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Type 8 fetches the ExtraSupportedSurfaceCombinationsQuirk entry from the quirk registry;
     * every other value builds its delegate from TrackSelectionFactory.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.delegate = (ExtraSupportedSurfaceCombinationsQuirk) DeviceQuirkRegistry.QUIRKS.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            default:
                this.delegate = TrackSelectionFactory.create();
                return;
        }
    }

    /**
     * Always type 14, so equality, hashing and the string form all go through the
     * SurfaceCombination built from these three arguments.
     */
    public MultiTypeHolder(int value, Rect rect, Size size) {
        this.type = 14;
        this.delegate = new SurfaceCombination(value, rect, size);
    }

    /**
     * Writes the UUID as a one-key JSON object under "id", at the channel's current position, the
     * same key readDeviceId looks up. It returns the string so the caller need not read the file
     * back.
     */
    public static String writeDeviceId(UUID uuid, FileChannel fileChannel) throws IOException, JSONException {
        String string = uuid.toString();
        JSONObject json = new JSONObject();
        json.put("id", string);
        String content = json.toString();
        byte[] bytes = content.getBytes(TextCharsets.DEFAULT);
        fileChannel.write(ByteBuffer.wrap(bytes));
        return string;
    }

    @Override
    public long adjustSeekUs(long positionUs, long seekTimeUs) {
        // Returns the same constant for every input, the value this class also passes as an unset
        // time to the event dispatcher.
        return -9223372036854775807L;
    }

    @Override
    public SegmentUri getSegment(long timeUs) {
        // The holder acts as a single-segment index: every time maps to this one segment, the
        // segment count is 1 and segment numbers start at 0.
        return (SegmentUri) delegate;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public long getStartTime() {
        return 0L;
    }

    @Override
    public boolean isDynamic() {
        // Unlike the other index methods, which return constants, this reads the dynamic flag from
        // a LoadStatus delegate.
        return ((LoadStatus) delegate).dynamic;
    }

    @Override
    public long getSegmentCount(long periodDurationUs) {
        return 1L;
    }

    @Override
    public long getSegmentCountFor(long first, long second) {
        return 1L;
    }

    @Override
    public void onLoadStarted(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, int fromCache) {
        ChunkLoadTask task = (ChunkLoadTask) loadable;
        TaskHolder taskHolder = (TaskHolder) delegate;
        // A fromCache of 0 builds the short form from task id, request and load time; any other
        // value uses the full transfer stats (last URI, headers, elapsed time, bytes). Either way
        // fromCache is passed through to the dispatcher.
        MediaLoadData mediaLoadData = fromCache == 0 ? new MediaLoadData(task.taskId, task.request, loadTimeMs) : new MediaLoadData(task.request, task.stats.lastUri, task.stats.responseHeaders, loadTimeMs, elapsedRealtimeMs, task.stats.bytesLoaded);
        int i = task.dataType;
        taskHolder.eventDispatcher.loadStarted(mediaLoadData, i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, fromCache);
    }

    /**
     * Each call wraps the tracks from the ApiValidator delegate in a new MetadataResult with a
     * fresh builder, so results never share a builder.
     */
    public MetadataResult buildMetadata() {
        Map tracks = ((ApiValidator) this.delegate).getTracks();
        MetadataBuilder metadataBuilder = new MetadataBuilder();
        MetadataResult metadataResult = new MetadataResult(tracks);
        metadataResult.builder = metadataBuilder;
        return metadataResult;
    }

    /**
     * Nothing runs inline: this holder, the argument list and both callbacks are packed into a
     * PortMessageTask tagged 7 and posted to the default HandlerQueue, so the callbacks fire later
     * on that queue.
     */
    public void dispatchResult(ArrayList methodAccessor, ResourceCallback primary, ResourceCallback secondary) {
        CompatHelper.getInstance();
        HandlerQueue defaultQueue = HandlerQueue.getDefaultQueue();
        PortMessageTask portMessageTask = new PortMessageTask(this, methodAccessor, primary, secondary, 7);
        defaultQueue.postToQueue(portMessageTask, null);
    }

    @Override
    public long getFirstAvailableSegment(long nowUs) {
        return 0L;
    }

    @Override
    public boolean equals(Object o) {
        // equals, hashCode and toString branch on the same type test, so type 14 holders use the
        // SurfaceCombination's versions throughout and all others use identity.
        switch (this.type) {
            case 14:
                return ((SurfaceCombination) this.delegate).equals(o);
            default:
                return super.equals(o);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Nothing to do when the operation succeeds.
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 14:
                return ((SurfaceCombination) this.delegate).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public long getLastAvailableSegment(long nowUs, long availDurationUs) {
        return 0L;
    }

    @Override
    public long resolveTime(long segmentStartTimeUs, long positionUs) {
        return positionUs;
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, boolean isCanceled) {
        TaskHolder taskHolder = (TaskHolder) delegate;
        ChunkLoadTask task = (ChunkLoadTask) loadable;
        // Only the task and the two times are forwarded; the isCanceled flag is not passed on.
        taskHolder.handleLoadCanceled(task, loadTimeMs, elapsedRealtimeMs);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 14:
                return ((SurfaceCombination) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 4 wraps the capture session in a CameraSessionWrapper with a null second argument.
     */
    public MultiTypeHolder(CameraCaptureSession cameraCaptureSession) {
        this.type = 4;
        this.delegate = new CameraSessionWrapper(cameraCaptureSession, null);
    }

    @Override
    public LoadErrorAction onLoadError(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs, IOException error, int errorCount) {
        ChunkLoadTask task = (ChunkLoadTask) loadable;
        TaskHolder taskHolder = (TaskHolder) this.delegate;
        // The error is reported with the full transfer stats of the failed task.
        MediaLoadData mediaLoadData = new MediaLoadData(task.request, task.stats.lastUri, task.stats.responseHeaders, loadTimeMs, elapsedRealtimeMs, task.stats.bytesLoaded);
        // Errors that a retry cannot fix are fatal; anything else is retried with a growing delay.
        Throwable cause = error;
        long retryDelayMs;
        // The whole cause chain is searched, so an IOException wrapping a FileNotFoundException is
        // still fatal. The loop ends at the first fatal match or at the end of the chain. Example
        // of the retry delay: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 gives min(6000,
        // 5000) = 5000 ms.
        while (true) {
            if (cause == null) {
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
                break;
            }
            if (cause instanceof DismissCallback || cause instanceof FileNotFoundException || cause instanceof CleartextBlockedException || cause instanceof LoaderFailureException
                    || cause instanceof DataReadException && ((DataReadException) cause).reason == 2008) {
                // Within this method the constant only marks "fatal"; the next step maps it to
                // DONT_RETRY_FATAL.
                retryDelayMs = -9223372036854775807L;
                break;
            }
            cause = cause.getCause();
        }
        LoadErrorAction action = (retryDelayMs == -9223372036854775807L) ? TaskLoader.DONT_RETRY_FATAL : new LoadErrorAction(retryDelayMs, 0, false);
        // The dispatcher is told the load was canceled only when the action is not a retry, which
        // here means the fatal case.
        boolean canceled = !action.isRetry();
        taskHolder.eventDispatcher.loadError(mediaLoadData, task.dataType, error, canceled);
        return action;
    }

    @Override
    public long getSegmentNum(long segmentDurationUs, long positionUs) {
        return 0L;
    }

    /**
     * Type 6; readDeviceId and persistDeviceId cast the delegate back to this File.
     */
    public MultiTypeHolder(File file) {
        this.type = 6;
        int i = TrackingDefaults.mode;
        this.delegate = file;
    }

    @Override
    public ExtensionItem getItem() {
        return (ExtensionItem) this.delegate;
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long loadTimeMs, long elapsedRealtimeMs) {
        ChunkLoadTask task = (ChunkLoadTask) loadable;
        TaskHolder taskHolder = (TaskHolder) delegate;
        MediaLoadData mediaLoadData = new MediaLoadData(task.request, task.stats.lastUri, task.stats.responseHeaders, loadTimeMs, elapsedRealtimeMs, task.stats.bytesLoaded);
        taskHolder.eventDispatcher.loadCompleted(mediaLoadData, task.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        DashManifestData newManifest = (DashManifestData) task.result;
        DashManifestData oldManifest = taskHolder.manifest;
        // With no previous manifest, size is 0, so i stays 0 and the loop is skipped.
        int size = oldManifest == null ? 0 : oldManifest.periods.size();
        long firstStartMs = newManifest.getPeriod(0).startMs;
        int i = 0;
        // Counts old periods that start before the new first period. Example: old starts of 0,
        // 10000 and 20000 ms with a new first start of 20000 give i = 2, so firstPeriodId later
        // grows by 2.
        while (i < size && taskHolder.manifest.getPeriod(i).startMs < firstStartMs) {
            i++;
        }
        if (newManifest.dynamic) {
            boolean upToDate = false;
            // If more old periods remain after the skipped ones than the new manifest holds, the
            // new one is treated as out of sync and upToDate stays false.
            if (size - i > newManifest.periods.size()) {
                androidx.media3.common.util.a_2.n("DashMediaSource", "Loaded out of sync manifest");
            } else {
                long expiredPublishTimeUs = taskHolder.expiredPublishTimeUs;
                // Accepts the manifest if no expiry publish time is recorded, or if its publish
                // time (ms × 1000, compared in µs) is later. Acceptance resets the stale-attempt
                // counter.
                if (expiredPublishTimeUs == -9223372036854775807L || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    taskHolder.staleReloadAttempts = 0;
                    upToDate = true;
                } else {
                    androidx.media3.common.util.a_2.n("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + taskHolder.expiredPublishTimeUs);
                }
            }
            // A stale or out-of-sync manifest is never installed. While the earlier attempt count
            // is below the policy's minimum retry count, refreshRunnable is rescheduled after 0,
            // 1000, 2000 … ms, capped at 5000. After that, fatalError is set.
            if (!upToDate) {
                int attempts = taskHolder.staleReloadAttempts;
                taskHolder.staleReloadAttempts = attempts + 1;
                if (attempts < taskHolder.errorPolicy.getMinimumRetryCount(task.dataType)) {
                    long delayMs = Math.min((taskHolder.staleReloadAttempts - 1) * 1000, 5000);
                    taskHolder.handler.postDelayed(taskHolder.refreshRunnable, delayMs);
                    return;
                }
                taskHolder.fatalError = new EmptyManifest();
                return;
            }
        }
        taskHolder.manifest = newManifest;
        // A pending load survives only for dynamic manifests; a static manifest always clears it.
        taskHolder.loadPending = newManifest.dynamic & taskHolder.loadPending;
        taskHolder.loadStartMs = loadTimeMs - elapsedRealtimeMs;
        taskHolder.loadEndMs = loadTimeMs;
        taskHolder.firstPeriodId += i;
        // The URI is replaced only if this load was for the current manifest URI, so a URI changed
        // meanwhile is kept. The manifest's own location is preferred, otherwise the last URI the
        // request actually reached.
        synchronized (taskHolder.manifestLock) {
            if (task.request.uri.equals(taskHolder.manifestUri)) {
                Uri uri = taskHolder.manifest.location;
                if (uri == null) {
                    uri = CacheControlParser.requireUri(task.stats.lastUri);
                }
                taskHolder.manifestUri = uri;
            }
        }
        DashManifestData current = taskHolder.manifest;
        // Static manifests, or a clock offset already known, are processed at once; only a dynamic
        // manifest with no offset needs UTC timing.
        if (!current.dynamic || taskHolder.clockOffsetMs != -9223372036854775807L) {
            taskHolder.processManifest(true);
            return;
        }
        AutoInstrumentationCache utcTiming = current.utcTiming;
        // With no timing element, the offset is taken from resolveNtpOffset.
        if (utcTiming == null) {
            taskHolder.resolveNtpOffset();
            return;
        }
        String str = (String) utcTiming.key;
        // Direct schemes carry the time in the value itself: the offset is the parsed time minus
        // loadEndMs. A parse failure goes to onTimingError and the manifest is not processed.
        if (Objects.equals(str, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(str, "urn:mpeg:dash:utc:direct:2012")) {
            try {
                taskHolder.clockOffsetMs = J_2.P((String) utcTiming.value) - taskHolder.loadEndMs;
                taskHolder.processManifest(true);
                return;
            } catch (DismissCallback e) {
                taskHolder.onTimingError(e);
                return;
            }
        }
        if (Objects.equals(str, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(str, "urn:mpeg:dash:utc:http-iso:2012")) {
            IsoTimeParser parser = new IsoTimeParser();
            // The two HTTP schemes fetch the time from the value's URL with different parsers.
            // Processing waits for the TypedLoadCallback built on this TaskHolder to receive the
            // result.
            ChunkLoadTask timingTask = new ChunkLoadTask(taskHolder.dataReader, Uri.parse((String) utcTiming.value), 5, parser);
            TypedLoadCallback callback = new TypedLoadCallback(1, taskHolder);
            taskHolder.loader.startLoading(timingTask, callback, 1);
            return;
        } else if (Objects.equals(str, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(str, "urn:mpeg:dash:utc:http-xsdate:2012")) {
            TypedParser parser2 = new TypedParser(20);
            ChunkLoadTask timingTask2 = new ChunkLoadTask(taskHolder.dataReader, Uri.parse((String) utcTiming.value), 5, parser2);
            TypedLoadCallback callback2 = new TypedLoadCallback(1, taskHolder);
            taskHolder.loader.startLoading(timingTask2, callback2, 1);
            return;
        } else {
            if (Objects.equals(str, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(str, "urn:mpeg:dash:utc:ntp:2012")) {
                taskHolder.resolveNtpOffset();
                return;
            } else {
                // Any unrecognised scheme reports an error instead of processing the manifest.
                taskHolder.onTimingError(new IOException("Unsupported UTC timing scheme"));
                return;
            }
        }
    }

    public String readDeviceId() {
        File file = (File) delegate;
		// A missing or empty file has length 0 and yields null without a read. Any read or parse
		// failure is logged when a logger is set and also yields null, so null means no usable ID.
		if (file.length() > 0) {
			try {
				return new JSONObject(FileUtils.readAll(file)).getString("id");
			} catch (Throwable th) {
				ErrorLogger errorLogger = AnalyticsInit.logger;
				if (errorLogger != null) {
					errorLogger.logError("Failed to load device ID", th);
				}
			}
		}
		return null;
    }

    public String persistDeviceId(UUID uuid) {
        try {
            // The channel is closed on every path through the closeFinally calls below. An
            // IOException while opening or writing is logged and gives null; any other throwable
            // is rethrown unchecked.
            FileChannel channel = new FileOutputStream((File) delegate).getChannel();
            String deviceId;
            try {
                FileLock fileLockLock = null;
                // The lock may be held elsewhere in this process; retry a few times before giving up.
                for (int i = 0; i < 20; i++) {
                    try {
                        fileLockLock = channel.tryLock();
                        break;
                    } catch (OverlappingFileLockException unused) {
                        Thread.sleep(25L);
                    }
                }
                if (fileLockLock == null) {
                    deviceId = null;
                } else {
                    try {
                        // An existing ID is kept; a new one is written only when none can be read,
                        // and the lock is released before the channel closes.
                        deviceId = readDeviceId();
                        if (deviceId == null) {
                            deviceId = writeDeviceId(uuid, channel);
                        }
                    } finally {
                        fileLockLock.release();
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(channel, th);
                throw th;
            }
            CloseableKt.closeFinally(channel, null);
            return deviceId;
        } catch (IOException e) {
            ErrorLogger errorLogger = AnalyticsInit.logger;
            if (errorLogger == null) {
                return null;
            }
            errorLogger.logError("Failed to persist device ID", e);
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns records that still need inserting; the method does not insert them. It does delete
     * stale rows and their resource files. Example: stored hashes {A, B} with grants hashing to A
     * and C return a record for C, keep A, and delete B.
     */
    public ArrayList syncCodes() {
        Database codeDb = DatabaseProvider.codeDb();

        SyncRecordDao syncRecordDao = new SyncRecordDao(codeDb);

        ArrayList query = codeDb.query("SELECT uuid FROM codes WHERE user_id = ? AND us_id = ?;", new Object[]{UserSession.getInstance().currentUserId, ((UserScript) this.delegate).uuid});
        ArrayList arrayList = new ArrayList();
        Iterator it = query.iterator();
        while (it.hasNext()) {
            // This list starts as every stored hash for the current user and script; matched
            // hashes are removed below, so whatever is left is stale.
            arrayList.add((String) ((Map) it.next()).get("uuid"));
        }

        UserScript uS = (UserScript) this.delegate;
        ArrayList arrayList2 = new ArrayList();
        // Grants become type 1 records without a name. If two grants share the same text, the
        // first removes the matching stored hash, so the second yields a further record with the
        // same uuid.
        for (String grant : (List<String>) uS.requires) {
            String codeHash = Md5Util.md5(grant);
            if (arrayList.contains(codeHash)) {
                arrayList.remove(codeHash);
            } else {
                CodeRecord codeRecord = new CodeRecord();
                codeRecord.uuid = codeHash;
                codeRecord.url = grant;
                codeRecord.type = 1;
                codeRecord.usId = uS.uuid;
                codeRecord.userId = uS.userId;
                arrayList2.add(codeRecord);
            }
        }

        for (String k : (Set<String>) uS.resources.keySet()) {
            String value = (String) uS.resources.get(k);
            // Preferences with null values are skipped entirely, so any stored hash for them stays
            // in the stale list and is deleted.
            if (value != null) {
                String codeHash = Md5Util.md5(value);
                if (arrayList.contains(codeHash)) {
                    arrayList.remove(codeHash);
                } else {
                    CodeRecord codeRecord = new CodeRecord();
                    codeRecord.uuid = codeHash;
                    codeRecord.url = value;
                    codeRecord.key = k;
                    codeRecord.type = 2;
                    codeRecord.usId = uS.uuid;
                    codeRecord.userId = uS.userId;
                    arrayList2.add(codeRecord);
                }
            }
        }

        String currentUserId = UserSession.getInstance().currentUserId;
        String usId = uS.uuid;

		ArrayList obj = new ArrayList();
		Iterator remaining = arrayList.iterator();
		while (remaining.hasNext()) {
            String itStr = (String) remaining.next();
			obj.add(new Object[]{currentUserId, itStr, usId});
            // Each stale hash also has its resource file removed under the script's path segment.
            ExtensionFiles.deleteResourceFile(currentUserId, PathUtils.toPathSegment(usId), itStr);
		}
		// A single execute with one argument array per stale hash deletes all of their rows.
		syncRecordDao.store.execute("DELETE FROM codes WHERE user_id = ? AND uuid = ? AND us_id = ?", obj);

        // The database is closed before the new records are returned.
        codeDb.close();
        return arrayList2;
    }

    @Override
    public void onError(Throwable th) {
		// The opener is always stopped under the session lock. The session is closed only when its
		// state value is 4, 5 or 6 and the error is not a CancellationException; a canceled open
		// leaves the session as it is.
		synchronized (((CaptureSession) this.delegate).lock) {
            ((CaptureSession) this.delegate).opener.stop();
            int stateValue = FlagUtil.toStateValue(((CaptureSession) this.delegate).state);
			if ((stateValue == 4 || stateValue == 5 || stateValue == 6) && !(th instanceof CancellationException)) {
				CacheControlParser.warn("CaptureSession", "Opening session with fail ".concat(FlagUtil.toStateName(((CaptureSession) this.delegate).state)), th);
                ((CaptureSession) this.delegate).closeSession();
			}
		}
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables pass without a
        // throws clause; the return type lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}
