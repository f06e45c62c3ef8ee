// Stand-in for media3's MediaSession.ControllerInfo as the shrunk session code passes it: an opaque controller.
package session;

public final class ControllerHandle {
}
