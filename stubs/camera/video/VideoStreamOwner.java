// Stand-in for CameraX's internal DualSurfaceProcessor (no public counterpart): its output surfaces per
// SurfaceOutput and the renderer writing to them.
package camera.video;

import java.util.LinkedHashMap;
import java.util.Map;

import camera.surface.FrameWriter;

public class VideoStreamOwner {
    public final Map<Object, Object> surfaces = new LinkedHashMap<>();
    public FrameWriter frameWriter = new FrameWriter();
}
