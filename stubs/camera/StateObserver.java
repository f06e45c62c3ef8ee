// Stand-in for a shrunk CameraX observer of preview state values.
package camera;

public interface StateObserver {
    void onPreviewStatus(ObservedValue status);
}
