// Stand-in for the shrunk name of androidx.camera.lifecycle.ProcessCameraProvider: hands on to it (cameraRegistry.release
// = unbindAll).
package camera;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import futures.CameraFuture;

public final class CameraProvider {
    public final ProcessCameraProvider provider;
    public final Registry cameraRegistry;

    public CameraProvider(ProcessCameraProvider provider) {
        this.provider = provider;
        this.cameraRegistry = new Registry(provider);
    }

    public static CameraFuture getInstance(Context context) {
        return new CameraFuture(ProcessCameraProvider.getInstance(context));
    }

    public static final class Registry {
        private final ProcessCameraProvider provider;

        Registry(ProcessCameraProvider provider) {
            this.provider = provider;
        }

        /** Unbinds every use case from its lifecycle. */
        public void release() {
            provider.unbindAll();
        }
    }
}
