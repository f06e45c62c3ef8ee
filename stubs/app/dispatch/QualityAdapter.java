// Stand-in for CameraX's ImageReaderProxy (restricted API) under the names the code uses.
package app.dispatch;

import android.view.Surface;

import app.image.ExtensionItem;

import java.util.concurrent.Executor;

public interface QualityAdapter extends ImageReaderHandle {
    @Override
    ExtensionItem acquireLatestImage();

    ExtensionItem acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

    void clearOnImageAvailableListener();
}
