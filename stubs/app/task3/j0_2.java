// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the callable run when a browser request is done (a = the sessions, b = the request).
package app.task3;

public class j0_2 {
    public final k0_2.Sessions a;
    public final q0_2 b;

    public j0_2(k0_2.Sessions sessions, q0_2 request) {
        this.a = sessions;
        this.b = request;
    }
}
