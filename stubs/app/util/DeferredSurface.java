// Stand-in for CameraX's capture-session surface record (CaptureSession/DeferrableSurface internals):
// the members DeferredActionTask kind 8 uses.
package app.util;

import java.util.List;

public class DeferredSurface {
    public final Object lock = new Object();
    /** app.dispatch.Request items. */
    public List surfaces;

    public boolean isOpened() {
        return false;
    }

    public void log(String message) {
    }
}
