// Stand-in for the shrunk name of camera-core's DualSurfaceProcessor (internal): g = released, f = flag,
// b = run on the GL thread (or the fallback when released).
package O;

import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public final AtomicBoolean g = new AtomicBoolean(false);
    public boolean f;
    /** The node's processor side that is handed each output target with its listeners. */
    public c_2 a;

    public void b(Runnable task, Runnable onReleased) {
        if (g.get()) {
            onReleased.run();
        } else {
            task.run();
        }
    }

    // As DualSurfaceProcessor (app.callback.TaskRunnable kinds 24/25): c = the GL executor, d = the GL handler,
    // e = input surfaces in use, h = output surfaces, i_2/j = the primary/secondary input textures.
    public H.d_2 c;
    public android.os.Handler d;
    public int e;
    public final java.util.HashMap<Object, Object> h = new java.util.HashMap<>();
    public android.graphics.SurfaceTexture i_2;
    public android.graphics.SurfaceTexture j;

    @Override
    public void onFrameAvailable(android.graphics.SurfaceTexture surfaceTexture) {
    }
}
