// Stand-in for media3's MediaSessionStub.sendSessionResult: the result is dropped, no controller binder exists here.
package app.task3;

public final class SessionDispatcher {
    private SessionDispatcher() {
    }

    public static void sendResult(SessionImpl sessionImpl, ControllerRecord controllerRecord, int sequenceNumber, SessionOutcome outcome) {
    }
}
