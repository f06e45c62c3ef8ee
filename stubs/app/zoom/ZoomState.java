// Stand-in for CameraX's internal zoom/crop state (ZoomControl + its controllers): the fields DeferredActionTask reads.
package app.zoom;

import app.camera.PanController;
import app.camera.ScaleController;
import app.video.GestureController;

public class ZoomState {
    public int zoomLevel;
    public ScaleController scaleController;
    public PanController panController;
    public GestureController gestureController;
}
