// Stand-in for CameraX FocusMeteringAction (and its Builder): the point and the AF/AE/AWB mode flags.
package action;

import metering.FocusPoint;

public class FocusRequest {
    public final FocusPoint point;
    public final int flags;

    /** FocusMeteringAction.Builder(point, flags). */
    public FocusRequest(FocusPoint point, int flags) {
        this.point = point;
        this.flags = flags;
    }

    /** Builder.build(). */
    public FocusRequest(FocusRequest builder) {
        this.point = builder.point;
        this.flags = builder.flags;
    }
}
