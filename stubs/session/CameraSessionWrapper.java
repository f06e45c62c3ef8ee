// Stand-in for CameraX camera2's CameraCaptureSessionCompat: hands on to it.
package session;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;

public final class CameraSessionWrapper {
    public final CameraCaptureSessionCompat session;

    public CameraSessionWrapper(CameraCaptureSession captureSession, Handler handler) {
        this.session = handler == null
                ? CameraCaptureSessionCompat.toCameraCaptureSessionCompat(captureSession)
                : CameraCaptureSessionCompat.toCameraCaptureSessionCompat(captureSession, handler);
    }
}
