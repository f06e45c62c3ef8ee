// Stand-in for CameraX's androidx.camera.camera2.internal.CameraUnavailableExceptionHelper.createFrom, shrunk into a
// constructor (camera.CameraErrorWrapper): the CameraUnavailableException for a CameraAccessExceptionCompat.
package camera;

import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

public final class CameraErrorWrapper extends CameraUnavailableException {

    public CameraErrorWrapper(CameraAccessExceptionCompat e) {
        super(CameraUnavailableExceptionHelper.createFrom(e).getReason(), e);
    }
}
