// Stand-in for the shrunk androidx.camera.camera2.internal.compat.CameraManagerCompat (compat.CameraManagerCompat):
// hands on to it (a = getCameraCharacteristicsCompat).
package compat;

import android.content.Context;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public final class CameraManagerCompat {
    public final androidx.camera.camera2.internal.compat.CameraManagerCompat manager;

    public CameraManagerCompat(androidx.camera.camera2.internal.compat.CameraManagerCompat manager) {
        this.manager = manager;
    }

    public static CameraManagerCompat from(Context context) {
        return new CameraManagerCompat(androidx.camera.camera2.internal.compat.CameraManagerCompat.from(context));
    }

    public CameraCharacteristicsCompat a(String cameraId) throws CameraAccessExceptionCompat {
        return manager.getCameraCharacteristicsCompat(cameraId);
    }
}
