// Stand-in for the shrunk view of media3-session's MediaSessionLegacyStub: its session and that session's player.
package mediasession;

public class LegacyStub {
    public final SessionImpl sessionImpl;

    public LegacyStub(SessionImpl sessionImpl) {
        this.sessionImpl = sessionImpl;
    }

    /** MediaSessionImpl as the stub reads it. */
    public static class SessionImpl {
        public PlayerWrapper playerWrapper;
    }
}
