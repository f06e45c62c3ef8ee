// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the media-browser result callback (C0 = run when done).
package app.task3;

public interface x_2 {
    void C0(j0_2 done);
}
