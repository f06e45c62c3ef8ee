/*
 * Packs one deferred action into a Runnable. kind picks one of thirty branches (0 to 28 plus a
 * default), and target and arg are cast to whatever that branch expects, so a mismatched pairing
 * fails with ClassCastException only when run() executes. The branches cover JavaScript
 * evaluation, extension documents, observer wiring, surface creation and release, player
 * notifications, text-to-speech control, scan and intent handling, and the final steps of removing
 * an extension. No state is shared between instances; each branch works only on its own target and
 * arg.
 */
package app.callback;

import com.zennodor.stay.R;
import E.E_2;
import E.F_2;
import E.G_2;
import E.H_2;
import E.N_2;
import E.Z_2;
import E.d0_2;
import E.t0_2;
import E.u0_2;
import E.z0_2;

import app.action.ExtensionEntry;
import app.action.ExtensionFiles;
import app.action.ExtensionKeyRegistry;
import app.action.ExtensionRegistry;
import app.action.MetaScraper;
import app.action.SpeechState;
import app.action.TtsEngine;

import app.browser.tab.ExtensionItem;
import app.browser.tab.ExtensionPickerDialog;

import app.webview.TabCallback;

import app.compat.LogCallback;

import app.web.EventBus;

import app.bookmarks.SyncTab;
import app.bookmarks.TempTabDao;

import account.user.UserSession;

import app.ui.ToastUtils;

import tasks.DelayedRunnable;

import app.extension.ExtensionDao;
import app.extension.LocalStorageDao;

import db.Database;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import context.AppContext;

import databinding.ExtensionPickerBinding;

import app.browser.tab.WebStack;
import app.browser.tab2.PageTab;

import y.b0_2;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Size;
import android.view.Surface;
import android.webkit.WebView;

import androidx.lifecycle.I_2;
import androidx.media3.common.util.J_2;
import media.SphericalGLSurfaceView;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.BrowserActivity;
import com.zennodor.stay.ui.ScanActivity;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.javascriptapis.offscreen.Offscreen;

import g1.r0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {

    /**
     * Values 0 to 28 select a named case; any other value, negative ones included, runs the
     * default branch that finishes extension removal.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The parameter order is target, kind, arg, which differs from the field order.
     */
    public TaskRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String script = (String) arg;
                VideoParserWebView parserView = (VideoParserWebView) target;
                parserView.getClass();
                // Any exception from evaluateJavascript is swallowed here, so a failed script
                // never escapes run(); the result goes to a ResultCallback of kind 0.
                try {
                    parserView.evaluateJavascript(script, new ResultCallback(0));
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            case 1:
                Offscreen.runCreateDocument((ExtensionKeyRegistry) target, (ExtensionEntry) arg);
                return;
            case 2:
                ((G_2) target).m().c().i((I_2) arg);
                return;
            case 3:
                ((E_2) target).c().f((H_2) arg);
                return;
            case 4:
                N_2 registry = (N_2) target;
                G_2 released = (G_2) arg;
                // The removal and the emptiness check both happen under the lock on registry.a, so
                // nothing else holding that lock can add an entry between them. Once c is empty, e
                // is given null and both e and d are reset; getClass() on e throws
                // NullPointerException if e is already null.
                synchronized (registry.a) {
                    registry.c.remove(released);
                    if (registry.c.isEmpty()) {
                        registry.e.getClass();
                        registry.e.b(null);
                        registry.e = null;
                        registry.d = null;
                    }
                }
                return;
            case 5:
                z0_2 observer = (z0_2) arg;
                Z_2 observable = (Z_2) target;
                observable.getClass();
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // On success observer.b receives observable.a.b; the catch passes
                    // ExecutionException or InterruptedException to observer.a instead.
                    observer.b(observable.a.b);
                    return;
                } catch (ExecutionException | InterruptedException e) {
                    observer.a(e);
                    return;
                }
            case 6:
                String stackTraceString = (String) arg;
                d0_2 deferrable = (d0_2) target;
                deferrable.getClass();
                try {
                    // get() blocks until the future in e completes. Only then is the shared
                    // counter n decremented and passed to e() along with m; for example, with n at
                    // 3, e() receives 2.
                    deferrable.e.get();
                    deferrable.e("Surface terminated", d0_2.n.decrementAndGet(), d0_2.m.get());
                } catch (Exception th2) {
                    // arg holds the stack-trace text logged here. The rethrown exception reports
                    // the closed flag c and use count b, which are read while the lock a_5 is
                    // held.
                    M2.a_2.i("DeferrableSurface", "Unexpected surface termination for " + deferrable + "\nStack Trace:\n" + stackTraceString);
                    synchronized (deferrable.a_5) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrable, deferrable.c, Integer.valueOf(deferrable.b)}), th2);
                    }
                }
                return;
            case 7:
                u0_2 result = (u0_2) arg;
                ((z0_2) ((Map.Entry) target).getKey()).b(result.a);
                return;
            case 8:
                u0_2 latest = (u0_2) ((androidx.lifecycle.H_2) ((z5.c_2) target).b).d();
                // No value has been set yet, so the observer is simply not called.
                if (latest != null) {
                    F_2 value = latest.a;
                    ((z0_2) arg).b(value);
                    return;
                }
                return;
            case 9:
                u0_2 current = (u0_2) ((androidx.lifecycle.H_2) ((z5.c_2) target).b).d();
                j0.h_2 completer = (j0.h_2) arg;
                // Uses the same latest-value lookup as case 8, but a missing value is not skipped:
                // an IllegalStateException goes to completer.d.
                if (current == null) {
                    completer.d(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                } else {
                    completer.b(current.a);
                    return;
                }
            case 10:
                ((F1.d_2) ((e3.e_2) target).c).h.b((r0_2) arg);
                return;
            case 11:
                e3.s_2 dispatcher = (e3.s_2) target;
                dispatcher.getClass();
                String str = J_2.a;
                e3.s_2.a(((m1.z_2) dispatcher.c).a.G, (m1.b_2) arg);
                return;
            case 12:
                e3.s_2 dispatcher2 = (e3.s_2) target;
                dispatcher2.getClass();
                String str2 = J_2.a;
                m1.E_2 player = ((m1.z_2) dispatcher2.c).a;
                // The value from arg is stored on the player first; the same value is then wrapped
                // in y_2 and sent through player.m with code 25.
                r0_2 update = player.g1_3 = (r0_2) arg;
                m1.y_2 event = new m1.y_2(update);
                player.m.f(25, event);
                return;
            case 13:
                e3.s_2 dispatcher3 = (e3.s_2) target;
                m1.c_2 stats = (m1.c_2) arg;
                dispatcher3.getClass();
                synchronized (stats) {
                }
                m1.z_2 owner = (m1.z_2) dispatcher3.c;
                String str3 = J_2.a;
                n1.e_2 wrapper = owner.a.s;
                n1.a_2 contextAppendScope = wrapper.Y((y1.B_2) wrapper.d.e);
                // The scope is built from wrapper.d.e and then passed twice, to b0 and inside the
                // l6.a_2 object, together with code 1020 and the stats from arg.
                wrapper.b0(contextAppendScope, 1020, new l6.a_2(contextAppendScope, stats));
                return;
            case 14:
                G.g_2 mediator = (G.g_2) target;
                G.f_2 onChanged = new G.f_2(0, mediator);
                t0_2 wrapper2 = new t0_2(1, onChanged);
                androidx.lifecycle.E_2 source = (androidx.lifecycle.H_2) this.arg;
                mediator.getClass();
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                androidx.lifecycle.F_2 source2 = new androidx.lifecycle.F_2(source, wrapper2);
                // existing is whatever mediator.l.b reports as already stored for source.
                androidx.lifecycle.F_2 existing = (androidx.lifecycle.F_2) mediator.l.b(source, source2);
                // Because wrapper2 is created anew on every run, any earlier entry for the same
                // source fails this comparison and throws.
                if (existing != null && existing.b != wrapper2) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                } else if (existing == null && mediator.c > 0) {
                    source.f(source2);
                    return;
                } else {
                    return;
                }
            case 15:
                DelayedRunnable runnable = (DelayedRunnable) target;
                CountDownLatch latch = (CountDownLatch) this.arg;
                // The latch is counted down in finally, so a thread waiting on it is released even
                // when run() throws; the exception still propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    latch.countDown();
                }
            case 16:
                SphericalGLSurfaceView sphericalView = (SphericalGLSurfaceView) target;
                SurfaceTexture oldSurfaceTexture = sphericalView.g;
                Surface oldSurface = sphericalView.h;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) arg;
                Surface newSurface = new Surface(newSurfaceTexture);
                // The new texture and surface are stored, and every entry in a is switched to the
                // new surface, before the old pair is released. As a result, no entry is still
                // pointed at a released surface. On the first call both old values are null and
                // nothing is released.
                sphericalView.g = newSurfaceTexture;
                sphericalView.h = newSurface;
                Iterator it = sphericalView.a.iterator();
                while (it.hasNext()) {
                    ((m1.z_2) it.next()).a.F1(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 17:
                TtsEngine ttsEngine = (TtsEngine) target;
                ConcurrentHashMap utterances = (ConcurrentHashMap) ttsEngine.utterances;
                String speechKey = (String) arg;
                SpeechState speech = (SpeechState) ((ConcurrentHashMap) ttsEngine.keyMap).get(speechKey);
                // An unknown key does nothing, and whatever is speaking continues.
                if (speech != null) {
                    ((TextToSpeech) ttsEngine.tts).stop();
                    utterances.remove(speech.utteranceId);
                    ((ConcurrentHashMap) ttsEngine.keyMap).remove(speech.key);
                    TtsEngine.dispatchEvent(speech, "interrupted", -1);
                    return;
                }
                return;
            case 18:
                Set<Voice> voices = ((TextToSpeech) ((TtsEngine) target).tts).getVoices();
                ((TabCallback) arg).onReceiveValue(voices);
                return;
            case 19:
                T7.p_2 holder = (T7.p_2) target;
                WebView holderView = (WebView) holder.b;
                if (holderView != null) {
                    holderView.destroy();
                }
                // b is cleared whether or not a view existed, so the holder never keeps a
                // destroyed WebView. The result for arg is then reported with null.
                holder.b = null;
                MetaScraper.INSTANCE.onResult((String) arg, null);
                return;
            case 20:
                LogCallback callback = (LogCallback) target;
                // A null callback is tolerated, and the message is dropped.
                if (callback != null) {
                    callback.log((String) arg);
                    return;
                }
                return;
            case 21:
                N.f_2 processor = (N.f_2) target;
                H.d_2 executor = processor.c;
                N.n_2 requestSurface = (N.n_2) arg;
                // The request provides a Surface on the processor's executor, with a J.d_2
                // callback tagged 1. The surface is then passed to a_5.h and recorded in h under
                // the request.
                Surface providedSurface = requestSurface.b(executor, new J.d_2(processor, 1, requestSurface));
                processor.a_5.h(providedSurface);
                processor.h.put(requestSurface, providedSurface);
                return;
            case 22:
                N.f_2 processor2 = (N.f_2) target;
                // The counter i_2 is increased once for every surface request handled here.
                processor2.i_2++;
                N.g_2 renderer = processor2.a_5;
                P.i.d((AtomicBoolean) renderer.d, true);
                P.i.c((Thread) renderer.f);
                // The texture is bound to renderer.c and sized from the request; for example, a
                // 1280×720 request gives buffers of 1280×720.
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.c);
                y.r0_2 config = (y.r0_2) arg;
                Size size = config.b;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                MessageCallback onRelease = new MessageCallback(processor2, 3, config);
                H.d_2 executor2 = processor2.c;
                // A release callback is registered first, then the surface is provided with a
                // SurfaceCleanup that holds the texture and surface. Frame notifications reach
                // processor2 on the Handler in d.
                config.c(executor2, onRelease);
                config.b(surface, executor2, new camera.surface.SurfaceCleanup(processor2, config, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(processor2, processor2.d);
                return;
            case 23:
                N.n_2 releasedSurface = (N.n_2) target;
                releasedSurface.getClass();
                // The reference is read when the task runs, not when it was built, so the value
                // set last before that moment is used.
                I0.a_2 closer = (I0.a_2) ((AtomicReference) arg).get();
                y.i closedEvent = new y.i(releasedSurface);
                closer.accept(closedEvent);
                return;
            case 24:
                O.e_2 dualProcessor = (O.e_2) target;
                dualProcessor.e++;
                y.r0_2 request = (y.r0_2) arg;
                O.c_2 dualRenderer = dualProcessor.a;
                P.i.d((AtomicBoolean) dualRenderer.d, true);
                P.i.c((Thread) dualRenderer.f);
                boolean primary = request.f;
                // request.f chooses texture o for the primary stream and p otherwise.
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(primary ? dualRenderer.o : dualRenderer.p);
                Size size2 = request.b;
                surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                O.d_2 listener = new O.d_2(dualProcessor, surfaceTexture2, surface2);
                request.b(surface2, dualProcessor.c, listener);
                // The primary texture is stored in i_2, and the branch returns before any frame
                // listener is set. Only the other texture, kept in j, gets a listener on the
                // Handler in d.
                if (primary) {
                    dualProcessor.i_2 = surfaceTexture2;
                    return;
                }
                dualProcessor.j = surfaceTexture2;
                surfaceTexture2.setOnFrameAvailableListener(dualProcessor, dualProcessor.d);
                return;
            case 25:
                O.e_2 dualProcessor2 = (O.e_2) target;
                H.d_2 executor3 = dualProcessor2.c;
                N.n_2 requestSurface2 = (N.n_2) arg;
                // Same steps as case 21, using the dual processor, its renderer a and a callback
                // tagged 2.
                Surface providedSurface2 = requestSurface2.b(executor3, new J.d_2(dualProcessor2, 2, requestSurface2));
                dualProcessor2.a.h(providedSurface2);
                dualProcessor2.h.put(requestSurface2, providedSurface2);
                return;
            case 26:
                Intent intent = (Intent) target;
                BrowserActivity activity = (BrowserActivity) arg;
                try {
                    String url = intent.getStringExtra("URL");
                    WebStack webStack = activity.webStack;
                    // A missing webStack ends in a thrown null, which the catch below swallows.
                    // Any other failure in this branch also ends silently.
                    if (webStack == null) {
                        T7.h_2.j("webStack");
                        throw null;
                    }
                    PageTab tab = webStack.currentTab();
                    // With no current tab the URL is ignored; otherwise the toolbar toggle is
                    // given a callback that carries the URL.
                    if (tab != null) {
                        tab.toggleToolbar(new TabCallback(tab, 6, url), false);
                    }
                } catch (Exception unused) {
                }
                return;
            case 27:
                ((ScanActivity) this.target).handleScanResult((com.google.zxing.Result) arg);
                return;
            case 28:
                Set set = new HashSet();
                A.c_2 selector = (A.c_2) target;
                if (selector != null) {
                    set.addAll(selector.a);
                }
                ((b0_2) this.arg).g.getClass();
                return;
            default:
                ExtensionPickerDialog dialog = (ExtensionPickerDialog) target;
                ((ExtensionPickerBinding) dialog.binding).statusButton.hideLoading();
                // arg is unboxed, so a null value throws NullPointerException; true means removal
                // succeeded and chooses the toast text.
                Boolean removed = (Boolean) arg;
                ToastUtils.show(dialog.getString(removed.booleanValue() ? R.string.extension_removed : R.string.extension_remove_failed));
                if (removed) {
                    // The cached registry is cleared on success even when no extension item is
                    // attached to the dialog.
                    ExtensionRegistry.instance = null;
                    ExtensionItem item = dialog.extension;
                    if (item != null) {
                        Database main = DatabaseProvider.browserDb();
                        Database extensionDb = DatabaseProvider.tabDb();
                        BaseDao dao = new ExtensionDao(main);
                        // The extension file is looked up by the session's current user id, while
                        // the SQL deletes below use item.info.userId.
                        ExtensionFiles.deleteExtensionFile(UserSession.getInstance().currentUserId, item.info.uuid);
                        dao.db.execSQL("DELETE FROM extensions WHERE user_id = ? AND uuid = ?", new Object[]{item.info.userId, item.info.uuid});
                        BaseDao storage = new LocalStorageDao(main);
                        TempTabDao tempTabDao = new TempTabDao(extensionDb);
                        ArrayList syncTabs = (ArrayList) tempTabDao.listTempTabs(item.info.userId);
                        Iterator it2 = syncTabs.iterator();
                        while (it2.hasNext()) {
                            SyncTab syncTab = (SyncTab) it2.next();
                            // Matching is a substring test, so any temp tab whose URL contains the
                            // uuid anywhere is deleted.
                            if (syncTab.url.contains(item.info.uuid)) {
                                tempTabDao.deleteTempTab(item.info.userId, syncTab.uuid);
                            }
                        }
                        storage.db.execSQL("DELETE FROM storage_local2 WHERE uuid = ? AND user_id = ?;", new Object[]{item.info.uuid, item.info.userId});
                        // Both databases are closed only after every DAO built on them has
                        // finished its deletes.
                        main.close();
                        extensionDb.close();
                        String userId = item.info.userId;
                        String uuid = item.info.uuid;
                        // For example, user id u1 and uuid abc give <filesDir>/extension/u1/abc.
                        String path = AppContext.getContext().getFilesDir().getPath() + "/extension/" + userId + "/" + uuid;
                        Q7.j.D(new File(path));
                    }
                    // After any successful removal a reload event is posted and the dialog is
                    // popped; on failure only the button text is reset.
                    EventBus.post(new Event.PluginNotifyReloadData(null), 0L);
                    dialog.getStackController().pop(null);
                } else {
                    ((ExtensionPickerBinding) dialog.binding).statusButton.setText(R.string.extension_remove);
                }
                return;
        }
    }
}
