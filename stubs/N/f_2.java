// Stand-in for the shrunk name of CameraX's internal SurfaceProcessorNode: the processor that is handed each output
// target with its listeners (f).
package N;

import java.util.Map;

public class f_2 implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    /** The GL renderer (OpenGlRenderer); it is the Target that init (f) goes to. */
    public g_2 a_5;

    /** The processor side of the node: takes the output target and its listeners. */
    public interface Target {
        void f(y.x_2 target, Map listeners);
    }

    // As DefaultSurfaceProcessor (app.callback.TaskRunnable kinds 21/22): c = the GL executor, d = the GL handler,
    // h = output surfaces by SurfaceOutput, i_2 = input surfaces in use, j = released.
    public H.d_2 c;
    public android.os.Handler d;
    public final java.util.HashMap<Object, Object> h = new java.util.HashMap<>();
    public int i_2;
    public boolean j;

    @Override
    public void onFrameAvailable(android.graphics.SurfaceTexture surfaceTexture) {
    }

    /** checkReadyToRelease(): releases the renderer once released and no input surface is in use. */
    public void a() {
        if (j && i_2 == 0) {
            h.clear();
        }
    }
}
