/*
 * Routes many unrelated callback interfaces through one object that holds an int kind and an
 * untyped target. Each interface method casts target to the type it needs and forwards the call to
 * it. The methods shared by several kinds (accept, j, onPageEvent, o) switch on kind first. A
 * caller must pair each kind with a target of the matching type, because a mismatch only shows up
 * as a ClassCastException when the callback fires.
 */
package app.ruletag;

import B1.k_2;
import B1.m_2;
import B1.r_2;

import D6.B_2;

import E.N_2;
import E.n0_2;
import E.o0_2;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.camera.view.PreviewViewAccess;

import app.binding.SyncBinding;
import app.callback.CompletionCallback;
import app.callback.DownloadTask;
import app.download.FetchRunnable;
import app.callback.MessageCallback;
import app.download.DownloadItem2;
import api.ApiClient;
import app.browser.tab.ExtensionPopupFragment;
import app.service.ScriptService;
import app.sheet.MessageSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.sync.SyncListFragment;
import app.compat.LogCallback;
import app.task.LogWriter;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.ui.ToastUtils;
import app.web.FetchRequest;
import app.web.ResultListener;

import com.zennodor.stay.ui.BrowserActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.bottomsheet.DragHandleAccess;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import g1.h0_2;

import y6.J_2;
import y6.M_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

// Shared callback object; "kind" selects which behaviour the common methods run.
public final class OaidCallback implements r_2, A7.m_2, n0_2, j0.i, OnGetOaidListener, L8.n_2, LogCallback, H1.g_2,
        K0.x_2, PageEventListener, I.a_2, e.b_2, D2.c_2, o.a_2, androidx.media3.common.util.Consumer, CompletionCallback {
    /**
     * Chooses the branch in the switching methods: 26 in accept, 1 in j, 15 in onPageEvent, and 5,
     * 6, 12, 13 and 21 in o; any other value takes that method's default branch.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match the cast made by whichever
     * method is invoked for this kind.
     */
    public final Object target;

    /**
     * Unboxes obj as a Long, so a null or non-Long argument throws before target is reached.
     */
    public Object applyTimestamp(Object obj) {
        long timestamp = (Long) obj;
        return ((Z.s_2) target).l(timestamp);
    }

    @Override
    public B_2 apply(Object data) {
        return (B_2) ((G.f_2) target).invoke(data);
    }

    public OaidCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object obj) {
        e.a_2 data = (e.a_2) obj;
        // The picker result goes to the fragment's listener only when one is registered; with no
        // listener it is dropped silently.
        ResultListener result = (ResultListener) ((ExtensionPopupFragment) target).pickerHelper.resultListener;
        if (result != null) {
            result.onResult(data);
        }
    }

    @Override
    public void accept(Object obj) {
        int i = kind;
        e2.a_2 cue = (e2.a_2) obj;
        switch (i) {
            case 26:
                {
                    e2.h_2 renderer = (e2.h_2) target;
                    renderer.getClass();
                    // Builds the new item from the cue's b, plus n6.f_2.f applied to its a and c,
                    // and always appends it to renderer.c before deciding whether to hand it on.
                    e2.g_2 sub = new e2.g_2(cue.b, n6.f_2.f(cue.a, cue.c));
                    renderer.c.add(sub);
                    long pos = renderer.j;
                    // The item is passed to renderer.g at once when renderer.j still holds this
                    // sentinel or when the cue's d is at or after j; otherwise it stays only in
                    // the list.
                    if (pos == -9223372036854775807L || cue.d >= pos) {
                        renderer.g(sub);
                    }
                    return;
                }
            default:
                ((J_2) target).c(cue);
                return;
        }
    }

    public void checkUseCases(M4.d_2 state) {
        int i = PreviewViewAccess.p;
        PreviewView previewView = (PreviewView) target;
        previewView.getClass();
        // Only a d0.b_2 state combined with a non-null preview h produces the message; every other
        // state leaves the preview untouched.
        if (state instanceof d0.b_2 && PreviewViewAccess.h(previewView) != null) {
            M2.a_2.B("CameraController", "Use cases not attached to camera.");
        }
    }

    @Override
    public ImmutableList c(int trackType, h0_2 trackGroups, int[] trackSelection) {
        Ordering unused = Ordering.natural(); // DefaultTrackSelector.FORMAT_VALUE_ORDERING is private in media3
        ImmutableList.Builder selections = M_2.i();
        // Adds one k_2 per group index, pairing it with that index's support value, so
        // trackSelection needs at least trackGroups.a entries.
        for (int i = 0; i < trackGroups.a; i++) {
            int support = trackSelection[i];
            m_2 selector = (m_2) target;
            selections.add(new k_2(trackType, trackGroups, i, selector, support));
        }
        return selections.build();
    }

    @Override
    public void d(o0_2 proxy) {
        try {
            ((e3.m_2) target).getClass();
            try {
                // Any image still obtainable from the proxy at this point counts as acquired by
                // mistake, so it is closed rather than left open; an IllegalStateException from
                // the proxy is swallowed.
                AutoCloseable acquiredImage = proxy.i();
                if (acquiredImage != null) {
                    e3.f_2.e();
                    M2.a_2.B("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + acquiredImage);
                    acquiredImage.close();
                }
            } catch (IllegalStateException ignored) {
            }
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, checked or not.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onComplete(Error error) {
        // The refresh indicator is stopped in both outcomes before the error text is shown or the
        // list is reloaded.
        SyncListFragment fragment = (SyncListFragment) target;
        ((SyncBinding) fragment.binding).refreshLayout.setRefreshing(false);
        if (error != null) {
            ToastUtils.show(error.getMessage());
        } else {
            fragment.getListAdapter().reload();
        }
    }

    @Override
    public long f(long timeUs) {
        H1.u_2 metadata = (H1.u_2) target;
        // Scales microseconds by e and divides by one million, then passes the result with bounds
        // 0 and j - 1 to J_2.k; for example, e = 44100 and timeUs = 10,000 give 441.
        return androidx.media3.common.util.J_2.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public D2.d_2 g(D2.b_2 config) {
        Context baseContext = (Context) target;
        // Only the incoming config's d (name) and e (callback) are used; both builder flags are
        // forced to true, and the built configuration's fields are unpacked into E2.h_2.
        D2.a_2 configBuilder = new D2.a_2(baseContext);
        configBuilder.b = (String) config.d;
        androidx.media3.common.util.k_2 callback = (androidx.media3.common.util.k_2) config.e;
        T7.h_2.e(callback, "callback");
        configBuilder.c = callback;
        configBuilder.d = true;
        configBuilder.e = true;
        D2.b_2 configuration = configBuilder.a();
        boolean noBackupDir = configuration.a;
        boolean releaseOnClose = configuration.b;
        Context finalContext = (Context) configuration.c;
        String finalDbName = (String) configuration.d;
        androidx.media3.common.util.k_2 finalCallback = (androidx.media3.common.util.k_2) configuration.e;
        return new E2.h_2(finalContext, finalDbName, finalCallback, noBackupDir, releaseOnClose);
    }

    @Override
    public boolean h(View view) {
        int i = DragHandleAccess.j;
        // Returns whatever the drag handle's c() reports.
        return DragHandleAccess.c((BottomSheetDragHandleView) target);
    }

    @Override
    public void log(String message) {
        if (kind == 9) {
            // ScheduledTask.schedule(): runs the sync task on its lock's thread.
            ((app.compat.ScheduledTask) target).execute(message);
            return;
        }
        ((LogWriter) target).write(message);
    }

    @Override
    public void j(Object obj) {
        int i = kind;
        q7.e_2 fileStat = (q7.e_2) obj;
        switch (i) {
            case 1:
                {
                    T7.h_2.e(fileStat, "it");
                    DownloadTask downloadTask = (DownloadTask) target;
                    // The task is released before the failure report, which then reads the item's
                    // URL and file name together with a fixed message.
                    DownloadTask.markFailed(downloadTask);
                    DownloadItem2 downloadItem = downloadTask.bean;
                    String downloadUrl = downloadItem.downloadUrl;
                    T7.h_2.d(downloadUrl, "downloadUrl");
                    DownloadTask.reportError(downloadUrl, "通用下载任务，添加队列失败", downloadItem.fileName);
                    return;
                }
            default:
                {
                    T7.h_2.e(fileStat, "it");
                    // target may be null for this kind, and then nothing runs.
                    kotlin.jvm.functions.Function0 triggerFunc = (kotlin.jvm.functions.Function0) target;
                    if (triggerFunc != null) {
                        triggerFunc.invoke();
                    }
                    return;
                }
        }
    }

    public void sendMessage(String actionType, String userHandlerIp, boolean isPublic) {
        ((MessageSheetPage) target).showMessage(actionType, userHandlerIp, isPublic);
    }

    @Override
    public void onPageEvent(SheetPage sheetPage, int eventType) {
        switch (kind) {
            case 15:
                {
                    // Ignores every event while the page is hidden; events 1 and 3 show the sheet,
                    // 5 and 7 hide it, and all others are ignored.
                    if (sheetPage.isOverlay()) {
                        BrowserActivity browserActivity = (BrowserActivity) target;
                        if (eventType != 1 && eventType != 3) {
                            if (eventType == 7 || eventType == 5) {
                                browserActivity.setOverlayVisible(false);
                            }
                        } else {
                            browserActivity.setOverlayVisible(true);
                        }
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = (Fragment) target;
                    // Only event 9 from a loading page acts; any other page or event returns
                    // without side effects.
                    if (sheetPage instanceof MessageSheetPage && eventType == 9) {
                        ScriptService service;
                        // Creates the ScriptService singleton lazily under the class lock, so
                        // concurrent first calls share one instance.
                        synchronized (ScriptService.class) {
                            if (ScriptService.instance == null) {
                                ScriptService.instance = new ScriptService(0);
                            }
                            service = ScriptService.instance;
                        }
                        Context currentContext = fragment.requireContext();
                        // Kind 25 with the page as target is the shape sendMessage expects, since
                        // it casts target to MessageSheetPage.
                        OaidCallback callback = new OaidCallback(25, sheetPage);
                        service.getClass();
                        CompatHelper mainLooper = CompatHelper.getInstance();
                        HandlerQueue singleThreadExecutor = HandlerQueue.getDefaultQueue();
                        MessageCallback messageReceiver = new MessageCallback(callback, 4, currentContext);
                        mainLooper.getClass();
                        // The message work runs on the shared executor rather than on the caller's
                        // thread.
                        singleThreadExecutor.postToQueue(messageReceiver, null);
                    }
                    return;
                }
        }
    }

    @Override
    public Object o(j0.h_2 completer) {
        // Every branch stores or hands off the completer so the target can resolve it later, and
        // returns a descriptive tag.
        switch (kind) {
            case 5:
                {
                    N_2 cameraRepository = (N_2) target;
                    // The completer is written under the repository's lock a, so the write is
                    // ordered with other code that synchronizes on a.
                    synchronized (cameraRepository.a) {
                        cameraRepository.e = completer;
                        return "CameraRepository-deinit";
                    }
                }
            case 6:
                {
                    FetchRequest newRequest = (FetchRequest) target;
                    newRequest.getClass();
                    G.e_2.A().execute(new FetchRunnable(newRequest, 9, completer));
                    // Appending the uptime in milliseconds gives each fetch request a tag that
                    // differs between calls.
                    return newRequest + " [fetch@" + SystemClock.uptimeMillis() + "]";
                }
            case 12:
                {
                    N.l_2 settableFuture = (N.l_2) target;
                    settableFuture.p = completer;
                    return "SettableFuture hashCode: " + settableFuture.hashCode();
                }
            case 13:
                ((N.n_2) target).l = completer;
                return "SurfaceOutputImpl close future complete";
            case 21:
                {
                    Z.o_2 fetcher = (Z.o_2) target;
                    // The fetch runs on the executor reached through fetcher.d, with the completer
                    // passed along so the task can resolve it.
                    fetcher.d.i_2.execute(new U.n_2(fetcher, 12, completer));
                    return "fetchData";
                }
            default:
                ((c0.y_2) target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public void onGetOaid(String oaid) {
        http.HttpClient httpClient = ApiClient.client;
        // Sends the type held in target, a fixed channel value and the received oaid to the push
        // endpoint.
        ApiClient.post("/pushOaid/adPush",
                G7.x_2.H(new kotlin.Pair("type", (String) target), new kotlin.Pair("channel", "stay"), new kotlin.Pair("oaid", oaid)), null,
                null, 28);
    }

    @Override
    public void r(J8.p_2 node, int depth) {
        J8.k_2.y(node, (StringBuilder) target);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked at runtime, so the throwable escapes
        // unwrapped; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
