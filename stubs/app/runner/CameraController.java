// Stand-in for CameraX internals with no public counterpart (BitmapCallbackTask kinds 27/28): the camera controller with its capture registry and state observer.
package app.runner;

import app.capture.CaptureRegistry;

public class CameraController {
    public final CaptureRegistry captureRegistry = new CaptureRegistry();
    public final StateObserver stateObserver = new StateObserver();

    public static class StateObserver {
        public void reset() {
        }
    }
}
