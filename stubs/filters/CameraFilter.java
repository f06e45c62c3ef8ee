// Stand-in for CameraX's androidx.camera.core.CameraFilter with a per-camera test: it is one, filter() keeps the accepted cameras.
package filters;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.CameraInfo;

public interface CameraFilter extends androidx.camera.core.CameraFilter {
    boolean accept(CameraInfo cameraInfo);

    @Override
    default List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> kept = new ArrayList<>();
        for (CameraInfo info : cameraInfos) {
            if (accept(info)) {
                kept.add(info);
            }
        }
        return kept;
    }
}
