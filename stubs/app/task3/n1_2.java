// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): Player.Commands.
package app.task3;

public class n1_2 {
}
