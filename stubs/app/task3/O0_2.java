// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): MediaSessionService's connection side (j = the session).
package app.task3;

public class O0_2 {
    public y0 j = new y0();
}
