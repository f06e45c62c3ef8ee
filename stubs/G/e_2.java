// Stand-in for the shrunk name of camera-core's CameraXExecutors: k = the direct executor.
package G;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class e_2 {
    private e_2() {
    }

    public static H.a_2 k() {
        return new H.a_2(CameraXExecutors.directExecutor());
    }
}
