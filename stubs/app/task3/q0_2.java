// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): a pending media-browser request.
package app.task3;

public class q0_2 {
}
