/*
 * One Runnable class serving many deferred jobs. The action code picks a branch, target is cast to
 * that branch's receiver, and value carries its single int argument. The branches apply a zoom
 * level, raise address-bar progress, scroll the preview list, send a track event, move a video
 * source to a new state, and feed a codec its input. Others push a player state update, drop a
 * pending task id, release camera surfaces after an error, forward a state change, or move a side
 * sheet. Any unmatched code passes value to a ProgressTarget. Every branch works only through side
 * effects on target.
 */
package app.click;

import app.browser.tab.BrowserFragment;
import app.browser.tab.AddressBarHolder;
import app.analytics.EventDispatcher;
import app.browser.tab2.TabWebViewListener;
import app.browser.tab.WebStack;
import app.camera.PanController;
import app.camera.ScaleController;
import app.codec.CodecSession;
import app.codec.CodecWrapper;
import databinding.ActivityBrowserBinding;
import app.dispatch.PositionProvider;
import app.dispatch.Request;
import app.dispatch.StateCallback;
import app.kotlin.Checks;
import app.media.SessionHolder;
import app.media.TrackEntry;
import app.media.TrackGroup;
import app.session.SessionTracker;
import app.state.StateQueue;
import app.util.CacheControlParser;
import app.util.FlagUtil;
import app.util.PathUtils;
import app.util.StateChecks;
import app.web.ViewUtils;
import app.util.WebViewEvaluator;
import app.video.GestureController;
import app.video.OutputHandle;
import app.video.VideoSource;
import app.worker.ProgressTarget;
import app.zoom.ZoomHolder;
import app.zoom.ZoomState;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zennodor.stay.ui.BrowserActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;

import app.util.DeferredSurface;

import app.playback.QueueRunnable;
import app.playback.TaskHandle;
import app.playback.TaskQueue;

public final class DeferredActionTask implements Runnable {
    public final int action;
    public final Object target;
    public final int value;

    public DeferredActionTask(Object target, int value, int action) {
        super();
        this.action = action;
        this.target = target;
        this.value = value;
    }

    /**
     * This overload always selects action 4 and ignores flag, so it can only build the track-event
     * job.
     */
    public DeferredActionTask(TrackGroup target, int value, boolean flag) {
        super();
        this.action = 4;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (action) {

            case 3 -> {
                ZoomHolder holder = (ZoomHolder) target;
                // Returns at once when the holder is no longer active, so a late job cannot change
                // the zoom state.
                if (!holder.active.get()) return;
                ZoomState state = holder.owner.state;
                int outLevel = value;
                state.zoomLevel = outLevel;
                ScaleController sc = state.scaleController;
                // The scale, pan and gesture controllers each check the level on their own, so one
                // may act while another does not.
                if (sc.canApply(outLevel)) sc.apply();
                PanController pc = state.panController;
                // The inner level is read before the pan check. The aspect ratio is rebuilt from
                // the absolute difference of the values computed from outLevel and innerLevel, and
                // only when pan accepts the level and already has params.
                int innerLevel = ((PositionProvider) pc.provider).getPosition(0);
                if (pc.canApply(outLevel) && pc.params != null) {
                    int inner = android.support.v4.media.session.b_2.N(innerLevel);
                    pc.params = WebViewEvaluator.rotateAspectRatio(Math.abs(android.support.v4.media.session.b_2.N(outLevel) - inner), pc.params);
                }
                GestureController gc = state.gestureController;
                if (gc.canApply(outLevel)) gc.flush();
            }
            case 11 -> {
                BrowserFragment fragment = ((WebStack) ((TabWebViewListener) target).fragment.getStack()).addressBarStack.getBrowserFragment();
                // Progress only moves forward. A value of 40 arriving after 70 is ignored, and a
                // missing fragment is skipped.
                if (fragment != null && fragment.scrollOffset < value) {
                    fragment.scrollOffset = value;
                }
            }
            case 0 -> {
                BrowserActivity activity = (BrowserActivity) target;
                BrowserOptionAdapter adapter = activity.previewSpaceAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("previewSpaceAdapter");
                    throw null;
                }
                // The adapter is notified before scrolling so the position in value refers to the
                // refreshed data.
                adapter.h();
                ((ActivityBrowserBinding) activity.getBinding()).recyclerView.scrollToPosition(value);
            }
            case 4 -> {
                // value selects an entry in group.tracks, and the event is sent at the
                // dispatcher's current index.
                TrackGroup group = (TrackGroup) target;
                int trackIdx = value;
                int index = ((TrackEntry) group.tracks[trackIdx].info).index;
                EventDispatcher dispatcher = group.dispatcher;
                dispatcher.sendEvent(dispatcher.currentIndex(), 1033, new com.yalantis.ucrop.a_2(29));
            }
            case 10 -> {
                AddressBarHolder indicator = ((BrowserFragment) target).currentTab;
                if (indicator != null) {
                    int desired = value;
                    if (indicator.scrollOffset < desired) {
                        // stretch the bar to the reported percentage of the container width
                        indicator.scrollOffset = desired;
                        View spacer = indicator.spacerView;
                        ViewGroup.LayoutParams params = spacer.getLayoutParams();
                        // The width is the percentage of the container minus 30dp. For example, 50
                        // in a 1000px container on a screen where 30dp is 90px gives round(0.5 ×
                        // 910) = 455px.
                        params.width = (int) Math.round((((double) desired) / 100.0) * (indicator.container.getWidth() - ViewUtils.dpToPx(30)));
                        spacer.setLayoutParams(params);
                        // Reaching 100 marks the indicator finished. A lower value marks it
                        // unfinished only while the bar is not visible.
                        if (desired >= 100) {
                            indicator.setCollapsed(Boolean.TRUE);
                        } else if (spacer.getVisibility() != View.VISIBLE) {
                            indicator.setCollapsed(Boolean.FALSE);
                        }
                    }
                }
            }
            case 1 -> {
                VideoSource source = (VideoSource) target;
                int idx = value;
                int oldState = source.state;
                // The new state is stored before the equality check, so a repeated state is still
                // recorded but is only logged and not acted on.
                source.state = idx;
                if (oldState == idx) {
                    CacheControlParser.debug("Recorder", "Video source transitions to the same state: ".concat(PathUtils.stateName(idx)));
                    return;
                }
                CacheControlParser.debug("Recorder", "Video source has transitioned to state: ".concat(PathUtils.stateName(idx)));
                // State 3 with no pending start cancels the output handle at most once, drops its
                // timeout future and the handle, then finishes the stop.
                if (idx == 3) {
                    if (source.pendingStart == null) {
                        OutputHandle h = source.outputHandle;
                        if (h != null) {
                            if (!h.cancelled) {
                                h.cancelled = true;
                                Future future = h.timeoutFuture;
                                // cancel(false) lets a timeout task that is already running finish
                                // instead of interrupting it.
                                if (future != null) {
                                    future.cancel(false);
                                    h.timeoutFuture = null;
                                }
                            }
                            source.outputHandle = null;
                        }
                        source.finishStop();
                    }
                } else if (idx == 2) {
                    Future future = source.timeoutFuture;
                    // The session is released only if this call cancelled the timeout future. If
                    // the future already ran or was cancelled, cancel returns false and nothing is
                    // released.
                    if (future != null && future.cancel(false)) {
                        CodecSession session = source.session;
                        if (session != null) {
                            VideoSource.release(session);
                        }
                    }
                }
            }
            case 5 -> {
                SessionTracker tracker = ((SessionTracker) target);
                StateQueue queue = ((SessionHolder) tracker.holder).player.stateQueue;
                int idx = value;
                com.yalantis.ucrop.b_2 update = new com.yalantis.ucrop.b_2(idx, 3);
                // This must run on the looper the queue's handler uses. Otherwise checkState fails
                // before pendingCount changes.
                StateChecks.checkState(Looper.myLooper() == ((androidx.media3.common.util.HandlerWrapper) queue.handler).getLooper());
                // pendingCount is raised before the update is enqueued, and the queue's value
                // becomes idx right after.
                queue.pendingCount++;
                queue.enqueue(new androidx.media3.common.util.L_2(queue, 4, update));
                Integer previous = (Integer) queue.lastValue;
                queue.setValue(idx);
            }
            case 2 -> {
                CodecWrapper codec = (CodecWrapper) target;
                boolean reset = codec.reset;
                CodecSession session = codec.session;
                // Input that arrives after a reset is dropped with a warning and never reaches the
                // session queue.
                if (reset) {
                    CacheControlParser.warn(session.tag, "Receives input frame after codec is reset.");
                    return;
                }
                // States 1 to 6 queue the value and drain at once. States 0, 7 and 8 drop it
                // silently, and any other state throws.
                switch (FlagUtil.getState(session.state)) {
                    case 1, 2, 3, 4, 5, 6 -> {
                        session.queue.offer(value);
                        session.drain();
                    }
                    case 0, 7, 8 -> {
                    }
                    default -> {
                        throw new IllegalStateException("Unknown state: ".concat(PathUtils.describeState(session.state)));
                    }
                }
            }


            case 9 -> {
                int id = value;
                Integer type = id;
                TaskQueue queue = ((TaskQueue) target);
                androidx.collection.ArraySet tasks = queue.pendingIds;
                // The id is removed from both pendingIds and pendingRequests before the emptiness
                // check below.
                tasks.remove(type);
                queue.pendingRequests.delete(id);
                TaskHandle n = queue.handle;
                // When the last pending id is gone and the handle's controller state is below 5, a
                // follow-up runnable is posted 500 ms later.
                if (n != null && n.controller.getState() < 5 && tasks.isEmpty()) {
                    queue.handler.postDelayed(new QueueRunnable(queue, 1), 500L);
                }
            }
            case 8 -> {
                LinkedHashSet<DeferredSurface> recs = (LinkedHashSet<DeferredSurface>) target;
                int idx = value;
                for (DeferredSurface rec : recs) {
                    // Only value 5 closes surfaces. Any other value walks the set with no effect.
                    if (idx == 5) {
                        // The open check and the releases all happen while the record's lock is
                        // held.
                        synchronized (rec.lock) {
                            if (rec.isOpened() && rec.surfaces != null) {
                                rec.log("Close DeferrableSurfaces for CameraDevice error.");
                                for (Request item : (ArrayList<Request>) rec.surfaces) {
                                    item.release();
                                }
                            }
                        }
                    }
                }
            }
            case 7 -> {
                StateCallback callback = (StateCallback) target;
                int idx = value;
                callback.onStateChanged(idx);
            }
            case 6 -> {
                SideSheetBehavior sheet = (SideSheetBehavior) target;
                int idx = value;
                View view = (View) com.google.android.material.sidesheet.SideSheetAccess.p(sheet).get();
                if (view != null) {
                    com.google.android.material.sidesheet.SideSheetAccess.z(sheet, view, idx, false);
                }
            }
            // Any action code not matched above passes value to ProgressTarget.update, so target
            // must be a ProgressTarget.
            default -> {
                ((ProgressTarget) target).update(value);
            }
        }
    }
}
