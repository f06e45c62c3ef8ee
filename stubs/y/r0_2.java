// Stand-in for the shrunk name of androidx.camera.core.SurfaceRequest (CameraX internals, fields and methods under
// their shrunk names; no public counterpart exposes them).
package y;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class r0_2 {
    /** The requested resolution (getResolution). */
    public Size b;
    /** The future the surface is delivered through (mSurfaceFuture). */
    public final SettableFuture<Surface> h = SettableFuture.create();

    public r0_2() {
    }

    public r0_2(Size resolution) {
        this.b = resolution;
    }

    /** willNotProvideSurface: fails the surface future; true if it was still pending. */
    public boolean d() {
        return h.setException(new IllegalStateException("Surface request will not complete."));
    }

    // Members read by app.callback/app.dispatch TaskRunnable: c = dynamic range, d = expected frame rate,
    // f = primary, k = the completer of the session's surface; a = isServiced, b(...) = provideSurface,
    // c(...) = addRequestCancellationListener.
    public x_2 c;
    public android.util.Range d;
    public boolean f;
    public j0.h_2 k;
    private boolean serviced;

    /** isServiced() */
    public boolean a() {
        return serviced || h.isDone();
    }

    /** provideSurface(surface, executor, resultListener) */
    public void b(Surface surface, java.util.concurrent.Executor executor, I0.a_2 resultListener) {
        serviced = true;
        h.set(surface);
    }

    /** addRequestCancellationListener(executor, listener) */
    public void c(java.util.concurrent.Executor executor, Object listener) {
        if (listener instanceof Runnable) {
            h.addListener(() -> {
                if (h.isCancelled()) {
                    ((Runnable) listener).run();
                }
            }, executor);
        }
    }

    // Read by camera.surface.SurfaceCleanup: a_5 = the request's lock, o/p = its transformation info and listener.
    public final Object a_5 = new Object();
    public Object o;
    public Object p;
}
