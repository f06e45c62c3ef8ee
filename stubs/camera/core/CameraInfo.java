// Stand-in for CameraX's ImageInfo (androidx.camera.core.ImageInfo) under the member names the code uses:
// tag bundle, flash/facing value, timestamp and rotation.
package camera.core;

import app.dispatch.CameraState;

public interface CameraInfo {
    CameraState getCameraState();

    int getLensFacing();

    long getTimestamp();

    int getSensorRotation();
}
