// Stand-in for the shrunk CameraX (camera2) FocusMeteringControl: its executor.
package internal;

import java.util.concurrent.Executor;

public class FocusController {
    public Executor executor;

    public FocusController(Executor executor) {
        this.executor = executor;
    }
}
