// Stand-in for media3's androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView as the shrunk code sees it
// (its private fields under their shrunk names, which the real class does not expose): g = surfaceTexture,
// h = surface, a = videoSurfaceListeners (the players' component listeners, m1.z_2).
package media;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView {
    public final CopyOnWriteArrayList<Object> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;
}
