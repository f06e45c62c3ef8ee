// Stand-in for media3's package-private MediaSessionStub.SessionTask: run(session, controller, sequence number)
// gives the command's result.
package app.task3;

public interface SessionTask {
    Object run(SessionImpl sessionImpl, ControllerRecord controllerRecord, int sequenceNumber);
}
