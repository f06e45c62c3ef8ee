// Stand-in for media3's package-private MediaSessionStub.SessionTask (a task run on a session for one controller
// command): run(session, controller, sequence number) gives the command's result.
package session;

public interface SessionTask {
    Object run(SessionImpl session, ControllerHandle controller, int sequenceNumber);
}
