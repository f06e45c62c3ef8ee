// Stand-in for CameraX's package-private androidx.camera.core.AndroidImageReaderProxy (media.ImageReaderWrapper):
// holds the platform ImageReader that ImageReaderProxys.createIsolatedReader wraps.
package media;

import android.media.ImageReader;

public final class ImageReaderWrapper {
    public final ImageReader imageReader;

    public ImageReaderWrapper(ImageReader imageReader) {
        this.imageReader = imageReader;
    }
}
