// Stand-in for the shrunk name of camera-video's Recorder (internal fields): x = the release future, t = the
// video encoder, z = the session; l = release the encoder, p = setLatestSurface, n = tryServicePendingRecording.
package U;

import java.util.concurrent.Future;

public class q_2 {
    public Future x;
    public Z.s_2 t;
    public N.g_2 z;

    public static void l(Z.s_2 encoder) {
    }

    public void p(Object surface) {
    }

    public void n() {
    }

    // Read by app.dispatch.TaskRunnable (kind 5): y = the video encoder session, e = the encoder factory,
    // d = the sequential executor, c = the executor, s = the media spec source, m = the encoder profiles,
    // B = whether the data-space quirk applies; i = getObservableData.
    public N.g_2 y;
    public p.a_2 e;
    public H.k_2 d;
    public java.util.concurrent.Executor c;
    public Object s;
    public Object m;
    public boolean B;

    /** getObservableData(observable): the media spec it holds. */
    public static Object i(Object observable) {
        return observable;
    }

    /** The future that the video setup retry (DeferredTask kind 1) is chained on. */
    public g3.h_2 o() {
        g3.j future = new g3.j();
        future.j(null);
        return future;
    }
}
