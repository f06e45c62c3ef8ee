// Stand-in for media3's MediaControllerImplBase remote task run on the controller (dispatchRemoteSessionTask's
// lambdas): acts on the controller.
package app.task3;

public interface ControllerAction {
    void onControllerConnected(MediaControllerImpl controllerImpl);
}
