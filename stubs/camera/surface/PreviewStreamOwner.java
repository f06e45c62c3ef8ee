// Stand-in for CameraX's internal DefaultSurfaceProcessor (no public counterpart): its output surfaces per
// SurfaceOutput and the renderer writing to them.
package camera.surface;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreviewStreamOwner {
    public final Map<Object, Object> surfaces = new LinkedHashMap<>();
    public FrameWriter frameWriter = new FrameWriter();
}
