// Stand-in for the shrunk view of CameraX's SurfaceRequest: the camera it is for and provideSurface, handing on to
// the real request when one is wrapped.
package cameracore;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class SurfaceProviderRequest {
    public final SurfaceRequest request;
    public final CameraInfo cameraInfo = new CameraInfo();

    public SurfaceProviderRequest(SurfaceRequest request) {
        this.request = request;
    }

    public void provideSurface(Surface surface, Executor executor, Object resultListener) {
        if (request != null) {
            request.provideSurface(surface, executor, resultListener instanceof Consumer
                    ? (Consumer<SurfaceRequest.Result>) resultListener : result -> { });
        }
    }

    /** The camera's info as the request reads it. */
    public static class CameraInfo {
        public boolean yuvSupported;

        public boolean isYuvSupported() {
            return yuvSupported;
        }
    }
}
