// Stand-in for media3's MediaSessionStub.ControllerPlayerTask: acts on the session's player for one controller.
package app.task3;

public interface TimelineCallback {
    void onTimelineChanged(SessionPlayer player, ControllerRecord controllerRecord);
}
