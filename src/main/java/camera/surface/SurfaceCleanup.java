/*
 * Callback that tears down one output surface when invoked, ignoring the value it receives. It
 * clears the request's o and p under the request's a_5 lock, detaches the frame listener and
 * releases the texture, releases the surface, then lowers the owner's i_2 count and calls a().
 */
package camera.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import I0.a_2;

import N.f_2;

import y.r0_2;

/**
 * Detaches the request's listeners, releases the texture and surface, and lets the owner
 * account for the released output.
 */
public final class SurfaceCleanup implements a_2 {

    public final r0_2 request;
    public final SurfaceTexture surfaceTexture;
    public final f_2 owner;
    public final Surface surface;

    public SurfaceCleanup(f_2 owner, r0_2 request, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        final f_2 owner = this.owner;
        final r0_2 s = this.request;
        synchronized(s.a_5) {
            s.o = null;
            s.p = null;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        // i_2 is lowered before a() runs, so a() already sees the count without this surface.
        owner.i_2 = owner.i_2 - 1;
        owner.a();
    }

}
