// Stand-in for a shrunk media3 holder of a video output surface.
package mediasession;

import android.view.Surface;

public class SurfaceHolderWrapper {
    public final Surface surface;

    public SurfaceHolderWrapper(Surface surface) {
        this.surface = surface;
    }
}
