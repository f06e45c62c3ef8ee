// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSession.ConnectionResult (a = session commands, b = metadata, c/d = track selection and audio overrides).
package app.task3;

public class m0_2 {
    public p1_2 a;
    public g1.T_2 b;
    public y6.M_2 c;
    public y6.M_2 d;
}
