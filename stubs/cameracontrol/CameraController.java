// Stand-in for the humanized name of CameraX's Camera2CameraControlImpl (the owner of torch/flash controls): holds it.
package cameracontrol;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraController {
    public final Camera2CameraControlImpl control;

    public CameraController(Camera2CameraControlImpl control) {
        this.control = control;
    }
}
