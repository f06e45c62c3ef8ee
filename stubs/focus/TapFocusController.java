// Stand-in for the CameraX preview touch controller (camera-scan's tap-to-focus + pinch-zoom helper, not
// served): the state and members DispatchingTouchListener kind 4 uses.
package focus;

import metering.FocusPointFactory;
import scale.MultiTouchHelper;

public class TapFocusController {
    /** Bound camera (Camera.getCameraInfo / getCameraControl). */
    public interface CameraRef {
        Object getCameraInfo();

        Object getCameraControl();
    }

    /** The preview view (PreviewView.getMeteringPointFactory). */
    public interface PreviewRef {
        FocusPointFactory getMeteringPointFactory();
    }

    public boolean tap;
    public float downX;
    public float downY;
    public long downTime;
    public CameraRef focusRef;
    public PreviewRef camera;
    public MultiTouchHelper gesture;
}
