/*
 * Moves SurfaceTexture frame callbacks onto a Handler thread. Each new frame posts this object to
 * the handler, and run then latches that frame into the texture.
 */
package androidx.media3.common.util;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class j implements SurfaceTexture.OnFrameAvailableListener, Runnable {

	// EGL config attributes: ES2 renderable, RGBA 8888, no depth buffer, no caveat, window surface.
	public static final int[] g = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4,
			12344};
	public EGLDisplay c;
	public EGLContext d;
	public EGLSurface e;
	public SurfaceTexture f;
	public final Handler a;
	public final int[] b;

	public j(Handler handler) {
		this.a = handler;
		this.b = new int[1];
	}

	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
		// Posting moves the texture update off the thread that delivers the callback and onto the
		// handler's looper thread.
		this.a.post(this);
	}

	@Override
	public final void run() {
		SurfaceTexture surfaceTexture = this.f;
		// Frames that arrive while f is unset or null are skipped.
		if (surfaceTexture == null)
			return;
		try {
			surfaceTexture.updateTexImage();
		} catch (RuntimeException e) {
			// Update failures are ignored; the frame is dropped.
		}
	}

}
