/*
 * Bundles many unrelated small jobs behind one Runnable: a constructor captures an integer kind
 * and up to four values, and run() switches on kind, casts the values to the types that case
 * expects, and performs that job. The cases cover completing a future after configuring a surface
 * target, passing tasks with a WorkDatabase to W2.j.b, releasing a texture-view surface, launching
 * an activity for an app entry, calls on a session gated by k(), media-session connection replies,
 * bitmap collection and starting a download. The values must be passed in the order and types the
 * chosen kind reads, or the cast fails with ClassCastException when run.
 */
package camera.surface;

import D6.B_2;
import D6.H_2;
import D6.p_2;

import E.x0_2;

import N.f_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.WorkDatabase;

import app.download.MediaType;

import c0.y_2;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.WebViewCallback;

import app.data.apps.AppEntity;

import g1.G_2;
import g1.T_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import pages.SegmentCallback;
import pages.SyncUserScriptDao;

import app.task3.K0_2;
import app.task3.O0_2;
import app.task3.d1_2;
import app.task3.e0_2;
import app.task3.f1_2;
import app.task3.i1_2;
import app.task3.j0_2;
import app.task3.k0_2;
import app.task3.k1_2;
import app.task3.m0_2;
import app.task3.n1_2;
import app.task3.o0_2;
import app.task3.p1_2;
import app.task3.q0_2;
import app.task3.s_2;
import app.task3.x_2;
import app.task3.y0;

import s2.C_2;
import s2.D_2;

import y.r0_2;

import y6.M_2;

/**
 * Runs one of several small tasks, picked by {@code kind}, on up to four captured values.
 */
public final class BlobDataTask implements Runnable {

    /**
     * Selects the case in run(); values outside 0 to 13 all fall to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic form: p, q, r and s become first to fourth, and must be ordered the way the chosen
     * kind's case reads them.
     */
    public BlobDataTask(final Object p, final Object q, final Object r, final Object s, final int kind2) {
        this.kind = kind2;
        this.first = p;
        this.second = q;
        this.third = r;
        this.fourth = s;
    }

    /**
     * Fixed to kind 6, storing string in second and bundle in third, which is where case 6 reads
     * them.
     */
    public BlobDataTask(k0_2 dispatcher, q0_2 request, String string, Bundle bundle, x_2 callback) {
        this.kind = 6;
        this.first = dispatcher;
        this.second = string;
        this.third = bundle;
        this.fourth = callback;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                y.x_2 target = (y.x_2)this.second;
                Map listeners = (Map)this.third;
                j0.h_2 completer = (j0.h_2)this.fourth;
                f_2 surfaceEdge = (f_2) this.first;
                try {
                    // Only RuntimeException is caught and fails the completer with that exception;
                    // on success the completer is completed with null.
                    surfaceEdge.a_5.f(target, listeners);
                    completer.b(null);
                } catch(RuntimeException exception) {
                    completer.d(exception);
                }

                return;
            } case 1: {
                y.x_2 target = (y.x_2)this.second;
                Map listeners = (Map)this.third;
                j0.h_2 completer = (j0.h_2)this.fourth;
                O.e_2 surfaceEdge = (O.e_2)this.first;
                try {
                    // Same as kind 0 but goes through the a field of an O.e_2.
                    surfaceEdge.a.f(target, listeners);
                    completer.b(null);
                } catch(RuntimeException exception) {
                    completer.d(exception);
                }

                return;
            } case 2: {
                List tasks = (List)this.first;
                int count = tasks.size();
                int index = 0;
                // Every task first receives the a value of the second object, and only then are
                // all tasks handed, with configuration and db, to W2.j.b.
                while(index < count) {
                    W2.h_2 task = (W2.h_2)tasks.get(index);
                    task.a(((e3.j)this.second).a);
                    index = index+1;
                }

                V2.a_2 configuration = (V2.a_2)this.third;
                WorkDatabase db = (WorkDatabase)this.fourth;
                W2.j.b(configuration, db, tasks);
                return;
            } case 3: {
                y_2 texture = (y_2)this.first;
                M2.a_2.e("TextureViewImpl", "Safe to release surface.");
                B1.h_2 provider = texture.l;
                // The provider gets d() and is dropped only when one is present, so a repeated run
                // skips that step.
                if(provider != null) {
                    provider.d();
                    texture.l = null;
                }

                ((Surface)this.second).release();
                // Fields g and h are cleared only while they still hold the captured values,
                // compared by reference, so a newer value stored after this task was created
                // survives.
                if(texture.g == (j0.k_2)this.third) {
                    texture.g = null;
                }

                if(texture.h == (r0_2)this.fourth) {
                    texture.h = null;
                    return;
                } else {
                    return;
                }
            } case 4: {
                final SegmentCallback owner = (SegmentCallback)this.first;
                Activity context = (FragmentActivity)this.second;
                Class cls = (Class)this.third;
                Intent intent = new Intent(context, cls);
                AppEntity appModel = (AppEntity)this.fourth;
                intent.putExtra("title", appModel.title);
                intent.putExtra("url", appModel.url);
                intent.putExtra("uuid", appModel.uuid);
                // Three flag bits are added to the intent; addFlags ORs them in, so their order
                // does not matter.
                intent.addFlags(((int)524288));
                intent.addFlags(((int)134217728));
                intent.addFlags(((int)0x2000));
                LinkedList cache = owner.openedPages;
                AppEntity appModel2 = appModel;
                String safeTitle = appModel2.title;
                String safeUrl = appModel2.url;
                // A record of title, url and target class is appended to the tail of openedPages
                // before the activity starts, so the queue holds pages in launch order.
                final SyncUserScriptDao record = new SyncUserScriptDao();
                record.title = safeTitle;
                record.url = safeUrl;
                record.activityClass = cls;
                cache.offer(record);
                context.startActivity(intent);
                return;
            } case 5: {
                e3.i callSession = (e3.i)this.first;
                AtomicBoolean canceled = (AtomicBoolean)this.second;
                r2.h_2 call = (r2.h_2)this.third;
                AtomicBoolean returned = (AtomicBoolean)this.fourth;
                final e3.i owner = callSession;
                // Testing canceled and acting on it both happen inside the owner.b lock, so other
                // code synchronized on that lock sees either the call passed to C or returned set,
                // not a half-done state.
                synchronized(owner.b) {
                    if(!canceled.get()) {
                        owner.C(call);
                    } else {
                        returned.set(true);
                    }

                    return;
                }
            } case 6: {
                k0_2 dispatcher = (k0_2)this.first;
                x_2 callback = (x_2)this.fourth;
                String string = (String)this.second;
                Bundle b = (Bundle)this.third;
                // The actual work runs later on dispatcher.e; this case only builds the runnable
                // and submits it.
                Runnable r = new E.a_2(dispatcher, callback, string, b);
                dispatcher.e.execute(r);
                return;
            } case 7: {
                p_2 future = (r2.y_2)this.second;
                j0_2 dispatchDoneCallable = (j0_2)this.third;
                q0_2 request = (q0_2)this.fourth;
                k0_2 dispatcher = (k0_2)this.first;
                try {
                    // A zero wait means get does not block: an unfinished future throws
                    // TimeoutException and, just like cancellation, failure or interruption, sends
                    // the request to dispatcher.a.g instead.
                    x_2 callback = (x_2)future.get(((long)0), TimeUnit.MILLISECONDS);
                    // Only when dispatcher.d accepts the request is f called with the callable's b
                    // and false; C0 on the callback runs either way.
                    if(dispatcher.d(request)) {
                        q0_2 request2 = dispatchDoneCallable.b;
                        dispatchDoneCallable.a.f(request2, false);
                    }

                    callback.C0(dispatchDoneCallable);
                    return;
                } catch(CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    dispatcher.a.g(request);
                    return;
                }
            } case 8: {
                K3.e_2 callback = (K3.e_2)this.first;
                AtomicInteger resultCount = (AtomicInteger)this.second;
                // Each finishing task bumps the shared counter, and only the one that brings it to
                // the size of the third list builds the result; with 3 items the third call does,
                // and earlier calls return at once.
                if(resultCount.incrementAndGet() == ((ArrayList)this.third).size()) {
                    ArrayList list = new ArrayList();
                    int index = 0;
                    while(true) {
                        if(index >= ((ArrayList)this.fourth).size()) {
                            // Reached once every index is processed, and the collected list is
                            // passed to K0_2.B.
                            K0_2.B(((K0_2)callback.e).l, list);
                            return;
                        }
                        B_2 future = (B_2)((ArrayList)this.fourth).get(index);
                        Bitmap bitmap = null;
                        // A null future, or one that fails, leaves bitmap null, and an entry is
                        // still added for that index, so the output keeps one entry per input item
                        // in order.
                        if(future != null) {
                            try {
                                bitmap = (Bitmap)h1.d_2.n(future);
                            } catch(CancellationException | ExecutionException e) {
                                androidx.media3.common.util.a_2.b(e, "MediaSessionLegacyStub", "Failed to get bitmap");
                            }
                        }

                        G_2 item = (G_2)((ArrayList)this.third).get(index);
                        s2.x_2 source = s_2.g(item, bitmap);
                        list.add(new D_2(null, source, s_2.p(index)));
                        index = index+1;
                    }
                } else {
                    return;
                }
            } case 9: {
                O0_2 service = (O0_2)this.first;
                // The order matters: the reference already holds the connection by the time d() is
                // called on the fourth value.
                m0_2 connection = service.j.n((o0_2)this.third);
                ((AtomicReference)this.second).set(connection);
                ((androidx.media3.common.util.g_2)this.fourth).d();
                return;
            } case 10: {
                o0_2 controller = (o0_2)this.second;
                y0 session = (y0)this.third;
                i1_2 stub = (i1_2)this.first;
                r2.m_2 callbackArg2 = (r2.m_2)this.fourth;
                e3.i manager = stub.b;
                // Becomes true only after Q returns; every path that leaves without it, exceptions
                // included, ends in k1_2.h on the callback.
                boolean connected = false;
                try {
                    // The controller is removed from stub.c before any check, so it leaves c even
                    // when k() is true or the reply fails.
                    stub.c.remove(controller);
                    if (!session.k()) {
                        d1_2 info = (d1_2)controller.d;
                        IBinder callback = info.a.asBinder();
                        m0_2 connection = session.n(controller);
                        // A repeated request is only logged; m still runs for it.
                        if (manager.Q(controller)) {
                            androidx.media3.common.util.a_2.n("MediaSessionStub", "Controller " + controller + " has sent connection request multiple times");
                        }

                        manager.m(callback, controller, connection.a, connection.b);
                        x0_2 controllerInfo = manager.N(controller);
                        if (controllerInfo == null) {
                            androidx.media3.common.util.a_2.n("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        } else {
                            p1_2 sessionCommands = session.t;
                            n1_2 playerCommands = session.s;
                            T_2 currentMediaMetadata = connection.b;
                            n1_2 adjustedPlayerCommands = stub.E0(playerCommands);
                            MediaSession.Token sessionToken = ((C_2) session.h.l.b).c.b;
                            // Per-connection track selection and audio values take precedence over
                            // the session defaults B and C when they are non-null.
                            M_2 trackSelectionParameters = connection.c == null ? session.B : connection.c;
                            M_2 audioAttributes = connection.d == null ? session.C : connection.d;
                            r2.k_2 connectionInfoBundle = new r2.k_2(1009004300, 8, stub, session.u, trackSelectionParameters, audioAttributes, session.r, connection.a, currentMediaMetadata, sessionCommands.v(), session.j.a.g(), session.D, adjustedPlayerCommands, sessionToken);
                            if (!session.k()) {
                                try {
                                    int sequenceNumber = controllerInfo.k();
                                    Bundle data;
                                    // An e0_2 callback receives the info wrapped as a binder under
                                    // the key r2.k_2.B; other callbacks get a bundle built for the
                                    // controller's c.
                                    if (callbackArg2 instanceof e0_2) {
                                        data = new Bundle();
                                        r2.j binderWrapper = new r2.j(connectionInfoBundle);
                                        data.putBinder(r2.k_2.B, binderWrapper);
                                    } else {
                                        data = connectionInfoBundle.b(controller.c);
                                    }

                                    callbackArg2.Q(sequenceNumber, data);
                                    connected = true;
                                } catch (RemoteException ignored) {
                                    // The controller stays unconnected and is cleaned up below.
                                }

                                if (connected && (!session.A || !y0.l(controller))) {
                                    session.e.getClass();
                                }
                                if (connected) {
                                    return;
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Cleanup runs here only if the reply was not yet sent; the throwable then
                    // propagates unchanged.
                    if (!connected) {
                        k1_2.h(callbackArg2);
                    }

                    throw throwable;
                }
                // Reached when k() is true at either check, when the controller info is unknown,
                // or when Q threw RemoteException.
                k1_2.h(callbackArg2);
                return;
            } case 11: {
                y0 session = (y0)this.first;
                androidx.media3.common.util.Consumer task = (androidx.media3.common.util.Consumer)this.third;
                B_2 param = (B_2)this.fourth;
                boolean closed = session.k();
                p_2 completer = (H_2)this.second;
                // When k() is true the task is skipped but the completer still succeeds with null,
                // so the completer is completed on every path.
                if(closed) {
                    completer.m(null);
                } else {
                    try {
                        task.accept(param);
                        completer.m(null);
                    } catch(Throwable throwable) {
                        // Any Throwable from the task, errors included, fails the completer
                        // instead of escaping run().
                        completer.n(throwable);
                    }
                }
                return;
            } case 12: {
                y0 session = (y0)this.first;
                // Nothing is sent once k() is true; otherwise f1_2.a gets the session's t
                // commands, the controller and the list.
                if(!session.k()) {
                    p1_2 sessionCommands = session.t;
                    f1_2 callback = (f1_2)this.second;
                    callback.a(sessionCommands, (o0_2)this.third, (List)this.fourth);
                }

                return;
            } case 13: {
                WebViewCallback listener = ((MyWebView)this.first).actionListener;
                String contentDisposition = (String)this.third;
                String fileName = "";
                // A non-empty third value is wrapped in quotes as filename="..."; an empty one is
                // passed on unchanged.
                if(contentDisposition.length() > 0) {
                    fileName = "filename=\"" + contentDisposition + "\"";
                }

                String url = (String)this.second;
                Long contentLength = (Long)this.fourth;
                listener.onDownloadStart(url, fileName, MediaType.File, contentLength);
                return;
            } default: {
                // Kinds 14 and above, and negative kinds, all land here and forward second, third
                // and fourth to k on the q7.i.
                q7.i downloader = (q7.i)this.first;
                q7.e_2 session = (q7.e_2)this.third;
                Exception exception = (Exception)this.fourth;
                downloader.k((r7.e_2)this.second, session, exception);
                return;
            }
        }

    }
}
