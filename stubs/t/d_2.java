// Stand-in for the shrunk name of camera2's DynamicRangesCompatBaseImpl: a_5 = the shared instance for devices
// below API 33 (standard dynamic range only).
package t;

import app.timeline.SwipeCallbackRight;

public class d_2 {
    public static final SwipeCallbackRight a_5 = new SwipeCallbackRight(new d_2());
}
