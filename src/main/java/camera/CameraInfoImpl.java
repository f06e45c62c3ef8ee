/*
 * Adapts a CameraInfoInternal to the CameraInfo interface, passing state and timestamp straight
 * through.
 */
package camera;

import app.dispatch.CameraInfoInternal;
import app.dispatch.CameraState;
import app.util.FlagUtil;

import camera.core.CameraInfo;

public final class CameraInfoImpl implements CameraInfo {
    public final CameraInfoInternal cameraInfo;

    public CameraInfoImpl(CameraInfoInternal cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public CameraState getCameraState() {
        return cameraInfo.getCameraState();
    }

    @Override
    public int getLensFacing() {
        // Translates the internal lens-facing value into this interface's constants
        int facing = FlagUtil.convertLensFacing(cameraInfo.getLensFacing());
        // Converted values 1, 2 and 3 map to 2, 3 and 1; any other value, for example 0 or 4,
        // reports 0.
        switch (facing) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public long getTimestamp() {
        return cameraInfo.getTimestamp();
    }

    @Override
    public int getSensorRotation() {
        // Always 0, not taken from the wrapped info.
        return 0;
    }
}
