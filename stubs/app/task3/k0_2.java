// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the media-browser request dispatcher (e = its executor, d = accept a request, a = its sessions).
package app.task3;

import java.util.concurrent.Executor;

public class k0_2 {
    public Executor e = Runnable::run;
    public final Sessions a = new Sessions();

    public boolean d(q0_2 request) {
        return false;
    }

    /** The requests it tracks: f = mark done, g = drop. */
    public static class Sessions {
        public void f(q0_2 request, boolean done) {
        }

        public void g(q0_2 request) {
        }
    }
}
