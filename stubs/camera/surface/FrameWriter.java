// Stand-in for CameraX's internal GL renderer/encoder session that writes frames to output surfaces (no public
// counterpart): a stop flag, its worker thread, surface release and abort.
package camera.surface;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameWriter {
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    public Thread thread;

    /** Stops writing to the surface; releases it when asked to. */
    public void releaseSurface(Surface surface, boolean release) {
        if (release && surface != null) {
            surface.release();
        }
    }

    /** Gives up the session: no more frames are written. */
    public void abort() {
        stopRequested.set(true);
    }
}
