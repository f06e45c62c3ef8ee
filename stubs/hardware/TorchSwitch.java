// Stand-in for the camera control a CameraX TorchControl switches: enableTorch(state).
package hardware;

public interface TorchSwitch {
    void enableTorch(int state);
}
