// Stand-in for a shrunk camera-core listener (O.d_2): releases a DualSurfaceProcessor's input surface and texture
// once the surface request is done with them.
package O;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class d_2 implements I0.a_2 {
    public final e_2 owner;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public d_2(e_2 owner, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        owner.e--;
    }
}
