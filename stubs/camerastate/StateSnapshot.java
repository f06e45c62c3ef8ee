// Stand-in for a shrunk CameraX state snapshot handed to a preview-state observer.
package camerastate;

import camera.ObservedValue;

public class StateSnapshot extends ObservedValue {
}
