/*
 * Runs one of many small deferred jobs chosen by taskType: camera zoom and focus-metering setup,
 * video encoder stop and error delivery, media session command and key dispatch, future chaining,
 * audio track release, listener registration and UI text updates. The constructors store each
 * job's inputs in target, label and extra, and run casts those fields back to the types the
 * selected case expects. A caller must pair a taskType with objects of the matching types, or the
 * casts throw ClassCastException when the task runs. Apart from the static counter and executor
 * touched in case 20, each instance acts only on the objects it was given.
 */
package app.dispatch;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.KeyEvent;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.camera.video.internal.encoder.EncodeException;

import app.databinding.MessagePopupBinding;
import app.sheet.MessageSheetPage;
import app.ui.dialog.ScriptLoadFragment;

import androidx.camera.core.impl.OptionsBundle;
import E.E_2;
import E.J0_2;
import E.K0_2;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config.OptionPriority;
import androidx.camera.core.impl.Timebase;
import E.b_2;
import androidx.camera.core.CameraControl.OperationCanceledException;
import E.k_2;
import E.o_2;
import E.r_2;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import r2.k1_2;
import r2.p1_2;
import r2.t1_2;
import r2.u1_2;
import r2.x1_2;

// Runnable bundling several small tasks; taskType selects the one that runs,
// the three Object fields hold the values that task needs.
public final class TaskRunnable implements Runnable {
    /**
     * Main object the selected task acts on. Its runtime type depends on taskType.
     */
    public final Object target;
    public final Object label;
    public final Object extra;
    public final int taskType;
    /**
     * Set only by the Z.j constructor and read only by case 9. It stays 0 for instances made by
     * the other constructors.
     */
    private int errorType;

    /**
     * Takes taskType as the third argument and extra as the fourth, so the argument order differs
     * from the field order.
     */
    public TaskRunnable(Object target, Object label, int taskType, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.label = label;
        this.extra = extra;
    }

    /**
     * Fixes taskType to 9. The type code is kept in errorType so that run can build an
     * EncodeException from it together with the message and throwable.
     */
    public TaskRunnable(Z.j target, int type, String message, Throwable throwable) {
        this.taskType = 9;
        this.errorType = type;
        this.target = target;
        this.label = message;
        this.extra = throwable;
    }

    /**
     * Fixes taskType to 27. The controller becomes target, the command name becomes label and the
     * bundle becomes extra. The owner argument is not stored.
     */
    public TaskRunnable(r2.k0_2 owner, r2.x_2 controller, String command, Bundle bundle) {
        this.taskType = 27;
        this.target = controller;
        this.label = command;
        this.extra = bundle;
    }

    /**
     * Used by case 24. When owner.a is false, the value is reset to 1.0f and a snapshot is taken
     * inside the lock on owner.d, so the snapshot reflects the reset. The snapshot is then
     * published through owner.c outside the lock, and the completer fails with
     * OperationCanceledException. Otherwise zoomValue.a and the completer are handed to owner.f,
     * and owner.b.y() is called after that handoff.
     */
    private void resolveCapture() {
        j0.h_2 completer = (j0.h_2) label;
        J.a_2 zoomValue = (J.a_2) extra;
        r.s0_2 owner = (r.s0_2) target;
        if (!owner.a) {
            J.a_2 state;
            synchronized ((r.t0_2) owner.d) {
                r.t0_2 current = (r.t0_2) owner.d;
                current.e(1.0f);
                state = J.a_2.e((r.t0_2) owner.d);
            }
            owner.c(state);
            completer.d(new OperationCanceledException("Camera is not active."));
        } else {
            r.r0_2 impl = (r.r0_2) owner.f;
            impl.c(zoomValue.a, completer);
            ((r.o_2) owner.b).y();
        }
    }

    @Override
    public void run() {
        // Used only as the int argument of the D6.v_2 listener in case 27.
        int i = 0;
        switch (this.taskType) {
            // Handles every taskType not matched by a case below, including negative values and
            // values above 28. It acts only when owner.k() is false.
            default: {
                r2.y0 owner = (r2.y0) target;
                if (!owner.k()) {
                    p1_2 state = owner.t;
                    r2.T0_2 listenerOwner = (r2.T0_2) label;
                    r2.p0_2 listener = (r2.p0_2) extra;
                    // getClass here serves only as a null check, throwing NullPointerException
                    // when label is null.
                    listenerOwner.getClass();
                    k1_2.l(state, listener);
                }
                return;
            }
            // Sends the key event locally through impl.c when impl.j accepts the controller.
            // Otherwise it forwards the controller's remote binder through stub.F. In both
            // branches pending.b is cleared afterwards, so the pending slot never outlives the
            // dispatch.
            case 28: {
                r2.u0_2 pending = (r2.u0_2) target;
                r2.y0 impl = (r2.y0) pending.c;
                r2.o0_2 controllerInfo = (r2.o0_2) label;
                if (impl.j(controllerInfo)) impl.c((KeyEvent) extra, false, false);
                else {
                    s2.G_2 remote = controllerInfo.a;
                    remote.getClass();
                    r2.K0_2 stub = impl.h;
                    stub.getClass();
                    stub.F(1, new r2.A0_2(stub, 1), remote, true);
                }
                pending.b = null;
                return;
            }
            // Looks up the command named by label in the controller's available commands. When
            // impl.N0() is false, the list comes from the static u1_2.b instead of impl.O0().
            case 27: {
                r2.x_2 controller = (r2.x_2) target;
                controller.S0();
                r2.w_2 impl = controller.c;
                Iterator it = (impl.N0() ? impl.O0() : u1_2.b).a.g_4();
                String str2 = (String) label;
                t1_2 match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = (t1_2) it.next();
                    // Only entries whose a is 0 match by name. For example, with label "foo", an
                    // entry with a 0 and b "foo" is chosen, while an entry named "foo" with a
                    // nonzero a is skipped.
                    if (match.a == 0 && match.b.equals(str2)) break;
                }
                // The command is sent when a match was found or when r2.d_2.o accepts the name.
                // Otherwise nothing is sent and no future is created.
                if (match != null || r2.d_2.o(str2)) {
                    t1_2 command = new t1_2((Bundle) extra, str2);
                    Bundle bundle = Bundle.EMPTY;
                    controller.S0();
                    D6.B_2 future;
                    // When impl.N0() is false, the send is replaced by a future already resolved
                    // with x1_2(-100), so the same listener below still runs.
                    if (impl.N0()) future = impl.R0(command, bundle);
                    else future = h1.d_2.w(new x1_2(-100));
                    future.i(new D6.v_2(future, i, new A7.j(str2, 3)), D6.s_2.INSTANCE);
                }
                return;
            }
            // Cases 26 and 25 pass dispatcher.a and dispatcher.b plus extra to the listener in
            // label. Case 26 calls o with an n6.f_2 value, and case 25 calls q with an Exception.
            case 26: {
                r1.k_2 dispatcher = (r1.k_2) target;
                dispatcher.getClass();
                Object listener = label;
                listener.getClass();
                ((r1.l_2) listener).o(dispatcher.a, dispatcher.b, (n6.f_2) extra);
                return;
            }
            case 25: {
                r1.k_2 dispatcher = (r1.k_2) target;
                ((r1.l_2) label).q(dispatcher.a, dispatcher.b, (Exception) extra);
                return;
            }
            case 24: resolveCapture();
                return;
            case 23: {
                // Starts a focus and metering action. Everything depends on control.d: when it is
                // false, the completer fails at once and no state changes.
                r.X_2 control = (r.X_2) target;
                j0.h_2 completer = (j0.h_2) label;
                p8.l_2 action = (p8.l_2) extra;
                if (!control.d) {
                    completer.d(new OperationCanceledException("Camera is not active."));
                    return;
                }
                Rect rect = ((r.r0_2) control.a.i_2.f).d();
                Rect rectA;
                // When control.e is unset, the aspect ratio comes from the crop rectangle. For
                // example, a 4000x3000 rectangle gives Rational(4000, 3000), which equals 4/3.
                Rational rational = control.e != null ? control.e
                        : new Rational((rectA = ((r.r0_2) control.a.i_2.f).d()).width(), rectA.height());
                r.o_2 camera = control.a;
                // A missing maximum-region count is treated as 0. control.b receives that limit
                // together with the mode flag 1 for AF, 2 for AE and 4 for AWB.
                Integer num = (Integer) camera.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List list = (List) action.b;
                List list2 = control.b(list, num != null ? num.intValue() : 0, rational, rect, 1);
                Integer num2 = (Integer) control.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List list3 = (List) action.c;
                List list4 = control.b(list3, num2 != null ? num2.intValue() : 0, rational, rect, 2);
                Integer num3 = (Integer) control.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List list5 = (List) action.d;
                List list6 = control.b(list5, num3 != null ? num3.intValue() : 0, rational, rect, 4);
                // If no point of any kind survives conversion, the action is rejected with
                // IllegalArgumentException before any earlier listener, completer or timer is
                // touched.
                if (list2.isEmpty() && list4.isEmpty() && list6.isEmpty()) {
                    completer.d(new IllegalArgumentException(
                            "None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    return;
                }
                ((HashSet) control.a.b.b).remove(control.o);
                // Only one completer is kept pending at a time. A newer call fails the older one
                // with this cancellation message.
                j0.h_2 h2 = control.s;
                if (h2 != null) {
                    h2.d(new OperationCanceledException("Cancelled by another startFocusAndMetering()"));
                    control.s = null;
                }
                ((HashSet) control.a.b.b).remove(null);
                // Cancels the auto-cancel timer left by a previous action.
                Future future = control.i;
                if (future != null) {
                    future.cancel(true);
                    control.i = null;
                }
                control.s = completer;
                MeteringRectangle[] rectArray = r.X_2.u;
                MeteringRectangle[] afRegions0 = (MeteringRectangle[]) list2.toArray(rectArray);
                MeteringRectangle[] aeRegions0 = (MeteringRectangle[]) list4.toArray(rectArray);
                MeteringRectangle[] awbRegions0 = (MeteringRectangle[]) list6.toArray(rectArray);
                ((HashSet) camera.b.b).remove(control.o);
                future = control.i;
                if (future != null) {
                    future.cancel(true);
                    control.i = null;
                }
                future = control.j;
                if (future != null) {
                    future.cancel(true);
                    control.j = null;
                }
                control.p = afRegions0;
                control.q_3 = aeRegions0;
                control.r = awbRegions0;
                long sessionUpdateId;
                // With AF regions, g is set and l is cleared. Without them, l is set instead. In
                // both branches m is cleared and sessionUpdateId is taken from camera.y() after
                // the region arrays are stored.
                if (afRegions0.length > 0) {
                    control.g = true;
                    control.l = false;
                    control.m = false;
                    sessionUpdateId = camera.y();
                    // The trigger request is sent only while the control is still active. It uses
                    // AF trigger value 1, and the AE mode chosen by r.o_2.q is inserted at
                    // HIGH_PRIORITY_REQUIRED priority.
                    if (control.d) {
                        // Trigger auto-focus for the new AF regions.
                        androidx.camera.core.impl.CaptureConfig.Builder builder = new androidx.camera.core.impl.CaptureConfig.Builder();
                        builder.setTemplateType(control.n);
                        builder.setUseRepeatingSurface(true);
                        androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_TRIGGER;
                        Integer afTrigger = 1;
                        options.insertOption(androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(key), afTrigger);
                        CaptureRequest.Key<Integer> aeKey = CaptureRequest.CONTROL_AE_MODE;
                        Integer aeMode = r.o_2.q(control.a.e, 1);
                        OptionPriority priority = OptionPriority.HIGH_PRIORITY_REQUIRED;
                        options.insertOption(androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(aeKey), priority, aeMode);
                        androidx.camera.core.impl.OptionsBundle optionsBundle = androidx.camera.core.impl.OptionsBundle.from(options);
                        builder.addImplementationOptions(new androidx.camera.camera2.impl.Camera2ImplConfig(optionsBundle));
                        builder.addCameraCaptureCallback(new r.W_2());
                        control.a.x(Collections.singletonList(builder.build()));
                    }
                } else {
                    control.g = false;
                    control.l = true;
                    control.m = false;
                    sessionUpdateId = camera.y();
                }
                // Registers a new V_2 listener built from the session update id and from whether
                // camera.r(1) equals 1. It is stored in control.o so that the next call can remove
                // it.
                control.h = 0;
                camera.m(control.o = new r.V_2(control, camera.r(1) == 1, sessionUpdateId));
                // k is incremented per action, and both scheduled U_2 tasks carry the new value.
                // For example, if k was 4, both tasks receive 5.
                long lng = control.k + 1L;
                control.k = lng;
                H.d_2 scheduler = control.c;
                // Schedules a fixed 5000 ms U_2 task with code 2.
                control.j = scheduler.schedule(
                        new r.U_2(control, lng, 2), 5000L, TimeUnit.MILLISECONDS);
                // The auto-cancel task with code 3 is scheduled only for a positive duration. For
                // example, 3000 schedules it at 3000 ms, while 0 schedules nothing.
                long autoCancelDuration = action.a_5;
                if (autoCancelDuration > 0L) {
                    control.i = scheduler.schedule(
                            new r.U_2(control, lng, 3), autoCancelDuration, TimeUnit.MILLISECONDS);
                }
                return;
            }
            // Registers the callback in extra with the executor in label. Registering the same
            // callback again leaves one set entry and replaces its executor in the map.
            case 22: {
                c0.f_2 registry = ((r.o_2) target).z;
                ((HashSet) registry.b).add((r_2) extra);
                ((ArrayMap) registry.c).put((r_2) extra, (Executor) label);
                return;
            }
            case 21: ((ScriptLoadFragment) target).showMessage((String) label, (String) extra, false);
                return;
            // Releases the track on the calling thread. The finally block still notifies the
            // listener and updates the shared counter when flush or release throws.
            case 20: {
                AudioTrack audioTrack = (AudioTrack) target;
                Handler handler = (Handler) label;
                androidx.media3.common.util.r_2 listener = (androidx.media3.common.util.r_2) extra;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posts the listener only while the handler's looper thread is alive. A post
                    // to a dead looper's handler would not run.
                    if (handler.getLooper().getThread().isAlive())
                        handler.post(new j5.j(4, listener));
                    // The static counter o1.y_2.r is guarded by lock p. When it drops from 1 to 0,
                    // the shared executor q is shut down and cleared. For example, with two
                    // releases pending, the first leaves the executor running and the second shuts
                    // it down.
                    Object lock = o1.y_2.p;
                    synchronized (lock) {
                        o1.y_2.r--;
                        if (o1.y_2.r == 0) {
                            ExecutorService executor = o1.y_2.q;
                            executor.getClass();
                            executor.shutdown();
                            o1.y_2.q = null;
                        }
                    }
                }
                return;
            }
            // Cases 19 and 18 unpack a Pair of an Integer index and a y1.B_2 period, then forward
            // them with extra to the collector found at target.b.i. Case 19 calls q with an
            // Exception, and case 18 calls o with an n6.f_2 value.
            case 19: {
                n1.e_2 collector = (n1.e_2) ((m1.c0_2) target).b.i;
                Pair path = (Pair) label;
                Integer intValue = (Integer) path.first;
                y1.B_2 period = (y1.B_2) path.second;
                collector.q(intValue, period, (Exception) extra);
                return;
            }
            case 18: {
                n1.e_2 collector = (n1.e_2) ((m1.c0_2) target).b.i;
                Pair path = (Pair) label;
                Integer intValue = (Integer) path.first;
                y1.B_2 period = (y1.B_2) path.second;
                collector.o(intValue, period, (n6.f_2) extra);
                return;
            }
            // Rebuilds the queue's list from label.h() and, if it is non-empty, takes the first
            // element as queue.e and extra as queue.f. An empty result leaves e and f unchanged.
            case 17: {
                m1.W_2 owner = (m1.W_2) target;
                owner.getClass();
                y6.z0_2 result = ((y6.J_2) label).h();
                n1.e_2 collector = owner.c;
                g1.X_2 player = collector.g;
                player.getClass();
                B4.a_2 queue = collector.d;
                queue.getClass();
                queue.b = y6.M_2.k(result);
                if (!result.isEmpty()) {
                    queue.e = (y1.B_2) result.get(0);
                    y1.B_2 readingPeriod = (y1.B_2) extra;
                    // extra is null-checked only in the non-empty branch.
                    readingPeriod.getClass();
                    queue.f = readingPeriod;
                }
                // queue.d is computed by B4.a_2.e only when it is still null, so an existing value
                // is kept. queue.j is then called with the player's current o0() value.
                if ((y1.B_2) (queue.d) == null) {
                    queue.d = B4.a_2.e(player, (y6.M_2) (queue.b), (y1.B_2) (queue.e), (g1.d0_2) (queue.a));
                }
                queue.j(player.o0());
                return;
            }
            // Each text view is updated only for a non-null string, so null leaves the existing
            // title or message unchanged.
            case 16: {
                MessageSheetPage messageSheetPage = (MessageSheetPage) target;
                String str = (String) label;
                if (str != null) ((MessagePopupBinding) messageSheetPage.binding).title.setText(str);
                String str2 = (String) extra;
                if (str2 != null) ((MessagePopupBinding) messageSheetPage.binding).message.setText(str2);
                else messageSheetPage.getClass();
                return;
            }
            // Calls callback.a() first. If callback.g is set, the flag is cleared and the request
            // is finished through d() and k.b(null) instead of being stored.
            case 15: {
                c0.u_2 callback = ((c0.v_2) target).f;
                callback.a();
                boolean pendingRelease = callback.g;
                y.r0_2 request = (y.r0_2) label;
                if (pendingRelease) {
                    callback.g = false;
                    request.d();
                    request.k.b(null);
                } else {
                    // Stores the request, extra and the request's size, and clears f. When
                    // callback.b() returns false, the holder's fixed size is set to that size, for
                    // example 1920x1080.
                    callback.b = request;
                    callback.d = (B1.h_2) extra;
                    callback.a = request.b;
                    callback.f = false;
                    if (!callback.b()) {
                        M2.a_2.e("SurfaceViewImpl", "Wait for new Surface creation.");
                        callback.h.e.getHolder().setFixedSize(callback.a.getWidth(), callback.a.getHeight());
                    }
                }
                return;
            }
            // Runs the task only when future.a is not a D6.a_2. The result is then set through m,
            // and any throwable from the task is passed to future.n instead of propagating.
            case 14: {
                D6.p_2 future = (D6.H_2) target;
                m1.r_2 task = (m1.r_2) label;
                x1_2 result = (x1_2) extra;
                try {
                    if (!(future.a instanceof D6.a_2)) {
                        task.run();
                        future.m(result);
                    }
                } catch (Throwable t) {
                    future.n(t);
                }
                return;
            }
            // Maps the result of input into output. A CancellationException cancels output without
            // interrupting it. An ExecutionException passes on its cause, or the exception itself
            // when the cause is null. A RuntimeException or Error is passed on as it is.
            case 13: {
                D6.B_2 input = (D6.B_2) target;
                D6.p_2 output = (D6.H_2) label;
                D6.r_2 mapperFunction = (D6.r_2) extra;
                Object value;
                try {
                    value = h1.d_2.n(input);
                } catch (CancellationException e) {
                    output.cancel(false);
                    return;
                } catch (ExecutionException e2) {
                    Throwable cause = e2.getCause();
                    output.n(cause != null ? cause : e2);
                    return;
                } catch (RuntimeException | Error e3) {
                    output.n(e3);
                    return;
                }
                // Any throwable from the mapper is routed to output.n, so output is settled on
                // every path.
                try {
                    output.o(mapperFunction.apply(value));
                } catch (Throwable e4) {
                    output.n(e4);
                }
                return;
            }
            // Does nothing while the encoder's state G_3 is 8. Otherwise it posts Z.p_2(callback,
            // 1) to the supplied executor, and a rejection is logged rather than thrown.
            case 12: {
                Executor executor = (Executor) label;
                Z.j callback = (Z.j) extra;
                Z.s_2 encoder = ((Z.q_2) target).l;
                if (encoder.G_3 != 8) {
                    try {
                        Objects.requireNonNull(callback);
                        executor.execute(new Z.p_2(callback, 1));
                    } catch (RejectedExecutionException p2) {
                        M2.a_2.j(encoder.a, "Unable to post to the supplied executor.", p2);
                    }
                }
                return;
            }
            // Puts the observer and executor into the map, replacing an earlier executor for the
            // same observer. It then posts the current state to the observer at once. A null
            // observer or executor throws before the map changes.
            case 11: {
                Z.o_2 observable = (Z.o_2) target;
                Map map = observable.a;
                Observer observer = (Observer) label;
                observer.getClass();
                Executor executor = (Executor) extra;
                executor.getClass();
                map.put(observer, executor);
                W.b_2 state = observable.b;
                executor.execute(new U.n_2(observer, 13, state));
                return;
            }
            // Stops or flushes the codec unless the state is 8. Flushing is chosen only when
            // encoder.g is a Z.r_2, D_3 is false, the quirk is absent and t is false. Only the two
            // quirk-absent branches set C.
            case 10: {
                Z.s_2 encoder = (Z.s_2) target;
                ArrayList arrayList = (ArrayList) label;
                Runnable runnable = (Runnable) extra;
                if (encoder.G_3 != 8) {
                    if (!arrayList.isEmpty()) M2.a_2.e(encoder.a, "encoded data and input buffers are returned");
                    if ((encoder.g instanceof Z.r_2) && !encoder.D_3) {
                        Object obj = X.a_2.a.b(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class);
                        if (obj == null) {
                            if (encoder.t) {
                                M2.a_2.e(encoder.a, "mMediaCodec.stop()");
                                encoder.f.stop();
                            } else {
                                M2.a_2.e(encoder.a, "mMediaCodec.flush()");
                                encoder.f.flush();
                            }
                            encoder.C = true;
                        } else {
                            M2.a_2.e(encoder.a, "mMediaCodec.stop()");
                            encoder.f.stop();
                        }
                    } else {
                        M2.a_2.e(encoder.a, "mMediaCodec.stop()");
                        encoder.f.stop();
                    }
                }
                // Runs whether or not the codec was touched, and it runs before the state is read
                // below.
                runnable.run();
                // State as it was before this task changes it below.
                int state = encoder.G_3;
                // State 7 leads only to e(). Any other state calls g() unless C was set above,
                // then i(1). States 5 and 6 also post Z.l_2 code 0 with a fresh R() timestamp, and
                // state 6 additionally posts code 2 with a second timestamp.
                if (state == 7) encoder.e();
                else {
                    if (!encoder.C) encoder.g();
                    encoder.i(1);
                    if (state == 5 || state == 6) {
                        long lng = encoder.r_3.R();
                        encoder.i_2.execute(new Z.l_2(0, lng, encoder));
                        if (state == 6) {
                            lng = encoder.r_3.R();
                            encoder.i_2.execute(new Z.l_2(2, lng, encoder));
                        }
                    }
                }
                return;
            }
            // Uses the errorType stored by the Z.j constructor.
            case 9: {
                String str = (String) label;
                Throwable thr = (Throwable) extra;
                EncodeException error = new EncodeException(errorType, str, thr);
                ((Z.j) target).p(error);
                return;
            }
            // reschedule stays true when the future's get throws InterruptedException or
            // ExecutionException.
            case 8: {
                W2.f_2 processor = (W2.f_2) target;
                g3.h_2 future = (g3.j) label;
                W2.r_2 work = (W2.r_2) extra;
                processor.getClass();
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // Under lock k, the entry for the id is removed only if it still maps to this
                // work, so a newer work registered under the same id stays. Every listener in j
                // then receives the id and the reschedule flag.
                synchronized (processor.k) {
                    e3.j id = android.support.v4.media.session.b_2.o(work.c);
                    String str2 = id.a;
                    if (processor.c(str2) == work) processor.b(str2);
                    V2.q_2.d().a(W2.f_2.l, W2.f_2.class.getSimpleName() + " " + str2 + " executed; " + "reschedule = " + reschedule);
                    for (W2.c_2 listener : (ArrayList<W2.c_2>) processor.j) listener.d(id, reschedule);
                }
                return;
            }
            // A null font info is turned into a RuntimeException. That exception is caught below
            // like any other failure: the callback receives it and the executor is shut down.
            case 7: {
                K3.g_2 loader = (K3.g_2) target;
                y4.b_2 callback = (y4.b_2) label;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) extra;
                loader.getClass();
                try {
                    W0.f_2 fontInfo = y.c_2.l(loader.a);
                    if (fontInfo == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    W0.n_2 repository = (W0.n_2) (W0.h_2) fontInfo.b;
                    // On success, the executor is handed to the repository under its lock d before
                    // loading starts, and it is not shut down here.
                    synchronized (repository.d) { repository.f = threadPoolExecutor; }
                    ((W0.h_2) fontInfo.b).d(new W0.k_2(callback, threadPoolExecutor));
                } catch (Throwable t) {
                    callback.u(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            // a.a_2.f checks the main-thread condition given by e3.f_2.l() before any state
            // changes. The flag is set before the listener is removed from both collections.
            case 6: {
                a.a_2.f("Surface update cancellation should only occur on main thread.", e3.f_2.l());
                AtomicBoolean myAtomicBoolean = (AtomicBoolean) target;
                myAtomicBoolean.set(true);
                U.v_2 listener = (U.v_2) extra;
                J0_2 output = (K0_2) label;
                ((ArrayList) output.b.e).remove(listener);
                output.e.remove(listener);
                return;
            }
            // Ignores a request that is already serviced, and also the same request while the
            // current session's mapped state is 1 or 3. Both cases fall through to the log below.
            case 5: {
                U.o_2 owner = (U.o_2) target;
                y.r0_2 request = (y.r0_2) label;
                Timebase timebase = (Timebase) extra;
                owner.getClass();
                if (!request.a()) {
                    N.g_2 current = owner.g.y;
                    int state = r.y_2.j(current.c);
                    // Only mapped states 0 to 4 are handled. Any other state throws
                    // IllegalStateException with the state's name.
                    if (state != 0 && state != 1 && state != 2 && state != 3 && state != 4) {
                        throw new IllegalStateException("State " + D.g_2.z(current.c) + " is not handled");
                    }
                    if (!((state == 1 || state == 3) && (y.r0_2) current.h == request)) {
                        U.q_2 recorder = owner.g;
                        p.a_2 handler = recorder.e;
                        H.k_2 sequentialExecutor = recorder.d;
                        Executor executor = recorder.c;
                        N.g_2 session = new N.g_2(handler, sequentialExecutor, executor);
                        U.c_2 mediaSpec = (U.c_2) U.q_2.i(owner.g.s);
                        y.x_2 dynamicRange = request.c;
                        Y.a_2 mimeInfo = Y.c_2.c(mediaSpec, owner.g.m, dynamicRange);
                        U.g_2 videoSpec = mediaSpec.a;
                        Size resolution = request.b;
                        Range range = request.d;
                        k_2 profile = mimeInfo.c;
                        I0.e_2 configSupplier;
                        // Chooses the o_2 config supplier when mime info carries a profile, and
                        // the Y.d_2 supplier otherwise. Both receive the same mime type, timebase,
                        // video spec, size, dynamic range and frame-rate range.
                        if (profile != null) {
                            String mimeType = mimeInfo.a;
                            o_2 resolver = new o_2();
                            configSupplier = resolver;
                            resolver.b = mimeType;
                            resolver.d = timebase;
                            resolver.f = videoSpec;
                            resolver.a = resolution;
                            resolver.g = profile;
                            resolver.c = dynamicRange;
                            resolver.e = range;
                        } else {
                            configSupplier = new Y.d_2(mimeInfo.a, timebase, videoSpec, resolution, dynamicRange, range);
                        }
                        Z.d_2 config = (Z.d_2) configSupplier.get();
                        boolean useQuirk = owner.g.B;
                        // Rebuilds the config only when its data space is Z.e_2.d, the recorder
                        // flag B is set and the quirk is present. The copy keeps every field
                        // except j, which the second assignment sets to Z.e_2.f.
                        if (config.f == Z.e_2.d) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) X.a_2.a.b(MediaCodecDefaultDataSpaceQuirk.class);
                            if (useQuirk && quirk != null) {
                                Z.e_2 dataSpace = Z.e_2.f;
                                Z.c_2 builder = new Z.c_2();
                                builder.a = config.a;
                                builder.b = config.b;
                                builder.h = config.c;
                                builder.i = config.d;
                                builder.c = config.e;
                                builder.j = config.f;
                                builder.d = config.g;
                                builder.e = config.h;
                                builder.f = config.i;
                                builder.g = config.j;
                                builder.j = dataSpace;
                                config = builder.b();
                            }
                        }
                        owner.g.getClass();
                        D6.B_2 configureFuture;
                        // Configures only when the session's mapped state is 0. Any other state
                        // yields a future that has already failed with IllegalStateException.
                        if (r.y_2.j(session.c) != 0) {
                            IllegalStateException error = new IllegalStateException(
                                    "configure() shouldn't be called in ".concat(D.g_2.z(session.c)));
                            configureFuture = new I.k_2(1, error);
                        } else {
                            // Marks the session configured and keeps the request, then creates the
                            // k and m completers and the encoder future. A release callback on the
                            // session's executor runs when the encoder future completes.
                            session.c = 2;
                            session.h = request;
                            M2.a_2.e("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                            session.k = com.bumptech.glide.c_2.o(new U.B_2(session, 0));
                            session.m = com.bumptech.glide.c_2.o(new U.B_2(session, 1));
                            j0.k_2 encoderFuture = com.bumptech.glide.c_2.o(new B1.h_2(session, request, 4, config));
                            A1.f_2 releaseCallback = new A1.f_2(15, session);
                            H.k_2 sessionExecutor = (H.k_2) session.e;
                            encoderFuture.i(new I.h_2(encoderFuture, 0, releaseCallback), sessionExecutor);
                            configureFuture = I.i.e(encoderFuture);
                        }
                        // The new session replaces the recorder's y before the configure result
                        // arrives. The s2.F_2 listener then runs on the recorder's executor d.
                        U.q_2 target2 = owner.g;
                        target2.y = session;
                        s2.F_2 listener = new s2.F_2(9, owner, session, false);
                        H.k_2 callbackExecutor = target2.d;
                        configureFuture.i(new I.h_2(configureFuture, 0, listener), callbackExecutor);
                        return;
                    }
                    owner.g.getClass();
                }
                M2.a_2.B("Recorder",
                        "Ignore the SurfaceRequest " + request + " isServiced: " + request.a() + " VideoEncoderSession: "
                        + owner.g.y + " has been configured with a persistent in-progress recording.");
                return;
            }
            // Cases 4 and 2 run label when the target's flag is set and extra otherwise. Exactly
            // one of the two runnables runs.
            case 4:
                if (((O.e_2) target).f) ((Runnable) label).run();
                else ((Runnable) extra).run();
                return;
            case 3: ((z5.c_2) target).w((N.m_2) label, (Map.Entry) extra);
                return;
            case 2:
                if (((N.f_2) target).j) ((Runnable) label).run();
                else ((Runnable) extra).run();
                return;
            // Searches the list for the first E_2 whose i() equals key according to T7.h_2.a. If
            // found, observer is passed to that item's non-null c() through i. An empty list or no
            // match does nothing, and an IllegalArgumentException is swallowed.
            case 1: {
                ArrayList items = (ArrayList) target;
                androidx.lifecycle.I_2 observer = (androidx.lifecycle.I_2) label;
                String key = (String) extra;
                try {
                    Iterator iterator = items.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!T7.h_2.a(((E_2) found).i(), key));
                    E_2 item = (E_2) found;
                    if (item != null) {
                        androidx.lifecycle.E_2 source = item.c();
                        if (source != null) {
                            source.i(observer);
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            // A non-null result goes to callback.b.a. A null result sends the list in extra to
            // callback.b.b instead.
            case 0: {
                y.r_2 result = (y.r_2) target;
                b_2 callback = (b_2) label;
                if (result != null) callback.b.a(result);
                else callback.b.b((List) extra);
                return;
            }
        }
    }
}
