// Stand-in for the CameraX ImageReaderProxy that a forwarding reader proxy wraps; its listener is whatever wrapper
// the forwarding proxy registers.
package app.components;

import android.view.Surface;

import app.image.ExtensionItem;

import java.util.concurrent.Executor;

public interface ImageReaderWrapper {
    ExtensionItem acquireLatestImage();

    ExtensionItem acquireNextImage();

    void close();

    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    void setOnImageAvailableListener(Object listener, Executor executor);

    void clearOnImageAvailableListener();
}
