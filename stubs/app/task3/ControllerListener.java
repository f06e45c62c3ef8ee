// Stand-in for media3's MediaController.Listener as the controller notifies it of a changed custom layout.
package app.task3;

public interface ControllerListener {
    void onCustomLayoutChanged();
}
