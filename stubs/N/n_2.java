// Stand-in for the shrunk name of camera-core's SurfaceOutputImpl (internal): close = close.
package N;

public class n_2 {
    public boolean closed;

    public void close() {
        closed = true;
    }

    // getSurface(executor, closeListener) (app.callback.TaskRunnable kinds 21/25): the output surface.
    public android.view.Surface surface;
    public I0.a_2 closeListener;

    public android.view.Surface b(java.util.concurrent.Executor executor, I0.a_2 listener) {
        this.closeListener = listener;
        return surface;
    }

    // The completer of the close future (OaidCallback kind 13).
    public j0.h_2 l;
}
