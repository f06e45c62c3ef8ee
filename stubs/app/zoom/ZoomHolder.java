// Stand-in for CameraX's zoom-state update job holder (ZoomControl internals, no public counterpart):
// the members DeferredActionTask kind 3 uses.
package app.zoom;

import java.util.concurrent.atomic.AtomicBoolean;

public class ZoomHolder {
    /** The camera-side owner of the zoom state. */
    public static class Owner {
        public ZoomState state;
    }

    public final AtomicBoolean active = new AtomicBoolean(true);
    public Owner owner;
}
