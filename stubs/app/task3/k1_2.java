// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): statics of MediaSessionStub (h = tell a controller it was disconnected).
package app.task3;

public final class k1_2 {
    private k1_2() {
    }

    public static void h(r2.m_2 callback) {
    }
}
