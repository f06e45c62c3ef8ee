// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSession.ControllerInfo (d = its remote callback holder, c = its interface version).
package app.task3;

public class o0_2 {
    public d1_2 d;
    public int c;
}
