// Stand-in for CameraX's CameraInfo wrapper (Camera2CameraInfoImpl behind an adapter): the called member.
package camera;

import action.FocusRequest;

public class CameraInfoAdapter {
    /** The wrapped camera info. */
    public static class Info {
        /** CameraInfo.isFocusMeteringSupported(action): no camera under the stand-in. */
        public boolean isFocusMeteringSupported(FocusRequest action) {
            return false;
        }
    }

    public final Info info = new Info();
}
