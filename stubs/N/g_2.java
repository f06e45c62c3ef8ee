// Stand-in for a shrunk camera-core/video internal (N.g_2), held by the recorder.
package N;

public class g_2 implements f_2.Target {

    // As camera-core's OpenGlRenderer (app.callback.TaskRunnable kind 22): c = the external texture id,
    // d = initialized flag, f = the GL thread; f(...) = init, h = registerOutputSurface.
    public int c;
    public final Object d = new java.util.concurrent.atomic.AtomicBoolean(false);
    public Object f;
    public final java.util.ArrayList<android.view.Surface> outputs = new java.util.ArrayList<>();

    /** init(dynamicRange, shaderOverrides) */
    @Override
    public void f(y.x_2 dynamicRange, java.util.Map shaderOverrides) {
        ((java.util.concurrent.atomic.AtomicBoolean) d).set(true);
        f = Thread.currentThread();
    }

    /** registerOutputSurface(surface) */
    public void h(android.view.Surface surface) {
        outputs.add(surface);
    }

    // As camera-video's VideoEncoderSession (app.dispatch.TaskRunnable kind 5): c = its state (1-based, 1 = not
    // initialized), h = the surface request, k/m = the ready-to-release and released futures (their completers
    // below), e = the sequential executor.
    public Object h;
    public j0.k_2 k;
    public j0.k_2 m;
    public Object e;
    public j0.h_2 readyCompleter;
    public j0.h_2 releasedCompleter;
    public p.a_2 encoderFactory;
    public Object executor;

    public g_2() {
    }

    public g_2(p.a_2 encoderFactory, H.k_2 sequentialExecutor, java.util.concurrent.Executor executor) {
        this.encoderFactory = encoderFactory;
        this.e = sequentialExecutor;
        this.executor = executor;
        this.c = 1;
    }

    /** The completer that DeferredTask kind 3 completes with null. */
    public Object l;
}
