// Stand-in for CameraX's internal TorchControl as a queued enableTorch request reads it: flash unit, active flag,
// the camera control it switches, the torch flag, the pending completer and updateTorchState(state).
package camera;

public class TorchControl {
    public boolean hasFlashUnit;
    public boolean active;
    public Object control;
    public boolean torchEnabled;
    public Object pendingCompleter;
    public int torchState;

    public void updateTorchState(int state) {
        this.torchState = state;
    }
}
