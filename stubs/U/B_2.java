// Stand-in for a shrunk camera-video resolver (U.B_2): kind 0 completes a video encoder session's readiness,
// kind 1 its release (the completer is kept on the session).
package U;

public class B_2 implements j0.i {
    public final N.g_2 session;
    public final int kind;

    public B_2(N.g_2 session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object o(j0.h_2 completer) {
        if (kind == 0) {
            session.readyCompleter = completer;
            return "ReadyToReleaseFuture " + session;
        }
        session.releasedCompleter = completer;
        return "ReleasedFuture " + session;
    }
}
