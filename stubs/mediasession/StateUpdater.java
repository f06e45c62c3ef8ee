// Stand-in for a shrunk media3 controller callback: applies a session-side update to the controller.
package mediasession;

public interface StateUpdater {
    void updateState(ControllerImpl controller);
}
