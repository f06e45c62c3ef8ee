// Stand-in for CameraX's CameraControl wrapper: the called member.
package camera;

import action.FocusRequest;

public class CameraControlAdapter {
    /** CameraControl.startFocusAndMetering(action): no camera under the stand-in. */
    public void startFocusAndMetering(FocusRequest action) {
    }
}
