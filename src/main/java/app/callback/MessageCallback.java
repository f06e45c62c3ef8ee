/*
 * Each instance holds one receiver object, one payload object and an integer selector, and answers
 * whichever of the many implemented callback interfaces the caller invokes on it. Each callback
 * method casts the stored target and argument to the types it needs. Methods that serve several
 * purposes switch on the selector and send every unlisted value to their default branch. The
 * callbacks cover playback analytics reporting, remote and legacy media session updates, camera
 * capture and preview surface requests, a web extension bridge, extension installation, migration
 * of guest data to the signed-in account, and content filter rule handling. The instance keeps no
 * state of its own beyond the three final fields, so it can be run more than once.
 */
package app.callback;

import com.zennodor.stay.R;
import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.J_2;

import account.user.UserSession;
import context.AppContext;
import app.util.PathUtils;

import app.ui.dialog.LanguageLoadCallback;

import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException;
import camera.ObservedValue;
import camera.Releasable;
import camera.StateObserver;

import cameracore.EffectListener;
import cameracore.SurfaceProviderRequest;

import com.google.common.collect.ImmutableList;

import com.zennodor.stay.MyApp;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.javascriptapis.Tabs;

import app.storage.DatabaseProvider;

import db.Database;

import internal.CaptureSessionOpener;
import internal.ZoomController;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import media.PlayerCommands;
import media.PlayerListener;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters.Builder;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Window;
import androidx.media3.common.Tracks;

import mediasession.BinderTask;
import mediasession.CastBridge;
import mediasession.ControllerImpl;
import mediasession.LegacyStub;
import mediasession.PlayerInfo;
import mediasession.PlayerWrapper;
import mediasession.QueueTask;
import mediasession.RemotePlayer;
import mediasession.SessionCommandSet;
import mediasession.SessionController;
import mediasession.SessionResult;
import mediasession.StateUpdater;
import mediasession.SurfaceHolderWrapper;

import app.action.ExtensionFiles;

import app.compat.Headers;
import app.compat.ChangeSyncTask;

import app.web.ChangeSet;
import app.web.ViewUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The constructor fixes a single purpose per instance. The interface method called must match the
 * types stored in target and argument, otherwise the casts inside it throw ClassCastException.
 */
public final class MessageCallback implements app.task2.ResultListener, StateObserver, app.compat.LogCallback, EffectListener,
        completer.CompleterResolver, app.sheet.PageDestroyListener, script.ScriptCallback, androidx.media3.common.util.p_2,
        androidx.media3.common.util.o_2, androidx.camera.core.impl.utils.futures.AsyncFunction, StateUpdater, BinderTask, QueueTask,
        androidx.media3.common.util.Consumer {

    /**
     * Read only by methods that switch on it. A value not listed in a method's switch runs that
     * method's default branch, so a wrong kind fails quietly instead of throwing.
     */
    public final int kind;
    /**
     * The receiver of the callback's work. Each method casts it to a different type, for example
     * the analytics collector, a cast bridge or a camera controller.
     */
    public final Object target;
    /**
     * The payload for the callback, such as a player, a surface, a command set or a completion
     * handle. Some branches accept null here and check for it, for example the surface branch of
     * accept and the receiver in onDestroyed.
     */
    public final Object argument;

    public MessageCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Handles one batch of player events for the analytics listener. It first copies the event
     * time of every flagged event, then updates playback sessions per event, and only then derives
     * metrics: DRM type, underruns, the pending error, track formats, network type and playback
     * state. Sessions must be updated first because the later steps rely on them being current. An
     * empty flag set leaves everything unchanged.
     */
    @Override
    public void a(Object listener, state.TaskAdapter flags) {
        metrics.AnalyticsCollector collector = (metrics.AnalyticsCollector) this.target;
        Player player = (Player) this.argument;
        metrics.MetricsListener l = (metrics.MetricsListener) listener;
        SparseArray eventTimes = collector.eventTimes;
        // The copy is taken before any listener work so that each step reads the same event times.
        // The getClass call on each entry throws NullPointerException when a flagged event has no
        // recorded time in the collector.
        SparseArray eventTimesCopy = new SparseArray<>(flags.bits.size());
        for (int i = 0; i < flags.bits.size(); i++) {
            int event = flags.keyAt(i);
            androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) eventTimes.get(event);
            eventTime.getClass();
            eventTimesCopy.append(event, eventTime);
        }
        l.getClass();
        // With no flags set there is nothing to report, so the whole method body is skipped.
        if (flags.bits.size() != 0) {
            for (int i = 0; i < flags.bits.size(); i++) {
                int event = flags.keyAt(i);
                androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) eventTimesCopy.get(event);
                eventTime.getClass();
                // Event 0 is a timeline change. Sessions are checked against both the old and the
                // new timeline inside the manager's lock, so a session whose period no longer
                // resolves, or which has already finished, is dropped.
                if (event == 0) {
                    metrics.SessionManager manager = l.sessionManager;
                    synchronized (manager) {
                        manager.listener.getClass();
                        // The previous timeline is kept because resolveTimeline needs both the old
                        // and the new value to map a session's period across the change.
                        Timeline previousTimeline = manager.timeline;
                        manager.timeline = eventTime.timeline;
                        Iterator it = manager.sessions.values().iterator();
                        while (it.hasNext()) {
                            metrics.Session session = (metrics.Session) it.next();
                            if (session.resolveTimeline(previousTimeline, manager.timeline)
                                    && !session.isFinishedAt(eventTime)) {
                                continue;
                            }
                            it.remove();
                            // Only the session the manager marks as current receives
                            // finishSession. Every removed session that had been created still
                            // gets onSessionFinished, so listeners see one finish call per created
                            // session.
                            if (session.sessionId.equals(manager.currentSessionId)) {
                                manager.finishSession(session);
                            }
                            if (session.isCreated) {
                                manager.listener.onSessionFinished(eventTime, session.sessionId);
                            }
                        }
                        // Runs after the pruning loop, so the update only sees sessions that
                        // survived the change.
                        manager.updateSessions(eventTime);
                    }
                } else if (event == 11) {
                    // Event 11 is a position discontinuity. Here only sessions already finished at
                    // the event time are removed, and the timeline is left as it is.
                    metrics.SessionManager manager = l.sessionManager;
                    int discontinuityReason = l.discontinuityReason;
                    synchronized (manager) {
                        manager.listener.getClass();
                        // A discontinuity reason of 0 is treated as an automatic transition. The
                        // check that uses it does not change which sessions are removed or which
                        // listener calls are made.
                        boolean hasAutomaticTransition = discontinuityReason == 0;
                        Iterator it = manager.sessions.values().iterator();
                        while (it.hasNext()) {
                            metrics.Session session = (metrics.Session) it.next();
                            if (session.isFinishedAt(eventTime)) {
                                it.remove();
                                boolean isActiveBeforeRemoval = session.sessionId.equals(manager.currentSessionId);
                                if (isActiveBeforeRemoval) {
                                    manager.finishSession(session);
                                }
                                if (session.isCreated) {
                                    if (hasAutomaticTransition && isActiveBeforeRemoval) {
                                        boolean isCreatedByEvent = session.isActive;
                                    }
                                    manager.listener.onSessionFinished(eventTime, session.sessionId);
                                }
                            }
                        }
                        manager.updateSessions(eventTime);
                    }
                } else {
                    // All other flagged events only refresh the sessions against their own event
                    // time.
                    l.sessionManager.refreshSessions(eventTime);
                }
            }

            // One timestamp is used for every event built from this batch, so all reports share
            // the same time since creation.
            long realtimeMs = SystemClock.elapsedRealtime();
            if (flags.bits.get(0)) {
                // timeline updated
                androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) eventTimesCopy.get(0);
                eventTime.getClass();
                if (l.metricsBuilder != null) {
                    l.onTimelineUpdate(eventTime.timeline, eventTime.mediaPeriodId);
                }
            }
            // Runs only when flag 2 is set and a metrics builder exists. It takes the drm data of
            // the first selected format that has any, searching groups in list order and formats
            // in index order.
            if (flags.bits.get(2) && l.metricsBuilder != null) {
                // 遍历所有轨道组，找到第一个选中的轨道，并获取其关联的 Format 的 drm 属性
                java.util.ListIterator cursor = player.getCurrentTracks().getGroups().listIterator(0);
                androidx.media3.common.DrmInitData drmData;
                // The labelled loop lets the inner track loop stop both loops as soon as a
                // selected format with drm data is found. If the cursor runs out first, drmData
                // stays null and no DRM type is set.
                search:
                while (true) {
                    if (!cursor.hasNext()) {
                        drmData = null;
                        break;
                    }
                    Tracks.Group group = (Tracks.Group) cursor.next();
                    for (int j = 0; j < group.length; j++) {
                        if (group.isTrackSelected(j)) {
                            drmData = group.getTrackFormat(j).drmInitData;
                            if (drmData != null) {
                                break search;
                            }
                        }
                    }
                }

                if (drmData != null) {
                    // metric 只会取第一个 drm 信息
                    PlaybackMetrics.Builder metricsBuilder = l.metricsBuilder;
                    String deviceInfo = J_2.a;
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) metricsBuilder;
                    // The default of 1 is kept when none of the three known scheme UUIDs appear.
                    // The first scheme that matches decides the type, so schemes [CLEARKEY, other]
                    // give 6 and [PLAYREADY, WIDEVINE] give 2.
                    int drmType = 1;
                    for (int i2 = 0; i2 < drmData.schemeDataCount; ++i2) {
                        UUID dscheme = drmData.get(i2).uuid;
                        if (dscheme.equals(androidx.media3.common.C.WIDEVINE_UUID)) {
                            drmType = 3;
                            break;
                        }
                        if (dscheme.equals(androidx.media3.common.C.PLAYREADY_UUID)) {
                            drmType = 2;
                            break;
                        }
                        if (dscheme.equals(androidx.media3.common.C.CLEARKEY_UUID)) {
                            drmType = 6;
                            break;
                        }
                    }
                    builder.setDrmType(drmType);
                }
            }

            // Flag 1011 adds one audio underrun per batch in which it appears, whatever the number
            // of underruns the event covered.
            if (flags.bits.get(1011)) {
                ++l.audioUnderruns;
            }

            // A stored error is turned into an error code and a sub-error code, reported once, and
            // then cleared. The outer code is picked from the exception type, the renderer fields
            // and the cause chain, checked in this order.
            PlaybackException playbackException = l.pendingError;
            if (playbackException != null) {
                // Load state 4 marks the player as behind the live window. This flag is read only
                // for content-type and parsing failures, where it picks code 10 instead of 11.
                boolean isBehindLiveWindow = l.loadState == 4;
                int errorCode = playbackException.errorCode;
                errors.ErrorInfo errorInfo;
                // Error code 1001 decides the outcome on its own, before the cause is looked at,
                // giving (20, 0).
                if (errorCode == 1001) {
                    errorInfo = new errors.ErrorInfo(20, 0, 9);
                } else {
                    boolean isRendererError;
                    int formatSupport;
                    // Only a renderer exception carries a renderer type and a format support
                    // level. Any other error counts as a non-renderer error with support 0, so the
                    // renderer-only checks further down can never match it.
                    if (playbackException instanceof androidx.media3.exoplayer.ExoPlaybackException) {
                        androidx.media3.exoplayer.ExoPlaybackException rendererException = (androidx.media3.exoplayer.ExoPlaybackException) playbackException;
                        isRendererError = rendererException.type == 1;
                        formatSupport = rendererException.rendererFormatSupport;
                    } else {
                        isRendererError = false;
                        formatSupport = 0;
                    }
                    Throwable cause = playbackException.getCause();
                    // The error must have a cause. A null cause throws NullPointerException here
                    // and no report is made.
                    cause.getClass();
                    if (cause instanceof IOException) {
                        // An invalid response code becomes code 5, and the HTTP status becomes the
                        // sub code. For example, a 404 response gives (5, 404).
                        if (cause instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
                            androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException invalidResponseCode = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) cause;
                            errorInfo = new errors.ErrorInfo(5, invalidResponseCode.responseCode, 9);
                        } else if (!(cause instanceof androidx.media3.datasource.HttpDataSource.InvalidContentTypeException) && !(cause instanceof ParserException)) {
                            // HTTP and UDP data source failures take the network branch below. All
                            // other IO failures are split by error code 1002, DRM session
                            // failures, file access failures and a generic fallback.
                            boolean isHttpError = cause instanceof androidx.media3.datasource.HttpDataSource.HttpDataSourceException;
                            if (!isHttpError && !(cause instanceof androidx.media3.datasource.UdpDataSource.UdpDataSourceException)) {
                                if (errorCode == 1002) {
                                    errorInfo = new errors.ErrorInfo(21, 0, 9);
                                } else if (cause instanceof androidx.media3.exoplayer.drm.DrmSession.DrmSessionException) {
                                    // A DRM session exception is classified by its own cause,
                                    // which must be non-null. The first branch covers a platform
                                    // MediaDrm state exception, and the later branches cover
                                    // specific platform and library DRM exceptions.
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        // The integer that J_2.y derives from the diagnostic info
                                        // becomes the sub code. Its J_2.x mapping picks the main
                                        // code: 6002 gives 24, 6003 gives 28, 6004 gives 25, 6005
                                        // gives 26, and any other value gives 27.
                                        int diagnosticCode = J_2.y(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int error;
                                        switch (J_2.x(diagnosticCode)) {
                                            case 6002:
                                                error = 24;
                                                break;
                                            case 6003:
                                                error = 28;
                                                break;
                                            case 6004:
                                                error = 25;
                                                break;
                                            case 6005:
                                                error = 26;
                                                break;
                                            default:
                                                error = 27;
                                                break;
                                        }
                                        errorInfo = new errors.ErrorInfo(error, diagnosticCode, 9);
                                    } else if (drmCause instanceof MediaDrmResetException) {
                                        // A reset of the platform DRM maps to the same main code
                                        // (27) as an unmatched diagnostic value, but with sub code
                                        // 0.
                                        errorInfo = new errors.ErrorInfo(27, 0, 9);
                                    } else if (drmCause instanceof NotProvisionedException) {
                                        errorInfo = new errors.ErrorInfo(24, 0, 9);
                                    } else if (drmCause instanceof DeniedByServerException) {
                                        errorInfo = new errors.ErrorInfo(29, 0, 9);
                                    } else if (drmCause instanceof androidx.media3.exoplayer.drm.UnsupportedDrmException) {
                                        errorInfo = new errors.ErrorInfo(23, 0, 9);
                                    } else if (drmCause instanceof androidx.media3.exoplayer.drm.KeysExpiredException) {
                                        errorInfo = new errors.ErrorInfo(28, 0, 9);
                                    } else {
                                        errorInfo = new errors.ErrorInfo(30, 0, 9);
                                    }
                                } else if (cause instanceof androidx.media3.datasource.FileDataSource.FileDataSourceException
                                        && cause.getCause() instanceof FileNotFoundException) {
                                    // Reached only when a file data exception wraps
                                    // FileNotFoundException. The errno cause, if any, is two
                                    // levels down.
                                    Throwable fileCause = cause.getCause();
                                    fileCause.getClass();
                                    Throwable errnoCause = fileCause.getCause();
                                    // EACCES from the operating system means the file exists but
                                    // cannot be read, giving 32. Every other missing-file case
                                    // gives 31.
                                    if (errnoCause instanceof ErrnoException
                                            && ((ErrnoException) errnoCause).errno == OsConstants.EACCES) {
                                        errorInfo = new errors.ErrorInfo(32, 0, 9);
                                    } else {
                                        errorInfo = new errors.ErrorInfo(31, 0, 9);
                                    }
                                } else {
                                    errorInfo = new errors.ErrorInfo(9, 0, 9);
                                }
                            } else if (androidx.media3.common.util.NetworkTypeObserver.getInstance(l.context).getNetworkType() == 1) {
                                // no network connection
                                errorInfo = new errors.ErrorInfo(3, 0, 9);
                            } else {
                                // With a connection present, an HTTP or UDP failure is sorted by
                                // its nested cause: unknown host gives 6, socket timeout gives 7,
                                // an HTTP exception of type 1 gives 4, and anything else gives 8.
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    errorInfo = new errors.ErrorInfo(6, 0, 9);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    errorInfo = new errors.ErrorInfo(7, 0, 9);
                                } else if (isHttpError && ((androidx.media3.datasource.HttpDataSource.HttpDataSourceException) cause).type == 1) {
                                    errorInfo = new errors.ErrorInfo(4, 0, 9);
                                } else {
                                    errorInfo = new errors.ErrorInfo(8, 0, 9);
                                }
                            }
                        } else {
                            // Content-type and parsing failures are grouped together and split
                            // only by the live-window flag.
                            errorInfo = new errors.ErrorInfo(isBehindLiveWindow ? 10 : 11, 0, 9);
                        }
                    } else {
                        // 24 is the starting value for the crypto branch. It survives only when
                        // the crypto mapping returns 6002.
                        int drmError = 24;
                        // Renderer format support decides first. A support level of 0 or 1 gives
                        // 35, 3 gives 15 and 2 gives 23, all with sub code 0, before the cause
                        // type is looked at.
                        if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                            errorInfo = new errors.ErrorInfo(35, 0, 9);
                        } else if (isRendererError && formatSupport == 3) {
                            errorInfo = new errors.ErrorInfo(15, 0, 9);
                        } else if (isRendererError && formatSupport == 2) {
                            errorInfo = new errors.ErrorInfo(23, 0, 9);
                        } else if (cause instanceof androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
                            // The decoder's diagnostic info is reduced through J_2.y to an integer
                            // that is used as the sub code under main code 13.
                            int diagnosticCode = J_2.y(((androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException) cause).diagnosticInfo);
                            errorInfo = new errors.ErrorInfo(13, diagnosticCode, 9);
                        } else if (cause instanceof androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException) {
                            androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException queryException = (androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException) cause;
                            errorInfo = new errors.ErrorInfo(14, queryException.errorCode, 9);
                        } else if (cause instanceof OutOfMemoryError) {
                            // Running out of memory shares main code 14 with a failed decoder
                            // query, but its sub code is always 0.
                            errorInfo = new errors.ErrorInfo(14, 0, 9);
                        } else if (cause instanceof androidx.media3.exoplayer.audio.AudioSink.InitializationException) {
                            androidx.media3.exoplayer.audio.AudioSink.InitializationException initException = (androidx.media3.exoplayer.audio.AudioSink.InitializationException) cause;
                            errorInfo = new errors.ErrorInfo(17, initException.audioTrackState, 9);
                        } else if (cause instanceof androidx.media3.exoplayer.audio.AudioSink.WriteException) {
                            androidx.media3.exoplayer.audio.AudioSink.WriteException writeException = (androidx.media3.exoplayer.audio.AudioSink.WriteException) cause;
                            errorInfo = new errors.ErrorInfo(18, writeException.errorCode, 9);
                        } else if (cause instanceof MediaCodec.CryptoException) {
                            // The platform crypto error code is kept as the sub code. Its J_2.x
                            // mapping chooses the main code the same way as the DRM diagnostic
                            // mapping above, with 24 kept for 6002.
                            int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            switch (J_2.x(cryptoErrorCode)) {
                                case 6002:
                                    break;
                                case 6003:
                                    drmError = 28;
                                    break;
                                case 6004:
                                    drmError = 25;
                                    break;
                                case 6005:
                                    drmError = 26;
                                    break;
                                default:
                                    drmError = 27;
                                    break;
                            }
                            errorInfo = new errors.ErrorInfo(drmError, cryptoErrorCode, 9);
                        } else {
                            errorInfo = new errors.ErrorInfo(22, 0, 9);
                        }
                    }
                }

                // The time is measured from the listener's start. For example, realtimeMs 12500
                // with startTimeMs 10000 reports 2500 ms.
                PlaybackErrorEvent playbackErrorEvent = new PlaybackErrorEvent.Builder()
                        .setTimeSinceCreatedMillis(realtimeMs - l.startTimeMs).setErrorCode(errorInfo.errorCode)
                        .setSubErrorCode(errorInfo.subErrorCode).setException(playbackException).build();
                // Reports are built here and sent on the listener's executor as a task of kind 5.
                // Clearing pendingError afterwards stops the same error from being reported again
                // in the next batch.
                exoplayer.ReportTask r = new exoplayer.ReportTask(l, 5, playbackErrorEvent);
                l.executor.execute(r);
                l.pendingReport = true;
                l.pendingError = null;
            }

            // When the track set changes and at least one of video (2), audio (1) or text (3) is
            // still present, any remembered format for a type that has gone is cleared and
            // reported as a change to null. If none of the three types is present, the formats are
            // left alone.
            if (flags.bits.get(2)) {
                // tracks changed
                Tracks playBackTracks = player.getCurrentTracks();
                boolean hasVideo = playBackTracks.isTypeSelected(2);
                boolean hasAudio = playBackTracks.isTypeSelected(1);
                boolean hasText = playBackTracks.isTypeSelected(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !Objects.equals(l.videoFormat, null)) {
                        int reason = l.videoFormat == null ? 1 : 0;
                        l.videoFormat = null;
                        l.reportTrackChange(1, realtimeMs, null, reason);
                    }
                    if (!hasAudio && !Objects.equals(l.audioFormat, null)) {
                        int reason = l.audioFormat == null ? 1 : 0;
                        l.audioFormat = null;
                        l.reportTrackChange(0, realtimeMs, null, reason);
                    }
                    if (!hasText && !Objects.equals(l.textFormat, null)) {
                        int reason = l.textFormat == null ? 1 : 0;
                        l.textFormat = null;
                        l.reportTrackChange(2, realtimeMs, null, reason);
                    }
                }
            }

            // A pending video format is applied only after canReport accepts it. A height of -1
            // keeps the record pending, so it can be tried again in a later batch.
            if (l.canReport(l.pendingVideo)) {
                tuple.Record oldVideo = l.pendingVideo;
                androidx.media3.common.Format currentFormat = (androidx.media3.common.Format) oldVideo.value;
                if (currentFormat.height != -1) {
                    int discontinuityReason = oldVideo.intValue;
                    if (!Objects.equals(l.videoFormat, currentFormat)) {
                        // The first format after none, with reason 0, is reported with reason 1.
                        // Otherwise the stored reason is passed on, so a switch from 720p to 1080p
                        // with reason 2 reports 2.
                        int reason = l.videoFormat == null && discontinuityReason == 0 ? 1 : discontinuityReason;
                        l.videoFormat = currentFormat;
                        l.reportTrackChange(1, realtimeMs, currentFormat, reason);
                    }
                    // Cleared only when the format was applied, so a pending record with an
                    // unknown height stays for later.
                    l.pendingVideo = null;
                }
            }
            // Audio and text have no height check. Once canReport accepts them, they are always
            // applied and cleared.
            if (l.canReport(l.pendingAudio)) {
                tuple.Record oldAudio = l.pendingAudio;
                androidx.media3.common.Format currentFormat = (androidx.media3.common.Format) oldAudio.value;
                int discontinuityReason = oldAudio.intValue;
                if (!Objects.equals(l.audioFormat, currentFormat)) {
                    int reason = l.audioFormat == null && discontinuityReason == 0 ? 1 : discontinuityReason;
                    l.audioFormat = currentFormat;
                    l.reportTrackChange(0, realtimeMs, currentFormat, reason);
                }
                l.pendingAudio = null;
            }
            if (l.canReport(l.pendingText)) {
                tuple.Record oldText = l.pendingText;
                androidx.media3.common.Format currentFormat = (androidx.media3.common.Format) oldText.value;
                int discontinuityReason = oldText.intValue;
                if (!Objects.equals(l.textFormat, currentFormat)) {
                    int reason = l.textFormat == null && discontinuityReason == 0 ? 1 : discontinuityReason;
                    l.textFormat = currentFormat;
                    l.reportTrackChange(2, realtimeMs, currentFormat, reason);
                }
                l.pendingText = null;
            }

            // The value returned by v_2 for the context is turned into the metrics network type.
            // Values with no case here, including 6 and 8, become 1.
            int networkType;
            switch (androidx.media3.common.util.NetworkTypeObserver.getInstance(l.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            // A network event (kind 4) is sent only when the type differs from the last one
            // reported, so repeated batches on the same network stay silent.
            if (networkType != l.networkType) {
                l.networkType = networkType;
                NetworkEvent networkEvent = new NetworkEvent.Builder().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(realtimeMs - l.startTimeMs).build();
                exoplayer.ReportTask r = new exoplayer.ReportTask(l, 4, networkEvent);
                l.executor.execute(r);
            }

            // The seeking flag does not outlast a player state other than 2.
            if (player.getPlaybackState() != 2) {
                l.isSeeking = false;
            }
            int playbackState;
            // The fatal error flag is cleared whenever the player has no error. It is set only in
            // a batch that carries flag 10 while an error exists, and otherwise keeps its old
            // value.
            if (player.getPlayerError() == null) {
                l.hasFatalError = false;
                playbackState = 10;
            } else {
                SparseBooleanArray bits = flags.bits;
                playbackState = 10;
                if (bits.get(10)) {
                    l.hasFatalError = true;
                }
            }
            // The derived state follows a fixed priority: seeking gives 5, a fatal error gives 13,
            // player state 4 gives 11, and player states 2 and others are then split further. For
            // example, player state 3 with play-when-ready false gives 4.
            int currentState = player.getPlaybackState();
            if (l.isSeeking) {
                playbackState = 5;
            } else if (l.hasFatalError) {
                playbackState = 13;
            } else if (currentState == 4) {
                playbackState = 11;
            } else if (currentState == 2) {
                int lastState = l.state;
                // After a previous state of 0, 2 or 12, buffering still counts as 2. Otherwise it
                // gives 7 when paused and 6 when not suppressed. When playing but suppressed, it
                // keeps the initial value of 10.
                if (lastState != 0 && lastState != 2 && lastState != 12) {
                    if (!player.getPlayWhenReady()) {
                        playbackState = 7;
                    } else if (player.getPlaybackSuppressionReason() == 0) {
                        playbackState = 6;
                    }
                } else {
                    playbackState = 2;
                }
            } else {
                // For player state 3, the result is 4 when paused, 9 when suppressed, and 3
                // otherwise. Player state 1 after any earlier state gives 12.
                playbackState = 3;
                if (currentState == 3) {
                    if (!player.getPlayWhenReady()) {
                        playbackState = 4;
                    } else if (player.getPlaybackSuppressionReason() != 0) {
                        playbackState = 9;
                    }
                } else if (currentState == 1 && l.state != 0) {
                    playbackState = 12;
                } else {
                    // Any other case keeps the last state, so no state event is sent.
                    playbackState = l.state;
                }
            }

            // A state event of kind 7 is sent only on a change, and it also marks a report as
            // pending.
            if (l.state != playbackState) {
                l.state = playbackState;
                l.pendingReport = true;
                PlaybackStateEvent stateEvent = new PlaybackStateEvent.Builder().setState(l.state)
                        .setTimeSinceCreatedMillis(realtimeMs - l.startTimeMs).build();
                exoplayer.ReportTask r = new exoplayer.ReportTask(l, 7, stateEvent);
                l.executor.execute(r);
            }

            // Flag 1028 ends all sessions at that event's time. The current session is finished
            // first, then every session is removed and created sessions are announced as finished.
            // Only this path checks the manager listener for null.
            if (flags.bits.get(1028)) {
                metrics.SessionManager manager = l.sessionManager;
                androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) eventTimesCopy.get(1028);
                eventTime.getClass();
                synchronized (manager) {
                    String displayedSessionId = manager.currentSessionId;
                    if (displayedSessionId != null) {
                        metrics.Session session = (metrics.Session) manager.sessions.get(displayedSessionId);
                        // The current session id must map to a stored session; otherwise getClass
                        // throws NullPointerException while the lock is held.
                        session.getClass();
                        manager.finishSession(session);
                    }
                    Iterator it = manager.sessions.values().iterator();
                    while (it.hasNext()) {
                        metrics.Session session = (metrics.Session) it.next();
                        it.remove();
                        if (session.isCreated) {
                            metrics.MetricsListener sessionListener = manager.listener;
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(eventTime, session.sessionId);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void accept(Object listener) {
        // The listener passed in is the player wrapper that receives the change. The target is
        // always a cast bridge, with a different payload for each kind.
        PlayerWrapper player = (PlayerWrapper) listener;
        switch (kind) {
            // Kind 27 applies track selection parameters. Each override is translated to the
            // bridge's mapped track group with the same id, but only when that group exists and
            // has the same length.
            case 27: {
                CastBridge bridge = (CastBridge) this.target;
                bridge.getClass();
                TrackSelectionParameters parameters = (TrackSelectionParameters) this.argument;
                com.google.common.collect.ImmutableMap overrides = parameters.overrides;
                // Parameters without overrides are passed through unchanged, with no new builder
                // created.
                if (!overrides.isEmpty()) {
                    Builder currentParameters = parameters.buildUpon();
                    Iterator overrideIterator = overrides.values().iterator();
                    while (overrideIterator.hasNext()) {
                        TrackSelectionOverride override = (TrackSelectionOverride) overrideIterator.next();
                        TrackGroup trackGroup = override.mediaTrackGroup;
                        TrackGroup mappedTrackGroup = (TrackGroup) bridge.mapping.groups.get(trackGroup.id);
                        // A mismatched length or a missing mapping keeps the original override, so
                        // the override is never dropped.
                        if (mappedTrackGroup != null && override.mediaTrackGroup.length == mappedTrackGroup.length) {
                            currentParameters.addOverride(new TrackSelectionOverride(mappedTrackGroup, override.trackIndices));
                            continue;
                        }
                        currentParameters.addOverride(override);
                    }
                    // The rebuilt parameters replace the originals only when there were overrides
                    // to translate.
                    parameters = currentParameters.build();
                }
                player.setTrackSelection(parameters);
                return;
            }
            // Kind 28 pushes player info to the remote player, but only while the weak reference
            // still holds a player that is not released. Otherwise the update is dropped.
            case 28: {
                RemotePlayer castPlayer = (RemotePlayer) ((CastBridge) this.target).playerRef.get();
                if (castPlayer != null && !castPlayer.isReleased()) {
                    castPlayer.update((PlayerInfo) this.argument, false);
                }
                return;
            }
            default: {
                CastBridge bridge = (CastBridge) this.target;
                ((RemotePlayer) bridge.playerRef.get()).getClass();
                // The default kind sets the video surface. The getClass call above throws when the
                // remote player reference has been cleared. A null surface clears both the player
                // and the bridge's stored wrapper.
                Surface eventSurface = (Surface) this.argument;
                if (eventSurface == null) {
                    player.setSurface(null);
                    bridge.surface = null;
                } else {
                    // The bridge keeps the same wrapper it gives to the player, so later calls can
                    // reach the surface that is in use.
                    SurfaceHolderWrapper surfaceWrapper = new SurfaceHolderWrapper(eventSurface);
                    bridge.surface = surfaceWrapper;
                    player.setSurface(surfaceWrapper);
                }
                return;
            }
        }
    }

    /**
     * Turns an input into a pending result. Kind 13 restarts a capture session opener. The default
     * kind checks the surfaces gathered for a synchronous capture session.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture apply(Object input) {
        switch (kind) {
            case 13: {
                Void unused = (Void) input;
                CaptureSessionOpener opener = (CaptureSessionOpener) this.target;
                // The order matters: the opener is reset, the releasable held in argument is
                // released, and only then is a new start begun, whose result is returned.
                opener.reset();
                ((Releasable) this.argument).release();
                return opener.start();
            }
            default: {
                // In the default kind, the argument must be the list of deferrable surfaces whose
                // resolved surfaces arrive as input, entry for entry, at the same indices.
                List surfaces = (List) input;
                internal.SyncCaptureSession captureSession = (internal.SyncCaptureSession) this.target;
                captureSession.getClass();
                logging.Logger.log("SyncCaptureSessionBase",
                        "[" + captureSession + "] getSurface done with results: " + surfaces);
                com.google.common.util.concurrent.ListenableFuture result;
                // An empty list fails at once with IllegalArgumentException, since a capture
                // session cannot open without surfaces.
                if (surfaces.isEmpty()) {
                    IllegalArgumentException e = new IllegalArgumentException("Unable to open capture session without surfaces");
                    result = new I.k_2(1, e);
                } else if (surfaces.contains(null)) {
                    // Only the first null entry is reported. Its index picks the matching
                    // deferrable surface from argument, so the failure names the surface that
                    // closed.
                    int nullIdx = surfaces.indexOf(null);
                    androidx.camera.core.impl.DeferrableSurface deferrableSurface = (androidx.camera.core.impl.DeferrableSurface) ((ArrayList) this.argument).get(nullIdx);
                    SurfaceClosedException closedException = new SurfaceClosedException("Surface closed", deferrableSurface);
                    result = new I.k_2(1, closedException);
                } else {
                    // If every surface resolved, the same list is returned as an already completed
                    // result.
                    result = com.google.common.util.concurrent.Futures.immediateFuture(surfaces);
                }
                return result;
            }
        }
    }

    /**
     * Clears the browser session's busy flag before calling back, so the receiver sees the session
     * as free. A null receiver is allowed and simply skipped.
     */
    @Override
    public void onDestroyed() {
        ((app.sheet.PageStackController) this.target).transitioning = false;
        app.browser.tab.DismissCallback receiver = (app.browser.tab.DismissCallback) this.argument;
        if (receiver != null) {
            receiver.onReceiveValue(null);
        }
    }

    /**
     * Applies a session-side update to the controller state. Kind 23 passes a session result to
     * handleResult. The default kind replaces the player and session command sets and raises only
     * the events whose derived values really changed.
     */
    @Override
    public void updateState(ControllerImpl newState) {
        switch (kind) {
            case 23: {
                SessionResult result = (SessionResult) this.argument;
                newState.handleResult((SessionController) this.target, result);
                return;
            }
            default:
                // Updates that arrive while disconnected are ignored without effect.
                if (newState.isConnected()) {
                    PlayerCommands oldCommands = newState.playerCommandsFromSession;
                    PlayerCommands newCommands = (PlayerCommands) this.argument;
                    // Objects.equals lets either side be null. When both command sets equal the
                    // current ones, nothing is stored or sent.
                    boolean commandsUnchanged = Objects.equals(oldCommands, newCommands);
                    SessionCommandSet oldSessionCommands = newState.sessionCommands;
                    SessionCommandSet newSessionCommands = (SessionCommandSet) this.target;
                    boolean sessionCommandsUnchanged = Objects.equals(oldSessionCommands, newSessionCommands);
                    if (!commandsUnchanged || !sessionCommandsUnchanged) {
                        newState.sessionCommands = newSessionCommands;
                        boolean intersectedChanged;
                        // The intersection with the player's own commands is recomputed only when
                        // the session's player commands change. A change to session commands alone
                        // leaves it as it is.
                        if (!commandsUnchanged) {
                            newState.playerCommandsFromSession = newCommands;
                            PlayerCommands oldIntersected = newState.intersectedCommands;
                            newState.intersectedCommands = ControllerImpl.intersectCommands(newCommands,
                                    newState.playerCommandsFromPlayer);
                            intersectedChanged = !newState.intersectedCommands.equals(oldIntersected);
                        } else {
                            intersectedChanged = false;
                        }
                        boolean layoutChanged;
                        boolean preferencesChanged;
                        // The custom layout and button preferences depend on both the session
                        // commands and the intersection, so they are rebuilt only when one of
                        // those changed.
                        if (sessionCommandsUnchanged && !intersectedChanged) {
                            layoutChanged = false;
                            preferencesChanged = false;
                        } else {
                            ImmutableList oldLayout = newState.customLayout;
                            ImmutableList oldPreferences = newState.mediaButtonPreferences;
                            newState.customLayout = ControllerImpl.resolveLayout(newState.sessionButtons,
                                    newState.sessionExtras, newSessionCommands, newState.intersectedCommands,
                                    newState.commandFlags);
                            newState.mediaButtonPreferences = ControllerImpl.resolvePreferences(newState.customLayout,
                                    newState.sessionExtras, newState.commandFlags, newSessionCommands,
                                    newState.intersectedCommands);
                            // Change flags compare the new lists with the old ones, so a rebuild
                            // that gives equal lists sends no event.
                            layoutChanged = !newState.customLayout.equals(oldLayout);
                            preferencesChanged = !newState.mediaButtonPreferences.equals(oldPreferences);
                        }
                        // A changed intersection is queued as event 13 on the listener set, not
                        // delivered directly.
                        if (intersectedChanged) {
                            mediasession.ControllerTask task = new mediasession.ControllerTask(newState, 0);
                            newState.listeners.queueEvent(13, task);
                        }
                        // Every direct listener call below requires the caller to be on the
                        // controller's application looper. checkState fails otherwise, after the
                        // state fields have already been updated.
                        mediasession.ControllerHandle controller = newState.controller;
                        if (!sessionCommandsUnchanged) {
                            controller.getClass();
                            helpers.Helpers.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                            controller.listener.onSessionCommandsChanged();
                        }
                        // A preferences change only checks the thread and the listener. No
                        // listener callback is made for it.
                        if (preferencesChanged) {
                            controller.getClass();
                            helpers.Helpers.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                            controller.listener.getClass();
                        }
                        if (layoutChanged) {
                            controller.getClass();
                            helpers.Helpers.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                            controller.listener.onLayoutChanged();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Forwards the stored state snapshot to the stored observer, not the status passed in.
     * getClass throws if the snapshot is null.
     */
    @Override
    public void onPreviewStatus(ObservedValue status) {
        camerastate.StateSnapshot state = (camerastate.StateSnapshot) this.target;
        state.getClass();
        ((StateObserver) this.argument).onPreviewStatus(state);
    }

    /**
     * Sends one command to the remote session through the binder, using the controller's stub and
     * the sequence number given. RemoteException is passed up to the caller.
     */
    @Override
    public void notifyControllerEvent(mediasession.SessionBinder controller, int seq) throws RemoteException {
        switch (kind) {
            case 17: {
                ControllerImpl impl = (ControllerImpl) this.target;
                impl.getClass();
                media.PlaybackSpeed playbackParameters = (media.PlaybackSpeed) this.argument;
                // The speed and pitch go in a Bundle under the PlaybackSpeed keys, so they can
                // cross the binder as plain floats.
                Bundle args = new Bundle();
                args.putFloat(media.PlaybackSpeed.KEY_SPEED, playbackParameters.speed);
                args.putFloat(media.PlaybackSpeed.KEY_PITCH, playbackParameters.pitch);
                controller.setPlaybackParameters(impl.stub, seq, args);
                return;
            }
            case 18:
                // Kind 18 passes the surface itself, which may be null.
                controller.setVideoSurface(((ControllerImpl) this.target).stub, seq, (Surface) this.argument);
                return;
            case 19: {
                ControllerImpl impl = (ControllerImpl) this.target;
                impl.getClass();
                Bundle metadataBundle = ((androidx.media3.common.MediaMetadata) this.argument).toBundle();
                controller.setPlaylistMetadata(impl.stub, seq, metadataBundle);
                return;
            }
            default:
                // The default kind sends track selection parameters in bundle form.
                controller.setTrackSelectionParameters(((ControllerImpl) this.target).stub, seq,
                        ((TrackSelectionParameters) this.argument).toBundle());
                return;
        }
    }

    /**
     * Runs a named callback for the web extension API with the stored extension context and web
     * view.
     */
    @Override
    public void callJavaScript(String name, Object[] args) {
        MyWebView webView = (MyWebView) this.argument;
        Tabs.deliverMessageResponse((com.zennodor.stay.webextension.JsFunction) this.target, webView, name, args);
    }

    /**
     * Switches the effect renderer's input format when an effect update arrives. YUV is chosen
     * only when the camera supports it and the effect asks for it; every other case uses the
     * default format.
     */
    @Override
    public void updateRenderMode(cameracore.EffectUpdate newEffect) {
        effects.EffectHost effectHost = (effects.EffectHost) this.target;
        effectHost.getClass();
        opengl.InputFormat renderMode = opengl.InputFormat.DEFAULT;
        if (((SurfaceProviderRequest) this.argument).cameraInfo.isYuvSupported() && newEffect.yuvRequested) {
            renderMode = opengl.InputFormat.YUV;
        }
        effects.EffectRenderer renderer = effectHost.renderer;
        // The renderer must already be initialized, and this call must run on its GL thread. These
        // checks fail before any state changes.
        opengl.GlChecks.checkInitialized((AtomicBoolean) renderer.initialized, true);
        opengl.GlChecks.checkGlThread((Thread) renderer.glThread);
        // A rebuild is done only when the format really changes, and it reuses the current output
        // surface.
        if ((opengl.InputFormat) renderer.inputFormat != renderMode) {
            renderer.inputFormat = renderMode;
            renderer.rebuild(renderer.outputSurface);
        }
    }

    /**
     * Kind 25 runs a player task against the session's player wrapper. The default kind removes
     * one queue item, matched by media id, through the legacy session stub.
     */
    @Override
    public void onRemoveQueueItem2(PlayerInfo queue) {
        switch (kind) {
            case 25: {
                PlayerWrapper player = ((LegacyStub) this.target).sessionImpl.playerWrapper;
                ((mediasession.PlayerTask) this.argument).run(player);
                return;
            }
            default: {
                LegacyStub stub = (LegacyStub) this.target;
                stub.getClass();
                String mediaId = ((legacy.QueueItemDescription) this.argument).mediaId;
                // An empty or null media id is only logged, and nothing is removed.
                if (TextUtils.isEmpty(mediaId)) {
                    androidx.media3.common.util.a_2.n("MediaSessionLegacyStub",
                            "onRemoveQueueItem(): Media ID shouldn't be null");
                } else {
                    PlayerWrapper player = stub.sessionImpl.playerWrapper;
                    // Command 17 must be available, because the lookup needs the timeline.
                    if (player.isCommandAvailable(17)) {
                        Timeline timeline = player.getTimeline();
                        Window window = new Window();
                        // Only the first window whose media item id matches is removed. When no
                        // window matches, the method returns with no log and no removal.
                        for (int idx = 0; idx < timeline.getWindowCount(); idx++) {
                            if (TextUtils.equals(timeline.getWindow(idx, window, 0L).mediaItem.mediaId, mediaId)) {
                                player.removeItem(idx);
                                return;
                            }
                        }
                        return;
                    }
                    androidx.media3.common.util.a_2.n("MediaSessionLegacyStub",
                            "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                }
                return;
            }
        }
    }

    /**
     * Runs a background job chosen by kind. The string passed in is not read.
     */
    @Override
    public void log(String s) {
        // Used only by kind 9, as the running byte offset into the joined rule text.
        int offset = 0;
        switch (kind) {
            case 2: {
                // download, unpack and register an extension
                app.extension.Extension item = (app.extension.Extension) this.target;
                // An empty URL, an empty or failed download, or any exception during unzip and
                // insert completes the future with a new Error. Success completes it with null.
                boolean empty = item.url.isEmpty();
                LanguageLoadCallback future = (LanguageLoadCallback) this.argument;
                if (!empty) {
                    byte[] bytes = ViewUtils.downloadBytes(item.url);
                    if (bytes != null && bytes.length > 0) {
                        // The archive is first written under the current user as <uuid>.zip in the
                        // file store, then unpacked from the same name under
                        // <filesDir>/extension/<userId>/.
                        ExtensionFiles.saveExtensionFile(UserSession.current().userId, item.uuid + ".zip", bytes);
                        String userId = UserSession.current().userId;
                        MyApp myApp = MyApp.instance;
                        String unZipPath = AppContext.get().getFilesDir().getPath() + "/extension/" + userId + "/";
                        try {
                            // Each extension gets its own folder named after its uuid. The zip is
                            // deleted only after a successful unzip.
                            ViewUtils.unzipFile(unZipPath + item.uuid + ".zip", unZipPath + item.uuid + "/");
                            ExtensionFiles.deleteExtensionFile(UserSession.current().userId, item.uuid + ".zip");
                            Database dbHelper = DatabaseProvider.browserDb();
                            new app.extension.ExtensionDao(dbHelper);
                            new Date().getTime();
                            String currentUserId = UserSession.current().userId;
                            new Date();
                            new Date();
                            // There are 18 values, one per placeholder and column, in the column
                            // order of the INSERT below. New rows get status 1, is_default 0,
                            // file_path set to the uuid, an empty map as user_info_json, pos 0,
                            // has_new_version 0 and active 1.
                            Object[] insertExtensionParams = new Object[18];
                            HashMap map = new HashMap<>();
                            insertExtensionParams[0] = item.uuid;
                            insertExtensionParams[1] = UserSession.current().userId;
                            insertExtensionParams[2] = item.name;
                            insertExtensionParams[3] = item.nameCn;
                            insertExtensionParams[4] = item.description;
                            insertExtensionParams[5] = item.descriptionCn;
                            insertExtensionParams[6] = 1;
                            insertExtensionParams[7] = item.url;
                            insertExtensionParams[8] = item.version;
                            insertExtensionParams[9] = item.icon;
                            insertExtensionParams[10] = 0;
                            insertExtensionParams[11] = item.uuid;
                            insertExtensionParams[12] = app.storage.BaseDao.gson.toJson(map);
                            insertExtensionParams[13] = 0;
                            // Create and update time get separate readings of the current time in
                            // epoch milliseconds, so they can differ by a few milliseconds.
                            insertExtensionParams[14] = new Date().getTime();
                            insertExtensionParams[15] = new Date().getTime();
                            insertExtensionParams[16] = 0;
                            insertExtensionParams[17] = 1;
                            dbHelper.execute("INSERT INTO extensions (uuid, user_id, name, name_cn, desc, desc_cn, status, url, version, icon, is_default, file_path, user_info_json, pos, create_time, update_time, has_new_version, active) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?);",
                                    insertExtensionParams);
                            dbHelper.close();
                            // The database is closed before success is reported, so waiters can
                            // reopen it safely.
                            future.onFinished(null);
                        } catch (Exception e) {
                            future.onFinished(new Error());
                        }
                    } else {
                        future.onFinished(new Error());
                    }
                } else {
                    future.onFinished(new Error());
                }
                return;
            }
            // Copies the guest user's data into the current account, one store at a time:
            // userscripts, apps, content filters, trusted sites and tabs. Progress is reported
            // before each store and item, and the final call with done set to true comes after
            // every database is closed. Records the current user already has with the same key are
            // skipped, so running it again does not duplicate them.
            case 4: {
                // move the guest account's data to the current account
                app.ruletag.OaidCallback progress = (app.ruletag.OaidCallback) this.target;
                Context context = (Context) this.argument;
                progress.sendMessage(context.getString(R.string.migration_preparing), "", false);
                Database dbHelper = DatabaseProvider.userScriptDb();
                app.userscript.UserScriptDao userscriptDao2 = new app.userscript.UserScriptDao(dbHelper);
                // The userscript step runs only when the guest has at least one script.
                if (userscriptDao2.countByUser("guest.stay") > 0) {
                    progress.sendMessage(context.getString(R.string.migrating_userscripts), "", false);
                    Database codesDb = DatabaseProvider.codeDb();
                    app.userscript.SyncRecordDao userscriptDao = new app.userscript.SyncRecordDao(codesDb);
                    // Scripts are read highest sort first, so they are inserted in that order.
                    ArrayList cursor = dbHelper.query("SELECT uuid,user_id,record_id,create_time,update_time,download_url,update_url,excludes_json,grants_json,homepage,author,includes_json,locates_json,matches_json,name,namespace,require_urls_json,resource_urls_json,notes_json,run_at,no_frames,icon,inject_into,license,copyright,support_url,connects_json,white_list_json,black_list_json,disabled_websites_json,auto_update,active,has_new_version,override_run_at,override_no_frames,override_update_url,override_inject_into,desc,version,stay_engine,content,sort FROM userscripts WHERE user_id = ? order by sort desc",
                            new Object[]{"guest.stay"});
                    ArrayList userscriptList = new ArrayList<>();
                    for (Map row : (ArrayList<Map>) cursor) {
                        userscriptList.add(app.userscript.UserScriptDao.fromMap(row));
                    }
                    ChangeSet changes = new ChangeSet(6);
                    for (app.userscript.UserScript userScript : (ArrayList<app.userscript.UserScript>) userscriptList) {
                        // A script is copied only when the current user has none with the same
                        // uuid. Ownership is changed on the loaded object before it is inserted.
                        if (userscriptDao2.getByUuid(UserSession.current().userId, userScript.uuid) == null) {
                            progress.sendMessage(context.getString(R.string.migrating_userscripts), userScript.name, false);
                            userScript.userId = UserSession.current().userId;
                            userscriptDao2.insert(userScript);
                            Object[] codeParams = {"guest.stay", userScript.uuid};
                            // The code query filters by the guest user id and the script's uuid,
                            // so each migrated script copies only its own guest code rows.
                            ArrayList codeList = userscriptDao.db.query("SELECT * FROM codes WHERE user_id = ? AND us_id = ?;", codeParams);
                            ArrayList codeDaoList = new ArrayList<>();
                            for (Map code : (ArrayList<Map>) codeList) {
                                app.userscript.CodeRecord scriptCode = new app.userscript.CodeRecord();
                                scriptCode.uuid = (String) code.get("uuid");
                                scriptCode.key = (String) code.get("key");
                                scriptCode.url = (String) code.get("url");
                                // The stored type 0 becomes 1, 1 becomes 2, and every other value
                                // becomes 0.
                                int typeValue = (Integer) code.get("type");
                                int type;
                                if (typeValue == 0) {
                                    type = 1;
                                } else {
                                    type = 1 == typeValue ? 2 : 0;
                                }
                                scriptCode.type = type;
                                scriptCode.usId = (String) code.get("us_id");
                                scriptCode.userId = (String) code.get("user_id");
                                // A non-empty content column is used as it is. An empty one is
                                // read from the file store under the code's user, encoded script
                                // id and uuid. A null column leaves content unset.
                                String content = (String) code.get("content");
                                if (content != null) {
                                    if (!content.isEmpty()) {
                                        scriptCode.content = (String) code.get("content");
                                    } else {
                                        scriptCode.content = ExtensionFiles.readResourceFile(scriptCode.userId,
                                                PathUtils.encode(scriptCode.usId), scriptCode.uuid);
                                    }
                                }
                                codeDaoList.add(scriptCode);
                            }
                            for (app.userscript.CodeRecord scriptCode : (ArrayList<app.userscript.CodeRecord>) codeDaoList) {
                                scriptCode.userId = UserSession.current().userId;
                                userscriptDao.insertCode(scriptCode);
                            }
                            // A script with a remote id is always queued for sync. One without a
                            // remote id is queued only when the account type is not DEFAULT.
                            if (!userScript.content.isEmpty()) {
                                changes.add(userScript.buildSyncChanges());
                                continue;
                            }
                            if (UserSession.current().plan != membership.HandoffStates.DEFAULT) {
                                changes.add(userScript.buildSyncChanges());
                            }
                        }
                    }
                    codesDb.close();
                    // The push task starts, and listeners are told, only when at least one script
                    // was queued.
                    if (!changes.isEmpty()) {
                        ChangeSyncTask userscriptPusher = (ChangeSyncTask) Headers.getInstance().findTask("userscript-push");
                        userscriptPusher.mergeChanges(changes);
                        userscriptPusher.run();
                        app.storage.SyncNotifier.refresh();
                    }
                }
                dbHelper.close();

                Database appsDb = DatabaseProvider.homeDb();
                app.data.apps.AppPresenter appDao = new app.data.apps.AppPresenter(appsDb);
                ArrayList totalResult = appsDb.query("SELECT count(1) as total FROM apps WHERE user_id = ? AND is_default = 0;",
                        new Object[]{"guest.stay"});
                // The count row's total is read through c_2.e. A missing row counts as 0.
                if ((totalResult.size() > 0 ? android.support.v4.media.c_2.e("total", (Map) totalResult.get(0)) : 0) > 0) {
                    progress.sendMessage(context.getString(R.string.migrating_apps), "", false);
                    // Rows are read oldest first by create time, so inserts keep that order.
                    ArrayList defaultApps = appsDb.query("SELECT * FROM apps WHERE user_id = ? AND is_default = 0 ORDER BY create_time;",
                            new Object[]{"guest.stay"});
                    ArrayList appList = new ArrayList<>();
                    for (Map row : (ArrayList<Map>) defaultApps) {
                        appList.add(app.data.apps.AppPresenter.fromMap(row));
                    }
                    ChangeSet appChanges = new ChangeSet(6);
                    for (app.data.apps.AppEntity app : (ArrayList<app.data.apps.AppEntity>) appList) {
                        // Each app not yet owned by the current user is re-owned, inserted, and
                        // given a sync record whose version comes from c_2.i with the account's
                        // app version.
                        if (appDao.findByUuid(UserSession.current().userId, app.uuid) == null) {
                            progress.sendMessage(context.getString(R.string.migrating_apps), app.title, false);
                            app.userId = UserSession.current().userId;
                            appDao.insert(app);
                            ArrayList added = new ArrayList<>();
                            ArrayList updated = new ArrayList<>();
                            ArrayList removed = new ArrayList<>();
                            Database syncDb = DatabaseProvider.homeDb();
                            app.data.apps.SyncAppDao syncAppDao = new app.data.apps.SyncAppDao(syncDb);
                            app.data.apps.SyncAppRecord syncApp = syncAppDao.findByRecordId(UserSession.current().userId, app.uuid);
                            // An existing sync record is deleted and inserted again with the app's
                            // current name, URL and config, and it is marked as not deleted. The
                            // delete must come first, so the insert does not clash with the old
                            // row.
                            if (syncApp != null) {
                                Object[] deleteParams = {UserSession.current().userId, app.uuid};
                                syncAppDao.db.execute("DELETE FROM sync_apps WHERE user_id = ? AND record_id = ?;", deleteParams);
                                syncApp.title = app.title;
                                syncApp.url = app.url;
                                syncApp.userInfo = app.userInfo;
                                syncApp.deleted = false;
                                syncApp.changeToken = android.support.v4.media.c_2.i(1L, UserSession.current().appRemoteChangeToken);
                                syncAppDao.insert(syncApp);
                                added.add(syncApp);
                            } else {
                                app.data.apps.SyncAppRecord newSyncApp = new app.data.apps.SyncAppRecord();
                                newSyncApp.refId = newSyncApp.recordId = app.uuid;
                                newSyncApp.iconUrl = app.iconUrl;
                                newSyncApp.title = app.title;
                                newSyncApp.url = app.url;
                                newSyncApp.userInfo = app.userInfo;
                                newSyncApp.deleted = false;
                                newSyncApp.userId = app.userId;
                                newSyncApp.changeToken = android.support.v4.media.c_2.i(1L, UserSession.current().appRemoteChangeToken);
                                syncAppDao.insert(newSyncApp);
                                added.add(newSyncApp);
                            }
                            syncDb.close();
                            ((ArrayList) appChanges.added).addAll(added);
                            ((ArrayList) appChanges.updated).addAll(updated);
                            ((ArrayList) appChanges.removed).addAll(removed);
                        }
                    }
                    // The push task runs only when apps were queued, and a reload event is posted
                    // at once (delay 0) so visible app lists refresh.
                    if (!appChanges.isEmpty()) {
                        ChangeSyncTask appPusher = (ChangeSyncTask) Headers.getInstance().findTask("app-push");
                        appPusher.mergeChanges(appChanges);
                        appPusher.run();
                        ConcurrentHashMap subscribers = app.web.EventBus.subscribers;
                        app.web.EventBus.post(new Event.AppNotifyReloadData(null), 0L);
                    }
                }
                appsDb.close();

                Database filtersDb = DatabaseProvider.filterDb();
                app.filter2.FilterDao filterDao = new app.filter2.FilterDao(filtersDb);
                // Guest filters are re-subscribed instead of copied, so their rules are fetched
                // again for the current user.
                ArrayList filterList = filterDao.getFilters("guest.stay");
                if (!filterList.isEmpty()) {
                    progress.sendMessage(context.getString(R.string.migrating_filters), "", false);
                    for (app.filter2.Filter filter : (ArrayList<app.filter2.Filter>) filterList) {
                        if (filterDao.findFilter(UserSession.current().userId, filter.uuid) == null) {
                            progress.sendMessage(context.getString(R.string.migrating_filters), filter.title, false);
                            // Each subscription blocks this thread until its callback counts down
                            // the latch, so filters subscribe one after another.
                            CountDownLatch latch = new CountDownLatch(1);
                            app.filter.FilterManager.getInstance().addRules(filter.downloadUrl, filter.title, filter.type, true,
                                    err -> latch.countDown());
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                // An interrupt restores the thread's interrupt flag and the loop
                                // goes on to the next filter instead of stopping.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                    app.storage.SyncNotifier.refresh();
                }
                app.filter2.TrustedSiteDao siteDao = new app.filter2.TrustedSiteDao(filtersDb);
                ArrayList siteList = (ArrayList) siteDao.findByUser("guest.stay");
                if (!siteList.isEmpty()) {
                    progress.sendMessage(context.getString(R.string.migrating_sites), "", false);
                    ChangeSet siteChanges = new ChangeSet(6);
                    for (app.filter2.TrustedSite site : (ArrayList<app.filter2.TrustedSite>) siteList) {
                        // Trusted sites are matched by host. A site the current user already has
                        // by host is skipped.
                        if (siteDao.findByUserAndDomain(UserSession.current().userId, site.domain) == null) {
                            progress.sendMessage(context.getString(R.string.migrating_sites), site.domain, false);
                            site.userId = UserSession.current().userId;
                            ArrayList added = new ArrayList<>();
                            ArrayList updated = new ArrayList<>();
                            ArrayList removed = new ArrayList<>();
                            Database siteDb = DatabaseProvider.filterDb();
                            app.filter2.TrustedSiteDao syncSiteDao = new app.filter2.TrustedSiteDao(siteDb);
                            app.filter2.TrustedSite existing = syncSiteDao.findByUserAndDomain(UserSession.current().userId, site.domain);
                            // When a sync row is found, the row is first marked deleted, then the
                            // found record is inserted again as not deleted with a new version
                            // from c_2.i.
                            if (existing != null) {
                                Object[] updateParams = {UserSession.current().userId, site.recordId};
                                syncSiteDao.db.execute("UPDATE sync_trusted_sites SET deleted = 1  WHERE user_id = ? AND record_id = ?;",
                                        updateParams);
                                existing.changeToken = android.support.v4.media.c_2.i(1L, UserSession.current().trustedSiteRemoteChangeToken);
                                existing.deleted = false;
                                syncSiteDao.insert(existing);
                                added.add(existing);
                            } else {
                                // A new site is inserted directly as not deleted, with a version
                                // from c_2.i and the account's trusted site version.
                                site.changeToken = android.support.v4.media.c_2.i(1L, UserSession.current().trustedSiteRemoteChangeToken);
                                site.deleted = false;
                                syncSiteDao.db.execute("DELETE FROM sync_trusted_sites WHERE user_id = ? AND record_id = ?;",
                                        new Object[]{UserSession.current().userId, site.recordId});
                                syncSiteDao.insert(site);
                                added.add(site);
                            }
                            siteDb.close();
                            ((ArrayList) siteChanges.added).addAll(added);
                            ((ArrayList) siteChanges.updated).addAll(updated);
                            ((ArrayList) siteChanges.removed).addAll(removed);
                        }
                    }
                    // The site push and the content rule notice happen only when at least one site
                    // was queued.
                    if (!siteChanges.isEmpty()) {
                        ChangeSyncTask sitePusher = (ChangeSyncTask) Headers.getInstance().findTask("trusted-site-push");
                        sitePusher.mergeChanges(siteChanges);
                        sitePusher.run();
                        app.storage.SyncNotifier.refresh();
                    }
                }
                filtersDb.close();

                Database tabsDb = DatabaseProvider.tabDb();
                app.bookmarks.TabDao2 tabDao = new app.bookmarks.TabDao2(tabsDb);
                ArrayList tabsRecords = tabDao.listSpaces("guest.stay");
                if (!tabsRecords.isEmpty()) {
                    progress.sendMessage(context.getString(R.string.migrating_tabs), "", false);
                    for (app.bookmarks.SyncTab tab : (ArrayList<app.bookmarks.SyncTab>) tabsRecords) {
                        // Each top-level guest tab the current user lacks is re-owned and
                        // inserted. Its guest children are then re-owned and batch inserted.
                        if (tabDao.findSpace(UserSession.current().userId, tab.uuid) == null) {
                            progress.sendMessage(context.getString(R.string.migrating_tabs), tab.title, false);
                            tab.userId = UserSession.current().userId;
                            tabDao.insert(tab);
                            ArrayList children = tabDao.listTabsByParent("guest.stay", tab.uuid);
                            Iterator childIt = children.iterator();
                            while (childIt.hasNext()) {
                                ((app.bookmarks.SyncTab) childIt.next()).userId = UserSession.current().userId;
                            }
                            if (!children.isEmpty()) {
                                ArrayList rows = new ArrayList<>();
                                Iterator rowIt = children.iterator();
                                while (rowIt.hasNext()) {
                                    // There are 23 values per row, in the same order as the
                                    // columns of the batch INSERT.
                                    Object[] row = new Object[23];
                                    app.bookmarks.SyncTab child = (app.bookmarks.SyncTab) rowIt.next();
                                    row[0] = child.uuid;
                                    row[1] = child.title;
                                    row[2] = child.description;
                                    row[3] = child.screenshotUrl;
                                    row[4] = child.url;
                                    row[5] = child.imageUrl;
                                    row[6] = child.iconUrl;
                                    row[7] = child.tabPos;
                                    row[8] = child.parentTabPos;
                                    row[9] = child.userId;
                                    row[10] = app.storage.BaseDao.gson.toJson(child.userInfo);
                                    // Times are stored as epoch milliseconds, and booleans as 1 or
                                    // 0.
                                    row[11] = child.createTime.getTime();
                                    row[12] = child.updateTime.getTime();
                                    row[13] = child.isPrivate ? 1 : 0;
                                    row[14] = child.imageWidth;
                                    row[15] = child.imageHeight;
                                    row[16] = child.historyData;
                                    row[17] = child.pinned ? 1 : 0;
                                    row[18] = mapping.DownloadStateMapper.toDbValue(child.type);
                                    row[19] = child.isSynced ? 1 : 0;
                                    row[20] = child.color;
                                    row[21] = child.parentId;
                                    row[22] = child.isLocal ? 1 : 0;
                                    rows.add(row);
                                }
                                tabDao.db.executeBatch("INSERT INTO tabs (uuid, title, description, screenshot_url, url, image_url, icon_url, tab_pos, space_pos, user_id, user_info_json, create_time, update_time, is_private, image_width, image_height, history_data, pin, type, remote_sync, color, parent_id, is_unfold) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                        rows);
                            }
                        }
                    }
                }
                tabsDb.close();
                // The final call, with null texts and done set to true, comes after all databases
                // are closed.
                progress.sendMessage(null, null, true);
                return;
            }
            // Rebuilds one filter's rule file from its active fixed rules, then applies the parsed
            // rules. Rules that do not parse, are unsupported, or carry a selector are left out of
            // both the file and the applied list.
            case 9: {
                ((app.filter.FilterManager) this.target).getClass();
                Database rulesDb = DatabaseProvider.ruleFixedDb();
                new app.rules.FixedRulesTable(rulesDb);
                Object[] params = new Object[1];
                String filterId = (String) this.argument;
                params[0] = filterId;
                ArrayList rows = rulesDb.query("SELECT * FROM rules_fixed WHERE filter_id = ? AND status = 1;", params);
                ArrayList ruleList = new ArrayList<>();
                for (Map row : (ArrayList<Map>) rows) {
                    app.rules.RuleTagDraft rule = new app.rules.RuleTagDraft();
                    rule.ruleType = filterId;
                    rule.rule = (String) row.get("rule");
                    // The status column is read through Tools.toInteger and then mapped to a rule
                    // status.
                    rule.status = app.rules.RuleTagStatus.fromValue(ViewUtils.toInteger(row.get("status")));
                    ruleList.add(rule);
                }
                rulesDb.close();
                ArrayList parsedRules = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                for (app.rules.RuleTagDraft rule : (ArrayList<app.rules.RuleTagDraft>) ruleList) {
                    app.filter.FilterRule parsed = app.sync.SyncService.parseRule(rule.rule);
                    if (parsed == null || parsed.unsupported || parsed.options != null) {
                        continue;
                    }
                    // byte offset of this rule inside the joined rule text
                    parsed.startOffset = offset;
                    // Offsets and lengths count UTF-8 bytes, not characters, because they index
                    // into the file written below. For example, rules "a" and "é" get offset 0
                    // length 1 and offset 1 length 2, and the joined text is "aé".
                    int length = rule.rule.getBytes(StandardCharsets.UTF_8).length;
                    parsed.endOffset = length;
                    builder.append(rule.rule);
                    parsed.rawText = rule.rule;
                    parsedRules.add(parsed);
                    offset = length + offset;
                }
                // The rules are joined with no separator, so the offsets alone mark where each
                // rule starts.
                ExtensionFiles.saveFilterFile(UserSession.current().userId, builder.toString(), filterId);
                app.filter.FilterManager.saveRules(filterId, parsedRules, null);
                return;
            }
            // Checks whether a subscribed filter has a newer version. Tag filters, filters with an
            // empty URL, and filters already flagged are skipped, but the callback still gets TRUE
            // in every case.
            default: {
                app.filter2.Filter filter = (app.filter2.Filter) this.target;
                if (!filter.type.equals(app.filter2.FilterType.Tag) && !filter.downloadUrl.isEmpty() && !filter.hasNewVersion) {
                    // The URL is decoded first and then re-encoded, keeping the characters listed,
                    // so an already encoded URL is not encoded twice.
                    byte[] bytes = ViewUtils.downloadBytes(Uri.encode(Uri.decode(filter.downloadUrl), "#:/=?-@&"));
                    // A newer version is flagged only when the download is non-empty and its text
                    // digest differs from the stored hash. A failed download changes nothing.
                    if (bytes != null && bytes.length > 0
                            && !app.web.Md5Util.md5(new String(bytes, StandardCharsets.UTF_8)).equals(filter.digest)) {
                        filter.hasNewVersion = true;
                        filter.applyChange("hasNewVersion");
                        app.storage.SyncNotifier.refresh();
                    }
                }
                ((android.webkit.ValueCallback) this.argument).onReceiveValue(Boolean.TRUE);
                return;
            }
        }
    }

    /**
     * Delivers one stored event to a listener. Kind 12 records a pending track format for
     * analytics, kind 20 sends a stored value with stored media info, and the default kind reads
     * the current media info from the session controller.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 12: {
                metrics.MetricsListener l = (metrics.MetricsListener) o;
                l.getClass();
                androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = (androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) this.target;
                androidx.media3.exoplayer.source.MediaSource.MediaPeriodId periodId = eventTime.mediaPeriodId;
                // With no period id the load cannot be tied to a session, so nothing is recorded.
                if (periodId != null) {
                    androidx.media3.exoplayer.source.MediaLoadData loadData = (androidx.media3.exoplayer.source.MediaLoadData) this.argument;
                    androidx.media3.common.Format format = loadData.trackFormat;
                    format.getClass();
                    periodId.getClass();
                    Timeline timeline = eventTime.timeline;
                    String sessionId = l.sessionManager.getSessionId(timeline, periodId);
                    int selectionReason = loadData.trackSelectionReason;
                    // The record keeps the session id, the selection reason, the constant 3 and
                    // the format. The events-processed callback later reads it back through
                    // canReport.
                    tuple.Record pending = new tuple.Record(sessionId, selectionReason, 3, format);
                    int trackType = loadData.trackType;
                    // Track types 0 and 2 both store the record as the pending video format. Type
                    // 1 is audio, type 3 is text, and any other type is ignored.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            l.pendingAudio = pending;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            l.pendingText = pending;
                            return;
                        }
                    }
                    l.pendingVideo = pending;
                }
                return;
            }
            case 20:
                ((PlayerListener) o).onValueChanged((Integer) this.argument, (media.MediaInfo) this.target);
                return;
            // The media info is read when the event is delivered, not when the callback was
            // created, so the listener gets the controller's current value.
            default: {
                PlayerListener playerListener = (PlayerListener) o;
                media.MediaInfo info = ((SessionController) ((internal.SessionHolder) this.target).controller).getMediaInfo();
                playerListener.onValueChanged((Integer) this.argument, info);
                return;
            }
        }
    }

    /**
     * Marks a segment download as failed. The downloader is released first, and a failure message
     * naming the segment in argument is then reported under the task's URL and title.
     */
    @Override
    public void onResult(Object result) {
        DownloadTask downloader = (M3u8DownloadTask) this.target;
        DownloadTask.markFailed(downloader);
        app.callback.DownloadTask task = downloader;
        String downloadUrl = task.bean.downloadUrl;
        DownloadTask.reportError(downloadUrl,
                io.zensatix.m3u8.model.a_2.k(new StringBuilder("\u7247\u6bb5"), (String) this.argument,
                        " \u6dfb\u52a0\u961f\u5217\u5931\u8d25"), task.bean.title);
    }

    /**
     * Starts async work that the given completer finishes, and returns a debug label for it. The
     * label describes the operation and does not affect the result.
     */
    @Override
    public Object resolve(androidx.concurrent.futures.CallbackToFutureAdapter.Completer futureCompleter) {
        switch (kind) {
            case 5: {
                ((video.VideoCaptureHost) this.target).getClass();
                // The completer's hash code becomes the stream update id written into the config,
                // and it is also printed in the label. For example, hash 255 gives a label ending
                // in "[0xff]".
                Integer streamId = futureCompleter.hashCode();
                camera.SurfaceRequestHolder request = (camera.SurfaceRequestHolder) this.argument;
                ((camera.ConfigValues) request.source.config).values.put("androidx.camera.video.VideoCapture.streamUpdate", streamId);
                // The shared cancelled flag links the cancellation task and the update listener.
                // Cancelling the completer runs the task on the direct executor, so it runs at
                // once on the cancelling thread.
                AtomicBoolean isCancelled = new AtomicBoolean(false);
                video.StreamUpdateListener updateListener = new video.StreamUpdateListener(isCancelled, futureCompleter, request);
                futureCompleter.addCancellationListener(new app.dispatch.TaskRunnable(isCancelled, request, 6, updateListener),
                        executors.ExecutorProvider.direct());
                // The listener is registered only after the cancellation hook is in place.
                request.source.addListener(updateListener);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                        Integer.valueOf(futureCompleter.hashCode()));
            }
            case 6: {
                preview.TextureViewPreview view = (preview.TextureViewPreview) this.target;
                view.getClass();
                logging.Logger.log("TextureViewImpl", "Surface set on Preview.");
                SurfaceProviderRequest request = view.surfaceRequest;
                executor.DirectExecutor directExecutor = executors.ExecutorProvider.direct();
                // The completer is finished by a task that the surface request calls, through the
                // direct executor, when it is done with the surface.
                effects.CompleterTask task = new effects.CompleterTask(4, futureCompleter);
                Surface surface = (Surface) this.argument;
                request.provideSurface(surface, directExecutor, task);
                return "provideSurface[request=" + view.surfaceRequest + " surface=" + surface + "]";
            }
            case 14: {
                internal.FocusController focusController = (internal.FocusController) this.target;
                focusController.getClass();
                // The focus and metering action runs on the controller's executor, so this method
                // returns before the completer is finished.
                app.dispatch.TaskRunnable task = new app.dispatch.TaskRunnable(focusController, futureCompleter, 23,
                        (metering.MeteringAction) this.argument);
                focusController.executor.execute(task);
                return "startFocusAndMetering";
            }
            // The default kind queues the zoom change on the controller's serial executor, so zoom
            // requests are applied one at a time in the order they are sent.
            default: {
                ZoomController zoomController = (ZoomController) this.target;
                zoomController.getClass();
                app.dispatch.TaskRunnable task = new app.dispatch.TaskRunnable(zoomController, futureCompleter, 24,
                        (zoom.ZoomState) this.argument);
                ((executor.SequentialExecutor) zoomController.executor).execute(task);
                return "setZoomRatio";
            }
        }
    }
}
