/*
 * Packs one deferred action into a Runnable. The constructor stores a type code and a target
 * object, and run() switches on the code, casts the target to the class that branch expects and
 * calls into it. The branches cover unrelated work: adapter refreshes, menu and dialog updates, a
 * find-in-page query, a lifecycle pause-and-stop step, a network-type update, a font metadata
 * load, delegation for a constraint-tracking worker, and binding a camera preview with image
 * analysis. Type 27 hands a new type-28 instance to the worker so that a Job gets cancelled later.
 * Each instance only reads its own two final fields.
 */
package app.browser.tab;

import E.j0_2;
import E.m0_2;
import E.w0_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentDialog;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.bugsnag.android.AnrPlugin;
import com.bugsnag.android.E1_2;
import com.bugsnag.android.G0_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.king.camera.scan.config.AdaptiveCameraConfig;
import com.king.logx.LogX;

import java.nio.MappedByteBuffer;
import java.util.LinkedHashSet;
import java.util.Locale;

import y.i0_2;

import app.databinding.SearchBarBinding;
import app.browser.tab2.PageTab;
import app.click.SearchTextWatcher;
import app.storage.DatabaseProvider;
import app.player.ui.ControlAdapter;
import app.player.ui.SpeedAdapter;
import filter.FilterListAdapter;
import filter.RuleSwitchAdapter;
import app.ruletag.RuleTagAdapter;
import app.sheet.SheetPage;
import app.findbar.SearchDebounceHolder;

// Runs one of several deferred actions, chosen by type, on target.
public final class DeferredTask implements Runnable {

    /**
     * Branch selector for run(). Codes 0 to 28 each have their own case, and any other value falls
     * through to the camera-binding default branch.
     */
    public final int type;
    /**
     * Object the chosen branch acts on. Each branch casts it to one fixed type, so pairing a code
     * with a target of another type makes run() throw ClassCastException.
     */
    public final Object target;

    public DeferredTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles type 27 on a ConstraintTrackingWorker. It does nothing once worker.h.a is already a
     * g3.a_2. Otherwise it reads the delegate class from input data, builds the delegate, loads
     * its work spec and starts the delegate only when constraints hold. Every path except a
     * successful start ends with worker.h.j(...). That call gets a V2.l_2 when there is no class
     * name, no delegate or no spec, or when the start fails with worker.g clear. It gets a V2.m_2
     * when constraints are unmet or the start fails with worker.g set.
     */
    private void runWorkerDelegate() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        if (!(worker.h.a instanceof g3.a_2)) {
            Object value = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            String className;
            // A missing key and a value of any non-String type both lead to the no-delegate branch
            // below.
            if (value instanceof String) {
                className = (String) value;
            } else {
                className = null;
            }
            V2.q_2 log = V2.q_2.d();
            // An empty string is treated the same as a missing name.
            if (className != null && className.length() != 0) {
                V2.x_2 workerFactory = worker.b.e;
                Context workerContext = worker.a;
                WorkerParameters workerParams = worker.e;
                workerFactory.getClass();
                // The created delegate is stored in worker.i so the success path below can start
                // it. A null result means the factory produced nothing for this name.
                if ((worker.i = V2.x_2.a(workerContext, className, workerParams)) == null) {
                    log.a(i3.a_2.a, "No worker to delegate to.");
                    g3.j future = worker.h;
                    future.j(new V2.l_2());
                } else {
                    W2.q_2 workManager = W2.q_2.N(worker.a);
                    e3.q_2 workSpecDao = workManager.h.v();
                    String uuid = worker.b.a.toString();
                    // The spec is found by this worker's own id string. When it is absent there is
                    // nothing to check constraints against, so the worker completes at once.
                    e3.o_2 workSpec = workSpecDao.h(uuid);
                    if (workSpec == null) {
                        g3.j future = worker.h;
                        String tag = i3.a_2.a;
                        future.j(new V2.l_2());
                    } else {
                        e3.i trackers = workManager.m;
                        X1.f_2 constraintsTracker = new X1.f_2(trackers);
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) workManager.i.c;
                        // a3.j.a takes the tracker, the spec, the dispatcher and this worker, and
                        // returns a Job.
                        kotlinx.coroutines.Job job = a3.j.a(constraintsTracker, workSpec, dispatcher, worker);
                        // Hands a type-28 DeferredTask to worker.h.i. Type 28 calls cancel(null)
                        // on the Job returned by the line above.
                        worker.h.i(new DeferredTask(28, job), new H.a_2(3));
                        // Constraints are checked once here. If they are met, the delegate's start
                        // result gets a U.n_2 callback run on worker.b.c. If not, the worker
                        // completes with V2.m_2.
                        if (constraintsTracker.a(workSpec)) {
                            log.a(i3.a_2.a, "Constraints met for delegate ".concat(className));
                            try {
                                V2.p_2 delegate = worker.i;
                                g3.h_2 startWork = delegate.d();
                                startWork.i(new U.n_2(worker, 29, startWork), worker.b.c);
                            } catch (Throwable error) {
                                String tag = i3.a_2.a;
                                String message = D.g_2.s("Delegated worker ", className, " threw exception in startWork.");
                                if (log.a <= 3) {
                                    Log.d(tag, message, error);
                                }
                                // Reading worker.g under worker.f keeps this choice consistent
                                // with any code that changes the flag under the same lock.
                                synchronized (worker.f) {
                                    if (worker.g) {
                                        log.a(tag, "Constraints were unmet, Retrying.");
                                        g3.j future = worker.h;
                                        future.j(new V2.m_2());
                                    } else {
                                        g3.j future = worker.h;
                                        future.j(new V2.l_2());
                                    }
                                }
                            }
                        } else {
                            log.a(i3.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                            g3.j future = worker.h;
                            future.j(new V2.m_2());
                        }
                    }
                }
            } else {
                log.b(i3.a_2.a, "No worker to delegate to.");
                g3.j future = worker.h;
                future.j(new V2.l_2());
            }
        }
    }

    /**
     * Handles type 16. It reads the current network type from networkMonitorListener.c and, under
     * the lock of the C1.g_2 reached through the listener's reference, records the type and resets
     * that object's running counters. Nothing happens when the reference yields null.
     */
    private void updateNetworkState() {
        androidx.media3.common.util.t_2 networkMonitorListener = (androidx.media3.common.util.t_2) this.target;
        C1.f_2 meterHolder = (C1.f_2) networkMonitorListener.a.get();
        if (meterHolder != null) {
            int networkType = networkMonitorListener.c.b();
            C1.g_2 meter = meterHolder.a;
            synchronized (meter) {
                int currentType = meter.n;
                // Acts only when no type is stored yet (0) or meter.e is set, and then only when
                // the type changed or meter.o is still null. Example: stored 0, reported 2 and
                // meter.o null passes. Stored 2, reported 2 and meter.o set is skipped.
                if ((currentType == 0 || meter.e) && (currentType != networkType || meter.o == null)) {
                    meter.n = networkType;
                    // For reported types 0, 1 and 8 the new type is stored but nothing else
                    // changes.
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        if (meter.o == null) {
                            Context context = meter.a;
                            String str = androidx.media3.common.util.J_2.a;
                            String country;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // The country comes from the telephony network ISO code when a context
                            // and a non-empty code exist, otherwise from the default locale. It is
                            // passed through y4.b_2.C and cached in meter.o, so later changes skip
                            // this lookup.
                            if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                country = y4.b_2.C(networkCountryIso);
                            } else {
                                country = y4.b_2.C(Locale.getDefault().getCountry());
                            }
                            meter.o = country;
                        }
                        meter.l = meter.a(networkType);
                        meter.d.getClass();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Zero when meter.g is 0 or less. Otherwise it is the elapsed time since
                        // meter.h, truncated to int.
                        int timeSinceLastNetworkChangeMs = meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0;
                        // The totals held in meter.i and meter.l are handed to meter.b before the
                        // counters below are zeroed.
                        meter.b(meter.i, meter.l, timeSinceLastNetworkChangeMs);
                        meter.h = elapsedRealtime;
                        meter.i = 0L;
                        meter.k = 0L;
                        meter.j = 0L;
                        C1.u_2 networkTypeObserver = meter.f;
                        // The observer's collection is cleared and its three fields set to -1, 0
                        // and 0, so it starts fresh for the new type.
                        networkTypeObserver.b.clear();
                        networkTypeObserver.d = -1;
                        networkTypeObserver.e = 0;
                        networkTypeObserver.f = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ExtensionListAdapter2) this.target).h();
                return;
            case 1:
                {
                    U.o_2 recording = (U.o_2) ((s2.F_2) this.target).c;
                    // Retries only while recording.d is false. The log shows the attempt number
                    // from recording.e.
                    if (!recording.d) {
                        M2.a_2.e("Recorder", "Retry setupVideo #" + recording.e);
                        U.q_2 recorder = recording.g;
                        recorder.o().i(new E.a_2(recording, recording.a, 5, recording.b), recorder.d);
                    }
                    return;
                }
            case 2:
                ((U.A_2) this.target).r();
                return;
            case 3:
                {
                    ((j0.h_2) ((N.g_2) this.target).l).b(null);
                    return;
                }
            case 4:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 5:
                {
                    CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                    // Calls b(null) on coroutineWorker.e only when f.a is a g3.a_2. In any other
                    // state this task does nothing.
                    if (coroutineWorker.f.a instanceof g3.a_2) {
                        coroutineWorker.e.b(null);
                    }
                    return;
                }
            case 6:
                {
                    W0.n_2 loader = (W0.n_2) this.target;
                    Object lock;
                    lock = loader.d;
                    // A null loader.h ends the task before any fetch. The field is read again
                    // under the same lock before each callback below.
                    synchronized (lock) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        G0.h_2 font = loader.b();
                        int resultCode = font.e;
                        if (resultCode == 2) {
                            Object lock2;
                            lock2 = loader.d;
                            synchronized (lock2) {}
                        }
                        // Any non-zero result code fails the load. The message carries the code,
                        // and the catch below reports it.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        e3.i metadata;
                        // Each trace section opened with F0.n_2.a is closed by F0.n_2.b in a
                        // finally block, so every open gets a matching close even when building or
                        // parsing throws.
                        try {
                            F0.n_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            L4.b_2 fontProvider = loader.c;
                            Context appContext = loader.a_5;
                            fontProvider.getClass();
                            Typeface typeface = A0.g_2.a(appContext, new G0.h_2[]{font}, 0);
                            MappedByteBuffer buffer = G.e_2.D(loader.a_5, font.a);
                            // Both the typeface and the mapped buffer are required. A null in
                            // either is turned into an exception.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                F0.n_2.a("EmojiCompat.MetadataRepo.create");
                                metadata = new e3.i(typeface, DatabaseProvider.parseMetadata(buffer));
                            } finally {
                                F0.n_2.b();
                            }
                        } finally {
                            F0.n_2.b();
                        }
                        // loader.h may have been cleared while the font loaded, so it is checked
                        // again under loader.d before v receives the metadata.
                        synchronized (loader.d) {
                            y4.b_2 callback = loader.h;
                            if (callback != null) {
                                callback.v(metadata);
                            }
                        }
                        // loader.a() runs after the success callback here and after the failure
                        // callback in the catch.
                        loader.a();
                    } catch (Throwable error) {
                        synchronized (loader.d) {
                            y4.b_2 callback = loader.h;
                            if (callback != null) {
                                callback.u(error);
                            }
                        }
                        loader.a();
                    }
                    return;
                }
            case 7:
                {
                    SearchTextWatcher searchTextWatcher = (SearchTextWatcher) this.target;
                    SearchDebounceHolder holder = (SearchDebounceHolder) searchTextWatcher.target;

                    // Example: text foo makes the current tab's WebView search for every match of
                    // foo. With no current tab nothing happens.
                    String query = ((SearchBarBinding) holder.binding).searchEditText.getText().toString();

                    BrowserPanel addressBarStack = (BrowserPanel) holder.getStack();

                    PageTab tab = addressBarStack.fragment.getCurrentTab();

                    if (tab != null) {
                        tab.getWebView().findAllAsync(query);
                    }
                    return;
                }
            case 8:
                ((ControlAdapter) this.target).h();
                return;
            case 9:
                ((SpeedAdapter) this.target).h();
                return;
            case 10:
                ((Z.q_2) this.target).a();
                return;
            case 11:
                ((androidx.recyclerview.widget.RecyclerView.Adapter) this.target).notifyDataSetChanged();
                return;
            case 12:
                ((androidx.fragment.app.FragmentActivity) this.target).invalidateMenu();
                return;
            case 13:
                {
                    androidx.activity.l_2 executor = (androidx.activity.l_2) this.target;
                    // The stored runnable runs at most once. The field is cleared only after it
                    // returns, so a later run of this task finds null.
                    Runnable runnable = executor.b;
                    if (runnable != null) {
                        runnable.run();
                        executor.b = null;
                    }
                    return;
                }
            case 14:
                ((ComponentDialog) this.target).cancel();
                return;
            case 15:
                {
                    androidx.lifecycle.N_2 owner = (androidx.lifecycle.N_2) this.target;
                    // ON_PAUSE is sent only when b is zero, and that sets c so the stop check can
                    // pass. ON_STOP also needs a to be zero, and it sets d. Example: b 0 and a 0
                    // send ON_PAUSE, then ON_STOP. When b is 1 nothing is sent unless c was
                    // already true and a is 0.
                    int resumedCounter = owner.b;
                    androidx.lifecycle.y_2 registry = owner.f;
                    if (resumedCounter == 0) {
                        owner.c = true;
                        registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    if (owner.a == 0 && owner.c) {
                        registry.e(androidx.lifecycle.m_2.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            case 16:
                updateNetworkState();
                return;
            case 17:
                ((B1.h_2) this.target).d();
                return;
            case 18:
                ((SheetPage) this.target).getStack().dismiss();
                return;
            case 19:
                AnrPlugin.a((AnrPlugin) this.target);
                return;
            case 20:
                ((G0_2) this.target).a();
                return;
            case 21:
                ((FilterListAdapter) this.target).notifyDataSetChanged();
                return;
            case 22:
                ((RuleSwitchAdapter) this.target).notifyDataSetChanged();
                return;
            case 23:
                ((RuleTagAdapter) this.target).h();
                return;
            case 24:
                {
                    // Unregisters the E1_2 kept in manager.d from the Context kept in manager.c.
                    B1.p_2 manager = (B1.p_2) this.target;
                    ((Context) manager.c).unregisterReceiver((E1_2) manager.d);
                    return;
                }
            case 25:
                {
                    E1_2 receiver = (E1_2) this.target;
                    // Calls I1(3, false) only while flag b on the receiver's B1.p_2 is set.
                    if (((B1.p_2) receiver.d).b) {
                        ((m1.z_2) receiver.b).a.I1(3, false);
                    }
                    return;
                }
            case 26:
                ((e3.m_2) this.target).S(true);
                return;
            case 27:
                runWorkerDelegate();
                return;
            case 28:
                ((kotlinx.coroutines.Job) this.target).cancel(null);
                return;
            default:
                {
                    // Builds a preview and an image-analysis object from camera.h, then passes
                    // both, with the selector, to the object obtained from camera.f. Any Exception
                    // is caught and logged, so a failure here never reaches the caller.
                    i7.c_2 camera = (i7.c_2) this.target;
                    camera.getClass();
                    try {
                        j7.b_2 config = camera.h;
                        LinkedHashSet set = new LinkedHashSet<>();
                        config.getClass();
                        // The selector is built from an empty set.
                        y.q_2 cameraSelector = new y.q_2(set);
                        AdaptiveCameraConfig previewConfig = camera.h;
                        U.w_2 previewBuilder = new U.w_2(3);
                        Q.a_2 previewStrategy = previewConfig.a;
                        // Preview size comes from config field d and analysis size from field e.
                        // Each is wrapped with the shared strategy a and its own j7.a_2 filter: 1
                        // for preview, 0 for analysis.
                        Q.c_2 previewResolution = new Q.c_2(previewConfig.d);
                        j7.a_2 previewFilter = new j7.a_2(previewConfig, 1);
                        Q.b_2 previewSelector = new Q.b_2(previewStrategy, previewResolution, previewFilter);
                        E.h_2 resolutionKey = m0_2.l0;
                        previewBuilder.b.q(resolutionKey, previewSelector);
                        i0_2 preview = previewBuilder.e();
                        // Preview output goes to the surface provider of camera.c.
                        preview.H(camera.c.getSurfaceProvider());
                        AdaptiveCameraConfig analysisConfig = camera.h;
                        U.w_2 analysisBuilder = new U.w_2(1);
                        w0_2 analysisOptions = analysisBuilder.b;
                        analysisOptions.q(j0_2.e, 1);
                        analysisOptions.q(j0_2.b, 0);
                        Q.a_2 analysisStrategy = analysisConfig.a;
                        Q.c_2 analysisResolution = new Q.c_2(analysisConfig.e);
                        j7.a_2 analysisFilter = new j7.a_2(analysisConfig, 0);
                        analysisOptions.q(resolutionKey, new Q.b_2(analysisStrategy, analysisResolution, analysisFilter));
                        y.G_2 imageAnalysis = analysisBuilder.c();
                        // Analysis runs on camera.d and hands frames to an i7.b_2 built on this
                        // camera object.
                        imageAnalysis.J(camera.d, new i7.b_2(camera));
                        if (camera.i != null) {
                            LogX.d("Analyzer: %s", n7.a_2.class.getName());
                        } else {
                            LogX.w("Analyzer is null");
                        }
                        // When camera.g already holds a result, f() is called on the provider
                        // before camera.g is replaced by the new one.
                        if (camera.g != null) {
                            ((T.g_2) camera.f.get()).a.f();
                        }
                        camera.g = ((T.g_2) camera.f.get()).a(camera.b, cameraSelector, preview, imageAnalysis);
                        p1.g_2 previewInfo = preview.j();
                        // Each resolution is logged only when j() returns non-null info.
                        if (previewInfo != null) {
                            LogX.d("Preview resolution: " + ((y.g_2) previewInfo.b).a);
                        }
                        p1.g_2 analysisInfo = imageAnalysis.j();
                        if (analysisInfo != null) {
                            LogX.d("ImageAnalysis resolution: " + ((y.g_2) analysisInfo.b).a);
                        }
                    } catch (Exception e) {
                        LogX.e(e);
                    }
                    return;
                }
        }
    }
}
