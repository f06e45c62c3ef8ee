// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSessionImpl as a connection request reads it.
package app.task3;

public class y0 {
    public p1_2 t = new p1_2();
    public n1_2 s = new n1_2();
    public final Holder h = new Holder();
    public y6.M_2 B;
    public y6.M_2 C;
    public Object u;
    public Object r;
    public Object D;
    public Object e = new Object();
    public boolean A;
    public final PlayerHolder j = new PlayerHolder();
    public boolean released;

    /** isReleased */
    public boolean k() {
        return released;
    }

    /** onConnectOnHandler: the connection result for the controller. */
    public m0_2 n(o0_2 controller) {
        return new m0_2();
    }

    /** isSystemUiController */
    public static boolean l(o0_2 controller) {
        return false;
    }

    public static class Holder {
        public final Legacy l = new Legacy();
    }

    public static class Legacy {
        /** The legacy session (s2.C_2). */
        public Object b = new s2.C_2();
    }

    public static class PlayerHolder {
        public final PlayerRef a = new PlayerRef();
    }

    public static class PlayerRef {
        /** The player's current state snapshot (none here). */
        public Object g() {
            return null;
        }
    }
}
